/*
 * Drives the main menus for both dialects through their buttons, dialogs and side list. Each test
 * first saves a logged-in user through saved(), since the screens read those preferences. The quiz
 * buttons set AppConfig.b_sh and the question count before starting SelectActivity. The side list
 * tests resolve external intents through Robolectric's package manager. Share, the about animation
 * and the chapter lists are checked on their own.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * AppTest clears AppConfig before each test, so b_sh and _t_quation start from null and 20.
 */
public class MainMenuTest extends AppTest {

    /**
     * Writes what a finished login leaves: dialect, name and the "0" flag.
     */
    private void saved(String dialect, String exite) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("soran", dialect).putString("userName", "Shilan").putInt("0", 1);
        // A null exite leaves the key absent, which is the case where back asks before exiting.
        if (exite != null) e.putString("exite", exite);
        e.commit();
    }

    @Test
    public void mainMenuOpensEachPart() throws Exception {
        saved("soran", null);
        NavigationDrawerActivity menu = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        assertEquals("Shilan", ((TextView) menu.findViewById(R.id.user_name)).getText().toString());

        // "first" opens a choice dialog; bt_tow sets s_GK with 125 questions, starts
        // SelectActivity and closes the dialog.
        menu.findViewById(R.id.first).performClick();
        Dialog geo = ShadowDialog.getLatestDialog();
        geo.findViewById(R.id.bt_tow).performClick();
        assertEquals("s_GK", AppConfig.b_sh);
        assertEquals(125, AppConfig._t_quation);
        assertEquals(SelectActivity.class.getName(), classOf(nextStarted(menu, 0)));
        assertFalse(geo.isShowing());

        // "third" starts directly with no dialog, setting s_Ni and 60 questions.
        menu.findViewById(R.id.third).performClick();
        assertEquals("s_Ni", AppConfig.b_sh);
        assertEquals(60, AppConfig._t_quation);
        assertEquals(SelectActivity.class.getName(), classOf(nextStarted(menu, 0)));
        menu.findViewById(R.id.second).performClick();
        assertEquals(DrawerActivity.class.getName(), classOf(nextStarted(menu, 0)));
        menu.findViewById(R.id.four).performClick();
        assertEquals(ImageGalleryActivity.class.getName(), classOf(nextStarted(menu, 0)));
        menu.findViewById(R.id.five).performClick();
        assertEquals(TimetableActivity.class.getName(), classOf(nextStarted(menu, 0)));

        // Back opens the exit dialog: "no" closes it and keeps the menu, "yes" finishes it.
        menu.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnno).performClick();
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void badiniTablesAndExitWithoutAsking() throws Exception {
        saved("badin", "no");
        // PartActivity is the Badini menu, with the b_ prefixes.
        PartActivity part = Robolectric.buildActivity(PartActivity.class).setup().get();
        part.findViewById(R.id.first).performClick();
        // bt_one gives b_GI with 100 questions.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_one).performClick();
        assertEquals("b_GI", AppConfig.b_sh);
        assertEquals(100, AppConfig._t_quation);
        assertEquals(SelectActivity.class.getName(), classOf(nextStarted(part, 0)));
        part.findViewById(R.id.third).performClick();
        assertEquals("b_Ni", AppConfig.b_sh);
        assertEquals(SelectActivity.class.getName(), classOf(nextStarted(part, 0)));
        part.findViewById(R.id.four).performClick();
        assertEquals(TimetableActivity.class.getName(), classOf(nextStarted(part, 0)));
        part.findViewById(R.id.first).performClick();
        Dialog geo = ShadowDialog.getLatestDialog();
        // bck closes the dialog without starting anything.
        geo.findViewById(R.id.bck).performClick();
        assertFalse(geo.isShowing());
        assertNull(nextStarted(part, 0));
        // With exite set to "no", back finishes at once, with no dialog.
        part.onBackPressed();
        assertTrue(part.isFinishing());

        NavigationDrawerActivity menu = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // The settings action finishes the menu.
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void sideMenuRowsInTheDialectAndTheirActions() throws Exception {
        saved("badin", null);
        NavigationDrawerActivity menu = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ListView list = menu.findViewById(R.id.mnu);
        // Eight rows; with "badin" saved, their texts come from mn_string_b.
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getAdapter().getView(7, null, list);
        assertEquals(AppUtils.mn_string_b[7], ((TextView) row.findViewById(R.id.m_itm)).getText().toString());

        // performItemClick with a null view still reaches the listener with the position.
        list.performItemClick(null, 5, 0);
        assertEquals(ProfileSettingsActivity.class.getName(), classOf(nextStarted(menu, 0)));
        list.performItemClick(null, 6, 0);
        assertEquals(mesqal.class.getName(), classOf(nextStarted(menu, 0)));
        list.performItemClick(null, 7, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menu.isFinishing());

        // Checks are off here, so the market link is recorded even though nothing resolves it.
        list.performItemClick(null, 0, 0);
        assertEquals("market://details?id=rdev.hquiz", nextView(menu));
        // With checkActivities on, only intents the package manager resolves can start, so the
        // registered web address is the one that comes through.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.geoquiz"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        list.performItemClick(null, 1, 0);
        assertEquals(web.getData().toString(), nextView(menu));

        Intent fbWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/sample.user.one"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(fbWeb, new android.content.pm.ResolveInfo());
        // Row 3 opens the Facebook web address registered above.
        list.performItemClick(null, 3, 0);
        assertEquals(fbWeb.getData().toString(), nextView(menu));
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        list.performItemClick(null, 4, 0);
        assertEquals("fb://profile/100000000000002", nextView(menu));
    }

    private static String nextView(Activity activity) {
        // Asserts ACTION_VIEW and returns the data, so each check compares addresses only.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void shareOffersTheApk() {
        Activity activity = Robolectric.buildActivity(PartActivity.class).setup().get();
        // shareApp wraps an ACTION_SEND in a chooser, with the stream pointing at the installed
        // APK path.
        AppNavigator.shareApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri apk = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(activity.getApplicationInfo().sourceDir, apk.getPath());
    }

    @Test
    public void aboutRevealsAndSlidesIn() {
        // Only create is run, and the reveal already stands at its start offset.
        mesqal about = Robolectric.buildActivity(mesqal.class).create().get();
        View reveal = about.findViewById(R.id.simple_reveal);
        assertEquals(View.VISIBLE, reveal.getVisibility());
        // The start offset is 120 dp, turned into pixels by the display density.
        assertEquals(120f * about.getResources().getDisplayMetrics().density, reveal.getTranslationY(), 0.01f);
        // 2000 ms of looper time lets the slide end at offset 0 and full alpha.
        idle(2000);
        assertEquals(0f, reveal.getTranslationY(), 0.01f);
        assertEquals(1f, reveal.getAlpha(), 0.01f);
    }

    @Test
    public void chapterAndItemLists() {
        // AppConfig.prefs is given the default-named preferences before the screens are built.
        AppConfig.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
        saved("soran", null);
        ResultListActivity chapters = Robolectric.buildActivity(ResultListActivity.class).setup().get();
        ListView list = chapters.findViewById(R.id.lst_b);
        // Seven chapters; row 2 shows the third chapter's title and its 60-question subtitle.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("بەندی سێیەم", ((TextView) row.findViewById(R.id.title_band)).getText().toString());
        assertEquals("60 پرسیار. ", ((TextView) row.findViewById(R.id.subtitle_band)).getText().toString());

        SelectiveActivity items = Robolectric.buildActivity(SelectiveActivity.class).setup().get();
        ListView six = items.findViewById(R.id.lst_ko);
        // Six items, with Item5 at the last position.
        assertEquals(6, six.getAdapter().getCount());
        assertEquals("Item5", ((TextView) six.getAdapter().getView(5, null, six).findViewById(R.id.btn_item)).getText().toString());
    }
}
