/*
 * Covers ProfileSettingsActivity, which keeps edits pending, shows btn_save while there are
 * unsaved changes and writes them to the preferences file named "" when btn_save is clicked. Each
 * test edits through clicks, dialogs and list rows, saves, then calls freshProcess and reopens the
 * screen to prove the values were stored. Other readers are checked as well: LoginActivity takes
 * the saved name and font, and AppUtils turns the stored keys into timings and a dialect. The
 * helpers keep a fixed order, in which a click is followed by idle(0) before the latest dialog is
 * read, and a RecyclerView is laid out before a row is fetched.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingsTest extends AppTest {

    /**
     * Same file name "" as the app uses, so values written here are the ones the screens read.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("", Activity.MODE_PRIVATE);
    }

    private static ProfileSettingsActivity open() {
        return Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
    }

    /**
     * idle(0) lets work posted by the click run before the dialog is read; if the click opens no
     * dialog, the last one shown earlier is returned.
     */
    private static AlertDialog click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The item view at pos after a layout pass of the list. */
    private static View row(Activity a, int listId, int pos) {
        RecyclerView list = a.findViewById(listId);
        // A RecyclerView makes view holders only after measure and layout; a position that does
        // not fit into 2000 by 200 gets no holder, and .itemView then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void name(Activity a, String text) {
        AlertDialog dialog = click(a, R.id.s_user_name);
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static int headerColor(Activity a) {
        // The header background is a gradient, and its first colour is the one the theme choice
        // sets.
        return ((GradientDrawable) a.findViewById(R.id.set_trans).getBackground()).getColors()[0];
    }

    private static int swatchColor(View row) {
        LayerDrawable layer = (LayerDrawable) row.findViewById(R.id.circleView).getBackground();
        // getLastSetColor gives the colour last passed to setColor on the swatch's cir_color
        // layer.
        return shadowOf((GradientDrawable) layer.findDrawableByLayerId(R.id.cir_color)).getLastSetColor();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void savedSettingsAreShownAgainAndReadByTheOtherScreens() throws Exception {
        NavigationDrawerActivity menu = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        // Menu action 5 is the settings entry, and the intent it starts is used to build the
        // screen under test.
        AppNavigator.handleMenuAction(5, menu);
        Intent started = nextStarted(menu, 0);
        assertEquals(ProfileSettingsActivity.class.getName(), classOf(started));
        ProfileSettingsActivity s = Robolectric.buildActivity(ProfileSettingsActivity.class, started).setup().get();

        // "Ali" is not taken: the label keeps the R.string.nawek text and a toast appears, while
        // "Karwan" below is stored.
        name(s, "Ali");
        assertEquals(s.getString(R.string.nawek), ((TextView) s.findViewById(R.id.s_user_name)).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("چوار"));
        name(s, "Karwan");
        // The font list has 6 entries; item 3 is shown as "K24", and LoginActivity later loads it
        // from fonts/k24.ttf.
        AlertDialog fonts = click(s, R.id.fnt);
        assertEquals(6, fonts.getListView().getCount());
        shadowOf(fonts).clickOnItem(3);
        // These four toggles are clicked once here and read back as checked after the restart.
        for (int id : new int[] {R.id.drezh, R.id.penj, R.id.m_tow, R.id.badin}) click(s, id);
        // The login image dialog is kept in AppConfig.edig; kch switches it to the image grid,
        // which must be measured and laid out before item 2 has a child view to click.
        click(s, R.id.simg_login);
        AppConfig.edig.findViewById(R.id.kch).performClick();
        GridView grid = AppConfig.edig.findViewById(R.id.gr_img);
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        // Picking an image closes the dialog and counts as an unsaved change; after saving, the
        // path imags/girl/girl_2.png is stored under "UserLogo".
        assertFalse(AppConfig.edig.isShowing());
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_save).getVisibility());
        click(s, R.id.btn_save);
        assertEquals(View.GONE, s.findViewById(R.id.btn_save).getVisibility());

        // Only the values saved through btn_save survive the new process.
        freshProcess();
        ProfileSettingsActivity again = open();
        assertEquals("Karwan", ((TextView) again.findViewById(R.id.s_user_name)).getText().toString());
        assertEquals("K24", ((TextView) again.findViewById(R.id.fnt)).getText().toString());
        for (int id : new int[] {R.id.drezh, R.id.penj, R.id.m_tow, R.id.badin}) assertTrue(checked(again, id));
        assertEquals("imags/girl/girl_2.png", prefs().getString("UserLogo", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FontEditText field = login.findViewById(R.id.ed_name);
        assertEquals("Karwan", field.getText().toString());
        assertEquals("fonts/k24.ttf", shadowOf(field.getTypeface()).getFontDescription().getFamilyName());
        freshProcess();
        // With the choices saved above, the key "45" gives a question time of 60 and "3" a pause
        // of 5, and the saved "badin" wins over the "soran" passed in.
        AppUtils.loadQuestionTime(login, new TextView(login), "45");
        AppUtils.loadPauseTime(login, "3");
        assertEquals(60, AppConfig._time);
        assertEquals(5, AppConfig._Ntime);
        assertEquals("badin", AppUtils.resolveLanguage(login, "soran"));
    }

    @Test
    public void paletteRowsAndPickerRepaintTheHeader() {
        // The current theme colour is stored under the key "#013e70", and row 0 of the palette
        // shows it.
        prefs().edit().putString("#013e70", "#4A148C").commit();
        ProfileSettingsActivity s = open();
        int current = Color.parseColor("#4A148C");
        assertEquals(current, swatchColor(row(s, R.id.back_color_cl, 0)));
        // Choosing the colour already in use repaints the header but leaves no unsaved change, so
        // save stays hidden.
        row(s, R.id.back_color_cl, 0).findViewById(R.id.circleView).performClick();
        assertEquals(current, headerColor(s));
        assertEquals(View.GONE, s.findViewById(R.id.btn_save).getVisibility());

        // Row 3 holds #2E7D32; a different colour becomes AppConfig.them_color_sel and shows save.
        row(s, R.id.back_color_cl, 3).findViewById(R.id.circleView).performClick();
        assertEquals("#2E7D32", AppConfig.them_color_sel);
        assertEquals(Color.parseColor("#2E7D32"), headerColor(s));
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_save).getVisibility());

        AlertDialog picker = click(s, R.id.btn_color);
        ((ViewGroup) shadowOf(picker).getView()).getChildAt(1).performClick();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("#FF0000", AppConfig.them_color_sel);
        assertEquals(Color.RED, headerColor(s));
        assertEquals(Color.RED, swatchColor(row(s, R.id.back_color_cl, 0)));
    }

    @Test
    public void backgroundsComeFromAssetsGalleryOrCamera() {
        ProfileSettingsActivity s = open();
        // 7 background choices are offered, and row 2 is stored as "tow".
        assertEquals(7, ((RecyclerView) s.findViewById(R.id.back_imag_cl)).getAdapter().getItemCount());
        row(s, R.id.back_imag_cl, 2).findViewById(R.id.img_back).performClick();
        assertEquals("tow", AppConfig.img_Background_selected);
        assertEquals(View.VISIBLE, s.findViewById(R.id.btn_save).getVisibility());

        ShadowActivity shadow = shadowOf(s);
        // Item 1 of the image dialog starts a gallery pick with request code 1, and item 2 starts
        // the camera with request code 2.
        shadowOf(click(s, R.id.btn_img)).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(1, gallery.requestCode);
        shadowOf(click(s, R.id.btn_img)).clickOnItem(2);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(2, camera.requestCode);

        File saved = new File(Environment.getExternalStorageDirectory(), "IHistory/RHistory.jpg");
        // A cancelled result, a null intent and an intent without a "data" extra are all ignored,
        // so no file is written.
        shadow.receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertFalse(saved.exists());
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // A bitmap in "data" is written to IHistory/RHistory.jpg on external storage, loaded into
        // slot 0 from that path and selected with an "Rsl/" prefix.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(saved.exists());
        View slot0 = row(s, R.id.back_imag_cl, 0).findViewById(R.id.img_back);
        Bitmap shown = ((BitmapDrawable) ((ImageView) slot0).getDrawable()).getBitmap();
        assertEquals(saved.getAbsolutePath(), shadowOf(shown).getCreatedFromPath());
        slot0.performClick();
        assertEquals("Rsl/IHistory/RHistory.jpg", AppConfig.img_Background_selected);
    }

    @Test
    public void soundSwitchesAndThePlayer() {
        // Every data source reports a duration of 87000 ms, which lets the seek bar's maximum be
        // traced.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(87000, 0));
        ProfileSettingsActivity s = open();
        SeekBar seek = s.findViewById(R.id.seek_bar);
        click(s, R.id.play_btn);
        assertTrue(QuizUtils.mp1.isPlaying());
        // Before a track is chosen the maximum is 60000; after m_tow it is the reported 87000.
        assertEquals(60000, seek.getMax());
        click(s, R.id.m_tow);
        assertEquals(87000, seek.getMax());
        idle(3000);
        // While playing, the seek handler moves the bar on, reaching at least 2000 after 3 s;
        // stopping removes its run callback.
        assertTrue(seek.getProgress() >= 2000);
        click(s, R.id.play_btn);
        assertFalse(QuizUtils.mp1.isPlaying());
        assertFalse(s.seekHandler.hasCallbacks(s.run));

        click(s, R.id.sw_jmusic);
        click(s, R.id.sw_janswer);
        click(s, R.id.sw_sound);
        assertEquals("yes|yes|yes", AppConfig.all_music + "|" + AppConfig.just_answer + "|" + AppConfig.back_music);
        // Turning sw_sound off also clears the other two switches, hides lay_best, disables the
        // track and play controls and sets all three values to "no".
        click(s, R.id.sw_sound);
        assertFalse(checked(s, R.id.sw_janswer) || checked(s, R.id.sw_jmusic));
        assertEquals(View.GONE, s.findViewById(R.id.lay_best).getVisibility());
        assertFalse(s.findViewById(R.id.m_one).isEnabled() || s.findViewById(R.id.play_btn).isEnabled());
        assertEquals("no|no|no", AppConfig.all_music + "|" + AppConfig.just_answer + "|" + AppConfig.back_music);
        click(s, R.id.btn_save);
        freshProcess();
        ProfileSettingsActivity again = open();
        // After saving and restarting, the sound switches stay off and the seek bar stays
        // disabled.
        assertFalse(checked(again, R.id.sw_sound) || checked(again, R.id.sw_jmusic));
        assertEquals(View.GONE, again.findViewById(R.id.lay_best).getVisibility());
        assertFalse(again.findViewById(R.id.seek_bar).isEnabled());
    }
}
