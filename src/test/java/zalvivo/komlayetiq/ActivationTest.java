/*
 * Drives the activation screen in Robolectric: it types into the two fields, clicks buttons and
 * reads the latest toast, dialog or started intent. It also makes the static licence checks refuse
 * with and without a stored code. tap and confirm both idle the main looper so posted work runs
 * before results are read. Expected texts come from string resources, so the assertions follow the
 * resources, not fixed wording.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import zalvivo.komlayetiq.AdapterHolder.Constants;

/** The activation screen and the licence refusals. Views are found by the ids bindTextViews gives them. */
public class ActivationTest extends AppTest {

    /**
     * Set by open(); every helper reads this screen, so each test calls open() first.
     */
    private MainActivity screen;

    private void open() {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String tap(int id, String name, String code) {
        ((EditText) screen.findViewById(R.id.e0)).setText(name);
        ((EditText) screen.findViewById(R.id.e1)).setText(code);
        // Only the fields are set here; the clicked button decides which check runs.
        screen.findViewById(id).performClick();
        // Zero-length idle still runs tasks already due, such as a toast posted by the click.
        idle(0);
        // The latest toast of the whole test, so a click that shows none returns an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps "yes" on the dialog a button opened and returns {its message, the intent then sent}. */
    private Object[] confirm() {
        // AppHelper.dialog is the dialog the last button opened; its message is read before the
        // positive click dismisses it.
        String message = ((TextView) AppHelper.dialog.findViewById(android.R.id.message)).getText().toString();
        AppHelper.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Null when "yes" started nothing.
        return new Object[] {message, shadowOf(screen).getNextStartedActivity()};
    }

    /** The texts of the screen in layout order, a field's hint in brackets when it is empty; the list rows apart. */
    private static void texts(View v, List<String> out) {
        // List rows are skipped here because the step list is checked through its adapter instead.
        if (v instanceof ViewGroup && !(v instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        } else if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field adds its hint in brackets, so empty inputs still hold a place in the
            // order.
            out.add(t.getText().length() > 0 ? t.getText().toString() : "[" + t.getHint() + "]");
        }
    }

    @Test
    public void activationScreenShowsLabelsRequestCodeAndNumberedSteps() {
        open();
        List<String> shown = new ArrayList<>();
        texts(screen.getWindow().getDecorView(), shown);
        // "E-" + buildSeed(): a random hex digit, "34", a random one, then ANDROID_ID 9774d56d682e549c's
        // characters 9-11, randomHex[5], characters 5-7, randomHex[4], 'c' of "Economic", characters 11 and 13.
        String code = ((TextView) screen.findViewById(R.id.t4)).getText().toString();
        String hex = AppConfig.randomHex;
        // The two character classes accept any hex digit, so the random positions never make this
        // test flaky.
        assertTrue(code, code.matches("E-[0-9a-f]34[0-9a-f]82e" + hex.charAt(5) + "56d" + hex.charAt(4) + "ce4"));
        List<String> expected = new ArrayList<>();
        for (int id : new int[] {R.string.h14, R.string.h1, R.string.h2, R.string.h3, R.string.h4, R.string.h5, R.string.h6}) {
            // h2 and h4 sit where the two empty fields are, so texts() reports them bracketed.
            expected.add(id == R.string.h2 || id == R.string.h4 ? "[" + screen.getString(id) + "]" : screen.getString(id));
        }
        expected.add(code);
        for (int id : new int[] {R.string.h8, R.string.h9, R.string.h10, R.string.h11, R.string.h12, R.string.h13}) {
            expected.add(screen.getString(id));
        }
        // A list comparison, so moving a label in the layout fails here even if every text is
        // still shown.
        assertEquals(expected, shown);
        // Clicking the code copies it and shows the copy toast.
        screen.findViewById(R.id.t4).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.copy), ShadowToast.getTextOfLatestToast());

        int[] tt = {R.string.tt1, R.string.tt2, R.string.tt3, R.string.tt4, R.string.tt5, R.string.tt6, R.string.tt7, R.string.tt8};
        ListView steps = screen.findViewById(R.id.l0);
        // Eight steps. getView with a null convertView inflates a fresh row each time, and the
        // numbers are one-based.
        assertEquals(8, steps.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            View row = steps.getAdapter().getView(i, null, steps);
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.a_id)).getText().toString());
            assertEquals(screen.getString(tt[i]), ((TextView) row.findViewById(R.id.a_itm)).getText().toString());
        }

        // t12 opens the video screen; rz_2 closes the activation screen.
        screen.findViewById(R.id.t12).performClick();
        assertEquals(VideoActivity.class.getName(), classOf(shadowOf(screen).getNextStartedActivity()));
        screen.findViewById(R.id.rz_2).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendButtonChecksLengthsThenRefusesAWrongCode() {
        open();
        // An empty name gives b1, a three-letter name with a one-letter code gives b7, and a
        // ten-letter code gives b2.
        assertEquals(screen.getString(R.string.b1), tap(R.id.b1, "", ""));
        assertEquals(screen.getString(R.string.b7), tap(R.id.b1, "abc", "1"));
        assertEquals(screen.getString(R.string.b2), tap(R.id.b1, "abcd", "0123456789"));
        // numericTable[29] = 11: the code check needs 11+ letters. The first tap with a name of 4+ and
        // such a code only puts the check on the button (QuizUtils.bindSearchButton); the next runs it.
        int toasts = ShadowToast.shownToastCount();
        tap(R.id.b1, "abcd", "0123456789a");
        // An unchanged count proves the first long-code tap showed no toast at all.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.b2), tap(R.id.b1, "abcd", "0123456789a"));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A refused code stores no "find" key and leaves the screen open.
        assertFalse(screen.getSharedPreferences("", Context.MODE_PRIVATE).contains("find"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void smsAndCallButtonsAskFirstThenHandTheRequestOn() {
        open();
        // A three-letter name is refused with nawek before any dialog opens.
        assertEquals(screen.getString(R.string.nawek), tap(R.id.b2, "abc", ""));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        tap(R.id.b2, "abcd", "");
        Object[] sms = confirm();
        assertEquals(screen.getString(R.string.b6), sms[0]);
        Intent intent = (Intent) sms[1];
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("sms", intent.getData().getScheme());
        String code = ((TextView) screen.findViewById(R.id.t4)).getText().toString();
        // The SMS body is the name, a newline, then the request code shown on screen.
        assertEquals("abcd\n" + code, intent.getStringExtra("sms_body"));

        // Each row holds the button, the dialog message it must show and the number resource to
        // dial.
        int[][] calls = {{R.id.b3, R.string.b5, R.string.nm1}, {R.id.b4, R.string.ba5, R.string.nm2}};
        for (int[] call : calls) {
            screen.findViewById(call[0]).performClick();
            Object[] dialled = confirm();
            assertEquals(screen.getString(call[1]), dialled[0]);
            assertEquals(Intent.ACTION_CALL, ((Intent) dialled[1]).getAction());
            // The dialled number is the resource's scheme-specific part with "#" appended.
            assertEquals(Uri.parse(screen.getString(call[2])).getSchemeSpecificPart() + "#",
                    ((Intent) dialled[1]).getData().getSchemeSpecificPart());
        }
    }

    @Test
    public void withoutAValidStoredCodeTheGatedCallsOpenActivation() {
        // A bare Activity is enough, as the gated calls are static and take any activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String pdf = Constants.pdfFile;
        // Pass 0 runs with nothing stored; pass 1 runs with "find" and "soran" stored.
        for (int stored = 0; stored < 2; stored++) {
            if (stored == 1) {
                // commit, not apply, so the values are written before the activities below read
                // them.
                host.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("find", "0123456789abcdef")
                        .putString("soran", "soran").commit();
                // The chapter rows build the key the checks compare with, and ask refreshIcon about "find".
                DrawerActivity chapters = Robolectric.buildActivity(DrawerActivity.class).setup().get();
                ImageView icon = new ImageView(chapters);
                icon.setVisibility(View.GONE);
                // The icon turns visible, which shows the stored "find" value is seen even though
                // it is refused below.
                QuizScreen.refreshIcon(chapters, "find", icon);
                assertEquals(View.VISIBLE, icon.getVisibility());
            }
            AppNavigator.routeByFind(host);
            assertEquals(MainActivity.class.getName(), classOf(shadowOf(host).getNextStartedActivity()));
            KinfoDbHelper.launchSoranMode(host);
            assertEquals(MainActivity.class.getName(), classOf(shadowOf(host).getNextStartedActivity()));
            assertEquals(host.getString(R.string.b9), ShadowToast.getTextOfLatestToast());
            // Without the reset, the next assertion could pass on the toast already shown.
            ShadowToast.reset();
            KinfoDbHelper.launchSoranModeAlt(host);
            assertEquals(MainActivity.class.getName(), classOf(shadowOf(host).getNextStartedActivity()));
            assertEquals(host.getString(R.string.b9), ShadowToast.getTextOfLatestToast());
            // Refusals leave Constants.pdfFile as it was.
            assertEquals(pdf, Constants.pdfFile);
        }
    }
}
