/*
 * Checks the data-binding mapper and the SQLite helper against the real layout and the bundled
 * database. The binding test sets variables, runs the pending bindings at once and reads the views
 * back. The mapper test feeds it views with no tag, a foreign tag, or a layout without bindings.
 * The database test reads and updates the xshte table through each helper method.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import zalvivo.komlayetiq.databinding.DatablindingsBindingImpl;

/** Data binding and the database helpers. */
public class DataTest extends AppTest {

    private static ViewGroup inflate(Context c) {
        // A null parent makes the inflated root the layout's own LinearLayout, carrying its layout
        // tag.
        return (ViewGroup) LayoutInflater.from(c).inflate(R.layout.datablindings, null);
    }

    @Test
    public void mapperBindsTheColourAndTheNameOfLayoutDatablindings() {
        Context c = RuntimeEnvironment.getApplication();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        ViewGroup root = inflate(c);
        // The component may be null because this layout uses no instance adapters.
        DatablindingsBindingImpl binding =
                (DatablindingsBindingImpl) mapper.getDataBinder(null, root, R.layout.datablindings);
        binding.setBgColor(Color.RED);
        binding.setMyName("ئاران");
        // executePendingBindings runs executeBindings now instead of waiting for the next frame.
        binding.executePendingBindings();
        assertEquals(Color.RED, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals("ئاران", ((TextView) root.getChildAt(0)).getText().toString());
        // setVariable with a BR id goes through the same setter, so the text changes just as it
        // does after setMyName.
        binding.setVariable(BR.myName, "دلێر");
        binding.executePendingBindings();
        assertEquals("دلێر", ((TextView) root.getChildAt(0)).getText().toString());
    }

    @Test
    public void mapperRefusesWrongViewsAndLooksUpIds() {
        Context c = RuntimeEnvironment.getApplication();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A View with no layout tag is refused with an exception.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View(c), R.layout.datablindings));
        View wrong = inflate(c);
        wrong.setTag("layout/other_0");
        // A tag naming another layout is an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, wrong, R.layout.datablindings));
        // A layout without bindings gives null, not an exception.
        assertNull(mapper.getDataBinder(null, inflate(c), R.layout.xsh_row));
        assertEquals(R.layout.datablindings, mapper.getLayoutId("layout/datablindings_0"));
        // Null and unknown tags both map to 0.
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals(0, mapper.getLayoutId("layout/xsh_row_0"));
        assertEquals("_all", mapper.convertBrIdToString(BR._all));
        assertEquals("bgColor", mapper.convertBrIdToString(BR.bgColor));
        assertEquals("myName", mapper.convertBrIdToString(BR.myName));
    }

    @Test
    public void dbHelpersGiveTheRowsValuesAndCountsOfTheirSql() {
        KinfoDbHelper db = new KinfoDbHelper(RuntimeEnvironment.getApplication());
        // Seven rows with ids 0 to 6, all returned as strings.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6"), db.getListOfRow("SELECT id FROM xshte ORDER BY id", "id"));
        assertEquals("بیرکاری", db.getString("SELECT * FROM xshte WHERE id = '1'", "sat"));
        assertEquals(5, db.getInt("SELECT id FROM xshte WHERE sat = 'عەرەبی'", "id"));
        // The helpers accept any SELECT, not just table queries; here a literal blob of two bytes.
        assertArrayEquals(new byte[] {1, 2}, db.getBlob("SELECT x'0102' AS b", "b"));
        assertEquals(7, db.getRowCount("SELECT * FROM xshte"));
        // SELECT * over xshte yields seven columns, matching the seven rows by chance of this
        // table.
        assertEquals(7, db.getColumnCount("SELECT * FROM xshte"));
        // Querry runs a statement that returns no rows; the change is visible to the next read.
        db.Querry("UPDATE xshte SET sat = 'نوێ' WHERE id = '1'");
        assertEquals("نوێ", db.getString("SELECT sat FROM xshte WHERE id = '1'", "sat"));
        // No matching row gives an empty list, not null.
        assertEquals(0, db.getListOfRow("SELECT id FROM xshte WHERE id = '9'", "id").size());
    }
}
