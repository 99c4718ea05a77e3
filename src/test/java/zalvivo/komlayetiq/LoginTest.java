/*
 * Walks the login screen: choosing an avatar in the picker dialog, typing a name and pressing one
 * of the two dialect buttons. Each button saves the name, the avatar, the dialect and the "0" flag
 * in the default preferences, then opens the main menu and closes the login screen. An empty name
 * saves nothing and only shows a toast.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Preferences persist within a test but AppTest resets no preferences, so each test starts from
 * Robolectric's empty store.
 */
public class LoginTest extends AppTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE);
    }

    @Test
    public void soraniLoginSavesNameAvatarAndDialectThenOpensMainMenu() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicking the avatar opens the picker; kch selects the set of six pictures.
        login.findViewById(R.id.img_login).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.kch).performClick();
        GridView grid = picker.findViewById(R.id.gr_img);
        assertEquals(6, grid.getAdapter().getCount());
        // Position 2 maps to girl_2.png, the choice is saved at once and the picker closes.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 0);
        assertFalse(picker.isShowing());
        assertEquals("imags/girl/girl_2.png", prefs().getString("UserLogo", ""));

        ((EditText) login.findViewById(R.id.ed_name)).setText("Shilan");
        // The "s" button stores "soran" as the dialect and sets the int flag "0" to 1.
        login.findViewById(R.id.s).performClick();
        assertEquals("Shilan", prefs().getString("userName", ""));
        assertEquals("imags/girl/girl_2.png", prefs().getString("UserLogo", ""));
        assertEquals("soran", prefs().getString("soran", ""));
        assertEquals(1, prefs().getInt("0", 0));
        // Timeout 0 polls just once, which is enough because the start happens inside the click.
        assertEquals(NavigationDrawerActivity.class.getName(), classOf(nextStarted(login, 0)));
        assertTrue(login.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A second launch fills the name field from the saved userName.
        assertEquals("Shilan", ((EditText) again.findViewById(R.id.ed_name)).getText().toString());
    }

    @Test
    public void badiniLoginAndEmptyName() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.b).performClick();
        // Empty name: the nawek toast, no screen started and no keys written.
        assertEquals(login.getString(R.string.nawek), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(login, 0));
        assertFalse(prefs().contains("userName"));
        assertFalse(prefs().contains("0"));

        ((EditText) login.findViewById(R.id.ed_name)).setText("Dilovan");
        login.findViewById(R.id.b).performClick();
        // The "b" button stores "badin" as the dialect.
        assertEquals("badin", prefs().getString("soran", ""));
        assertEquals("Dilovan", prefs().getString("userName", ""));
        assertEquals(1, prefs().getInt("0", 0));
        assertEquals(NavigationDrawerActivity.class.getName(), classOf(nextStarted(login, 0)));
        // Only one screen was started; the second poll finds none.
        assertNull(nextStarted(login, 0));
    }
}
