/*
 * Checks the start sequence. PermissionActivity asks for six permissions and waits for the answer.
 * When all are granted it starts SplashActivity and finishes, a single denial makes it finish
 * without starting anything, and permissions already held skip the request. The splash screen then
 * opens LoginActivity within 6000 ms. AppUtils.openStoredScreen picks the next screen from an int
 * stored under the given key.
 */
package zalvivo.komlayetiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class StartUpTest extends AppTest {

    @Test
    public void firstRunGoesFromLauncherThroughSplashToLogin() throws Exception {
        PermissionActivity launcher = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        List<String> asked = Arrays.asList(shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)));
        // Nothing is started before the permission answer arrives.
        assertNull(nextStarted(launcher, 0));
        // The zero-filled result array reports every permission as granted.
        launcher.onRequestPermissionsResult(1, asked.toArray(new String[0]), new int[asked.size()]);
        Intent splash = nextStarted(launcher, 0);
        assertEquals(SplashActivity.class.getName(), classOf(splash));
        assertTrue(launcher.isFinishing());

        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent next = nextStarted(splashActivity, 6000);
        assertEquals(LoginActivity.class.getName(), classOf(next));
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void launcherWaitsForNoAnswerOnceGrantedAndClosesOnADenial() throws Exception {
        PermissionActivity denied = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // One denial among the results is enough to finish without going on.
        denied.onRequestPermissionsResult(1, new String[] {Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertNull(nextStarted(denied, 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        PermissionActivity granted = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // With every permission already held, no request is made and the splash screen starts at
        // once.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(SplashActivity.class.getName(), classOf(nextStarted(granted, 0)));
    }

    @Test
    public void splashOpensTheScreenThatTheFirstRunKeyNames() throws Exception {
        SelectiveActivity screen = Robolectric.buildActivity(SelectiveActivity.class).setup().get();
        SharedPreferences prefs = screen.getSharedPreferences("", Context.MODE_PRIVATE);
        // Under key "0", a value of 1 leads to NavigationDrawerActivity, 0 to LoginActivity, and 2
        // to no screen at all.
        prefs.edit().putInt("0", 1).commit();
        AppUtils.openStoredScreen(screen, "0");
        assertEquals(NavigationDrawerActivity.class.getName(), classOf(nextStarted(screen, 0)));
        prefs.edit().putInt("0", 0).commit();
        AppUtils.openStoredScreen(screen, "0");
        assertEquals(LoginActivity.class.getName(), classOf(nextStarted(screen, 0)));
        prefs.edit().putInt("0", 2).commit();
        AppUtils.openStoredScreen(screen, "0");
        assertNull(nextStarted(screen, 0));
    }
}
