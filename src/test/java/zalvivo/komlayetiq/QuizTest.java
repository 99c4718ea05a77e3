/*
 * Drives the quiz from the chapter list (DrawerActivity) to the range list (SelectActivity), the
 * questions (QuestionActivity) and the score (ScoreActivity). The screens hand state to each other
 * through static AppConfig fields and read dialect, user name and timing from the shared
 * preferences file named "". Each test writes those preferences first and may set AppConfig fields
 * directly, which lets it start a screen in the middle of the flow. The helpers read an option
 * badge's colour from its layered background, search a popup for its ListView and parse poll
 * percentages. Timing comes from idle, and every started screen is checked through nextStarted and
 * classOf.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppTest {

    /**
     * Option ids are in answer order, so badge(quiz, i) reads option i counted from 0.
     */
    private static final int[] BADGES = {R.id.sel_a, R.id.sel_b, R.id.sel_c, R.id.sel_d};

    /**
     * The int values under "45" and "3" match the waits below: a 30_000 ms wait produces a
     * time-out, and about 1_100 ms later the next question appears.
     */
    private static void saved(String dialect) {
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putString("soran", dialect).putString("userName", "Shilan").putInt("45", 30).putInt("3", 1).commit();
    }

    private static int badge(Activity quiz, int option) {
        // The badge background is a LayerDrawable whose clshp layer is a RotateDrawable wrapping a
        // GradientDrawable, and that shape's default colour encodes the option's state.
        LayerDrawable layers = (LayerDrawable) quiz.findViewById(BADGES[option]).getBackground();
        GradientDrawable shape = (GradientDrawable) ((RotateDrawable) layers.findDrawableByLayerId(R.id.clshp)).getDrawable();
        return shape.getColor().getDefaultColor();
    }

    /**
     * Depth-first search that returns the first ListView found, or null; the popup's list sits at
     * a depth the test does not fix.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        // For a view that is not a ViewGroup the condition fails at once, so leaves end the search
        // on that branch.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static int percent(Dialog poll, int id) {
        // substring(1) drops the first character of the bar label, so the remainder must be digits
        // only, or parseInt throws.
        return Integer.parseInt(((TextView) poll.findViewById(id)).getText().toString().substring(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chapterTapOpensItsRanges() throws Exception {
        saved("soran");
        DrawerActivity chapters = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ListView list = chapters.findViewById(R.id.lst_b);
        // Under the "soran" dialect the chapter list has 7 rows; tapping position 2 sets b_sh, q_t
        // and _t_quation before SelectActivity starts.
        assertEquals(7, list.getAdapter().getCount());
        list.performItemClick(null, 2, 0);
        assertEquals("s_m3", AppConfig.b_sh);
        assertEquals(3, AppConfig.q_t);
        assertEquals(59, AppConfig._t_quation);
        assertEquals(SelectActivity.class.getName(), classOf(nextStarted(chapters, 0)));
        ((ListView) chapters.findViewById(R.id.mn)).performItemClick(null, 5, 0);
        assertEquals(ProfileSettingsActivity.class.getName(), classOf(nextStarted(chapters, 0)));

        // A fresh SelectActivity reads the b_sh written by the chapter tap, which gives 3 ranges;
        // the third row's label covers questions 41 to 60.
        SelectActivity ranges = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ListView rows = ranges.findViewById(R.id.lst_k);
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals(" [ 41 هەتا 60 ]", ((TextView) rows.getAdapter().getView(2, null, rows).findViewById(R.id.btn_item)).getText().toString());
        // The gsht button replaces the count of 59 with 60 and goes straight to the questions.
        ranges.findViewById(R.id.gsht).performClick();
        assertEquals(60, AppConfig._t_quation);
        assertEquals(QuestionActivity.class.getName(), classOf(nextStarted(ranges, 0)));

        // The back item in the options menu finishes the chapter screen.
        chapters.onOptionsItemSelected(new RoboMenuItem(R.id.btn_back_mn));
        assertTrue(chapters.isFinishing());
    }

    @Test
    public void rangesCountsAndSoundSwitch() throws Exception {
        saved("badin");
        AppConfig.b_sh = "b_GK";
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
        ListView rows = select.findViewById(R.id.lst_k);
        // With dialect "badin" and chapter b_GK there are 5 ranges, of 25 questions each judging
        // by row 1.
        assertEquals(5, rows.getAdapter().getCount());
        // Row 1 is traced here: _from is 25 and _end is 50 as zero-based bounds, tx_from and
        // tx_end are 26 and 50 as shown to the user, and the count is 50 - 25 = 25.
        rows.performItemClick(null, 1, 0);
        assertEquals(25, AppConfig._from);
        assertEquals(50, AppConfig._end);
        assertEquals(26, AppConfig.tx_from);
        assertEquals(50, AppConfig.tx_end);
        assertEquals(25, AppConfig._t_quation);
        assertEquals(QuestionActivity.class.getName(), classOf(nextStarted(select, 0)));
        // deh and bist replace the count with fixed values of 10 and 20.
        select.findViewById(R.id.deh).performClick();
        assertEquals(10, AppConfig._t_quation);
        select.findViewById(R.id.bist).performClick();
        assertEquals(20, AppConfig._t_quation);

        // The first click writes "no" to all three sound keys, and the second switches them back;
        // only backMus is read back here.
        select.findViewById(R.id.su_logo).performClick();
        android.content.SharedPreferences prefs = select.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals("no", prefs.getString("allsound", ""));
        assertEquals("no", prefs.getString("yes", ""));
        assertEquals("no", prefs.getString("backMus", ""));
        select.findViewById(R.id.su_logo).performClick();
        assertEquals("yes", prefs.getString("backMus", ""));
    }

    @Test
    public void roundOfTimeOutWrongAndRightEndsOnTheScore() throws Exception {
        saved("soran");
        AppConfig.b_sh = "s_Ni";
        AppConfig.tx_from = 1;
        AppConfig.tx_end = 3;
        AppConfig._t_quation = 3;
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // Question texts carry their zero-based index, so with tx_from 1 the first one shown is
        // question 0.
        assertEquals("پرسیاری 0 ی s_Ni؟", text(quiz, R.id.quations));
        assertEquals("وەڵامی یەکەم 0", text(quiz, R.id.text_a));

        // With no answer after 30 s the correct option (0 here) turns green, and the time-out is
        // counted in t_false.
        idle(30_000);
        assertEquals(Color.parseColor("#00796b"), badge(quiz, 0));
        assertEquals(1, AppConfig.t_false);
        // After the pause the next question appears and the counter shows 2.
        idle(1_100);
        assertEquals("پرسیاری 1 ی s_Ni؟", text(quiz, R.id.quations));
        assertEquals("2", text(quiz, R.id.q_curent));

        // A tap first marks the choice amber and disables the other options; about 1.3 s later the
        // choice is judged, turning red when wrong while the correct option turns green.
        quiz.findViewById(R.id.one).performClick();
        assertEquals(Color.parseColor("#FFC300"), badge(quiz, 0));
        assertFalse(quiz.findViewById(R.id.tow).isEnabled());
        idle(1_300);
        assertEquals(Color.parseColor("#c62828"), badge(quiz, 0));
        assertEquals(Color.parseColor("#00796b"), badge(quiz, 1));
        assertEquals(2, AppConfig.t_false);
        idle(1_100);
        assertEquals("پرسیاری 2 ی s_Ni؟", text(quiz, R.id.quations));

        // The third answer is right, and because 3 of the 3 questions are now done, ScoreActivity
        // starts without a further pause.
        quiz.findViewById(R.id.there).performClick();
        idle(1_300);
        assertEquals(Color.parseColor("#00796b"), badge(quiz, 2));
        assertEquals(1, AppConfig.t_right);
        assertEquals(ScoreActivity.class.getName(), classOf(nextStarted(quiz, 0)));

        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        assertEquals("Shilan", text(score, R.id.tv_name));
        // The totals come from _t_quation, t_right and t_false, and the range text comes from
        // tx_from and tx_end.
        assertEquals(score.getString(R.string.persyar) + " 3", text(score, R.id.tx_total));
        assertEquals(score.getString(R.string.rast) + " 1", text(score, R.id.tx_right));
        assertEquals(score.getString(R.string.chewt) + " 2", text(score, R.id.tx_false));
        assertTrue(text(score, R.id.id_ti).contains("نیشتیمانی:  [ 1 - 3]."));
        ListView results = score.findViewById(R.id.r_lst);
        assertEquals(3, results.getAdapter().getCount());
        View timedOut = results.getAdapter().getView(0, null, results);
        View wrong = results.getAdapter().getView(1, null, results);
        View right = results.getAdapter().getView(2, null, results);
        // Result rows are kept in answer order; l_err shows the wrong choice only for a wrong
        // answer, so the timed-out and right rows hide it.
        assertEquals(View.GONE, timedOut.findViewById(R.id.l_err).getVisibility());
        assertEquals("وەڵامی یەکەم 0", ((TextView) timedOut.findViewById(R.id.tx_right)).getText().toString());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.l_err).getVisibility());
        assertEquals("وەڵامی یەکەم 1", ((TextView) wrong.findViewById(R.id.tx_right)).getText().toString());
        assertEquals("وەڵامی دووەم 1", ((TextView) wrong.findViewById(R.id.tx_error)).getText().toString());
        assertEquals(View.GONE, right.findViewById(R.id.l_err).getVisibility());

        // The row's option button opens a popup whose item 0 copies the question and its correct
        // answer, joined by a newline, to the clipboard.
        right.findViewById(R.id.btn_opt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        items.performItemClick(null, 0, 0);
        ClipboardManager clipboard = (ClipboardManager) score.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("پرسیاری 2 ی s_Ni؟\nوەڵامی سێیەم 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The results list also has a context menu registered.
        assertTrue(results.showContextMenu());
    }

    @Test
    public void timeOutOnALaterRangeShowsTheAnswerAndGoesOn() throws Exception {
        saved("soran");
        AppConfig.b_sh = "s_GI";
        AppConfig._from = 40;
        AppConfig._t_quation = 20;
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // _from is the zero-based index of the first question, so 40 shows question 40.
        assertEquals("پرسیاری 40 ی s_GI؟", text(quiz, R.id.quations));

        idle(30_000);
        assertEquals(Color.parseColor("#00796b"), badge(quiz, 0));
        assertEquals(1, AppConfig.t_false);
        // The time-out adds one entry to _result; because 1 of 20 questions is done, the round
        // goes on and no score screen starts.
        assertEquals(1, AppConfig._result.size());
        idle(1_100);
        assertEquals("پرسیاری 41 ی s_GI؟", text(quiz, R.id.quations));
        assertNull(nextStarted(quiz, 0));
    }

    @Test
    public void timeOutOnTheRoundsLastQuestionOpensTheScore() throws Exception {
        saved("soran");
        AppConfig.b_sh = "s_Ni";
        AppConfig._t_quation = 2;
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // 31_100 ms covers the 30 s time-out plus the pause, which brings up question 1 of 2.
        idle(31_100);
        assertEquals("پرسیاری 1 ی s_Ni؟", text(quiz, R.id.quations));
        assertNull(nextStarted(quiz, 0));

        // A time-out on the last question opens the score straight away, without waiting out the
        // pause.
        idle(30_000);
        assertEquals(ScoreActivity.class.getName(), classOf(nextStarted(quiz, 0)));
    }

    @Test
    public void helpersOnceEachSoundAndLeaving() throws Exception {
        saved("soran");
        AppConfig.b_sh = "s_GI";
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // The two-answer helper marks options 1 and 2 purple and disables option tow, while option
        // one stays usable.
        quiz.findViewById(R.id.tow_ans).performClick();
        assertEquals(Color.parseColor("#673AB7"), badge(quiz, 1));
        assertEquals(Color.parseColor("#673AB7"), badge(quiz, 2));
        assertFalse(quiz.findViewById(R.id.tow).isEnabled());
        assertTrue(quiz.findViewById(R.id.one).isEnabled());
        // Each helper works once per round; a second use only shows the R.string.cant toast.
        quiz.findViewById(R.id.tow_ans).performClick();
        assertEquals(quiz.getString(R.string.cant), ShadowToast.getTextOfLatestToast());

        quiz.findViewById(R.id.ask_all).performClick();
        Dialog poll = ShadowDialog.getLatestDialog();
        assertTrue(poll.isShowing());
        // AsyncTask.execute runs tasks one after another, so waiting on this empty task lets any
        // task the poll queued earlier finish, and idle(100) then runs its main-thread results.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... nothing) {
                return null;
            }
        }.execute().get(20, TimeUnit.SECONDS);
        idle(100);
        // The poll must give option a a larger share than each of the other three bars.
        for (int bar : new int[] {R.id.all_b, R.id.all_c, R.id.all_d}) {
            assertTrue(percent(poll, R.id.all_a) > percent(poll, bar));
        }
        quiz.findViewById(R.id.ask_all).performClick();
        assertEquals(quiz.getString(R.string.cant), ShadowToast.getTextOfLatestToast());

        // vol toggles AppConfig.allow_M between "no" and "yes" and stops or restarts QuizUtils.mp1
        // to match.
        quiz.findViewById(R.id.vol).performClick();
        assertEquals("no", AppConfig.allow_M);
        assertFalse(QuizUtils.mp1.isPlaying());
        quiz.findViewById(R.id.vol).performClick();
        assertEquals("yes", AppConfig.allow_M);
        assertTrue(QuizUtils.mp1.isPlaying());

        quiz.findViewById(R.id.amar).performClick();
        assertEquals(ScoreActivity.class.getName(), classOf(nextStarted(quiz, 0)));
        quiz.findViewById(R.id.btn_setting).performClick();
        // The settings screen starts only after a delay, so this check waits up to 5000 ms.
        assertEquals(ProfileSettingsActivity.class.getName(), classOf(nextStarted(quiz, 5000)));

        // Back opens a confirmation dialog, and its bk_btn finishes the quiz and resets both
        // helper counters to 0.
        quiz.onBackPressed();
        Dialog action = ShadowDialog.getLatestDialog();
        action.findViewById(R.id.bk_btn).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals(0, AppConfig.ch_tow);
        assertEquals(0, AppConfig.ch_assist);
    }
}
