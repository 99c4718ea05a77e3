/*
 * Robolectric tests for the timetable screen and the maps gallery. openFromMenu builds
 * NavigationDrawerActivity, clicks one of its buttons, then builds whichever activity class the
 * started intent names and hands it that intent. cell and row read the laid-out children of the
 * lst_xs list, and row flattens one row into a single string so a whole row is compared at once.
 * The timetable tests rely on three things: what btn_save stores is shown by a newly built
 * TimetableActivity, clear changes only the screen, and no saved rows carry over from another
 * test.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The timetable and the maps, opened from the main menu. */
public class TimetableTest extends AppTest {

    /**
     * Column order for cell and row: index 0 is the row-number cell and 1 to 6 are the six day
     * cells; in row 0 they hold the header text and the day names instead.
     */
    private static final int[] CELLS = {R.id.tb_n, R.id.tb_0, R.id.tb_1, R.id.tb_2, R.id.tb_3, R.id.tb_4, R.id.tb_5};

    /** The screen that the main menu's button opens. */
    private static Activity openFromMenu(int button) throws Exception {
        NavigationDrawerActivity menu = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = nextStarted(menu, 0);
        // classOf gives a class name, and asSubclass makes a name that is not an Activity fail
        // with ClassCastException; passing the intent lets the opened screen read whatever the
        // menu put into it.
        return Robolectric.buildActivity(Class.forName(classOf(intent)).asSubclass(Activity.class), intent).setup().get();
    }

    private static TextView cell(Activity a, int row, int col) {
        // getChildAt reaches only rows currently laid out as list children, so a row that does not
        // fit on screen gives null and the chained findViewById throws; row 0 is the header row.
        return ((ListView) a.findViewById(R.id.lst_xs)).getChildAt(row).findViewById(CELLS[col]);
    }

    private static String row(Activity a, int row) {
        StringBuilder s = new StringBuilder();
        // Every cell is followed by '|', so seven cells give seven bars: a blanked row 4 reads
        // "4|||||||", and the default row 1 reads "1|" followed by six subject names, each ending
        // in '|'.
        for (int col = 0; col < CELLS.length; col++) s.append(cell(a, row, col).getText()).append('|');
        return s.toString();
    }

    private static String header(String[] days) {
        return "چرکاندن|" + String.join("|", days) + "|";
    }

    @Test
    public void timetableShowsTheTableAndASaveComesBackOnReopening() throws Exception {
        Activity t = openFromMenu(R.id.five);
        assertEquals(TimetableActivity.class, t.getClass());
        assertEquals("خشتەی وانەکان", ((TextView) t.findViewById(R.id.tab_tit)).getText().toString());
        assertEquals("هەڵگرتن", ((TextView) t.findViewById(R.id.btn_save)).getText().toString());
        assertEquals(7, ((ListView) t.findViewById(R.id.lst_xs)).getChildCount());
        assertEquals(header(AppConfig._roj_sor), row(t, 0));
        assertEquals("1|بیرکاری|کۆمەڵایەتی|کوردی|ئینگلیزی|زانستەکان|ئیسلامی|", row(t, 1));

        for (int col = 1; col < CELLS.length; col++) cell(t, 3, col).setText("w" + col);
        cell(t, 6, 1).setText("sat6");
        t.findViewById(R.id.btn_save).performClick();
        assertEquals("نوێکرایەوە", ShadowToast.getTextOfLatestToast());

        // This is a new instance, not a recreation of t, so the edited rows can only come from
        // what save stored; the row 2 check shows that unedited rows keep their defaults.
        Activity again = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        assertEquals(header(AppConfig._roj_sor), row(again, 0));
        assertEquals("3|w1|w2|w3|w4|w5|w6|", row(again, 3));
        assertEquals("sat6", cell(again, 6, 1).getText().toString());
        assertEquals("2|ئیسلامی|عەرەبی|بیرکاری|کۆمەڵایەتی|کوردی|ئینگلیزی|", row(again, 2));
    }

    @Test
    public void clearBlanksTheCellsOnlyAndBadiniTakesItsOwnTexts() throws Exception {
        TimetableActivity t = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        t.findViewById(R.id.clearbt).performClick();
        assertEquals(header(AppConfig._roj_sor), row(t, 0));
        for (int r = 1; r < 7; r++) assertEquals(r + "|||||||", row(t, r));
        // A fresh instance still shows the default row 1, so clear alone stores nothing.
        assertEquals("1|بیرکاری|کۆمەڵایەتی|کوردی|ئینگلیزی|زانستەکان|ئیسلامی|",
                row(Robolectric.buildActivity(TimetableActivity.class).setup().get(), 1));

        // commit writes the preference synchronously, so the activity built on the next line
        // already reads "badin" under "soran"; t was built before this and is unaffected.
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().putString("soran", "badin").commit();
        TimetableActivity b = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        assertEquals("خشتێ وانەیان", ((TextView) b.findViewById(R.id.tab_tit)).getText().toString());
        assertEquals("هەلگرتن", ((TextView) b.findViewById(R.id.btn_save)).getText().toString());
        assertEquals(header(AppConfig._roj_bad), row(b, 0));
        assertEquals("1|بیرکاری|کۆمەڵایەتی|کوردی|ئینگلیزی|زانستەکان|ئیسلامی|", row(b, 1));
    }

    @Test
    public void withFewerRowsOnScreenSaveKeepsTheHiddenRowsAndClearBlanksTheShownOnes() throws Exception {
        // The "+" prefix adds landscape to the current qualifiers; the assert below requires that
        // fewer than seven rows are then laid out.
        RuntimeEnvironment.setQualifiers("+land");
        TimetableActivity t = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        int shown = ((ListView) t.findViewById(R.id.lst_xs)).getChildCount();
        assertTrue(shown < 7);
        cell(t, 1, 1).setText("sat1");
        t.findViewById(R.id.btn_save).performClick();
        t.findViewById(R.id.clearbt).performClick();
        assertEquals(header(AppConfig._roj_sor), row(t, 0));
        assertEquals((shown - 1) + "|||||||", row(t, shown - 1));

        // Without "+", the qualifiers are replaced and the screen goes back to portrait, so all
        // seven rows are laid out again.
        RuntimeEnvironment.setQualifiers("port");
        Activity again = Robolectric.buildActivity(TimetableActivity.class).setup().get();
        // sat1 survives because clear was not saved, and row 6, never laid out in landscape, still
        // has its default subjects, so save kept the rows that had no views.
        assertEquals("1|sat1|کۆمەڵایەتی|کوردی|ئینگلیزی|زانستەکان|ئیسلامی|", row(again, 1));
        assertEquals("6|زانستەکان|ئیسلامی|عەرەبی|بیرکاری|کۆمەڵایەتی|کوردی|", row(again, 6));
    }

    @Test
    public void mapsShowTheFiveImages() throws Exception {
        Activity g = openFromMenu(R.id.four);
        assertEquals(ImageGalleryActivity.class, g.getClass());
        ListView list = g.findViewById(R.id.ls_img);
        int[] maps = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5};
        assertEquals(maps.length, list.getAdapter().getCount());
        for (int i = 0; i < maps.length; i++) {
            ImageView image = list.getAdapter().getView(i, null, list).findViewById(R.id.nxs_e);
            // getCreatedFromResId gives the drawable resource the image was loaded from, so the
            // images are compared by resource id in the order n1 to n5.
            assertEquals(maps[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }
}
