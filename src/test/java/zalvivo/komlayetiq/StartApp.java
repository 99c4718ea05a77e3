/*
 * Runs the app the way a launcher would and prints the screen it ends on. It resolves this
 * package's MAIN/LAUNCHER activity, builds it, grants any permissions the screen asked for and
 * reports the result back. It then follows each screen the current one starts within 4000 ms until
 * none starts. The last screen's visible texts are printed through a depth-first walk of its view
 * tree.
 */
package zalvivo.komlayetiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part and no more. Launches the manifest's MAIN/LAUNCHER activity,
 * follows the screens it hands on to until the splash time has passed, and prints the screen
 * then showing. Run it with: mvn -q test -Dtest=StartApp (it stays out of the default test run).
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is used, and get(0) throws if the manifest declares none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent intent = main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity shown = null;
        while (intent != null) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            if (shadowOf(shown).getLastRequestedPermission() != null) {
                // The user grants what the permission dialog asks for.
                String[] asked = shadowOf(shown).getLastRequestedPermission().requestedPermissions;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission
                // is reported as granted; request code 1 is the code PermissionActivity handles in
                // StartUpTest.
                shown.onRequestPermissionsResult(1, asked, new int[asked.length]);
            }
            // The loop ends when a screen starts nothing within 4000 ms, and that screen is the
            // one printed.
            intent = nextStarted(shown, 4000);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName());
        print(shown.getWindow().getDecorView());
    }

    /**
     * Only a TextView's own visibility is checked; parent groups are walked whatever their
     * visibility.
     */
    private static void print(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty text prints the hint in brackets, and a missing hint prints as "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + shown);
        }
    }
}
