/*
 * Holds back app start until six runtime permissions are answered: calling, SMS, reading and
 * writing external storage, camera and phone state. When all are already granted, onCreate goes
 * straight to SplashActivity. Otherwise one request is shown, and onRequestPermissionsResult
 * decides what comes next. Any denial closes this screen without starting the splash screen.
 */
package zalvivo.komlayetiq;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    /**
     * This request code is matched in onRequestPermissionsResult to recognise the answer to this
     * activity's request.
     */
    public final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * checkPermissions fills this with each permission not yet granted, in a fixed order, and its
     * contents become the request array.
     */
    List<String> missingPermissions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.st_activ);

        // checkPermissions returns false only when nothing is missing, so this branch skips the
        // system dialog, starts the splash screen and finishes.
        if (!checkPermissions()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Collects every permission not currently granted, in a fixed order, and asks for all of them
     * in one system dialog. Returns true when it asked, so that onCreate waits for the answer.
     */
    private boolean checkPermissions() {
        int callPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        int smsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.SEND_SMS);
        int externalStoragePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        int phoneStatePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);

        if (callPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CALL_PHONE);
        }
        if (smsPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.SEND_SMS);
        }
        if (externalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        if (phoneStatePermission != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return true;
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            // The loop runs over every result even after a denial and logs each one, since finish
            // only marks the activity as finishing and does not stop the loop.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    Log.d("Permissions", "Permission Granted: " + permissions[i]);
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.d("Permissions", "Permission Denied: " + permissions[i]);
                    finish();
                }
            }
            // With no denial the answer is complete, so the app goes on to the splash screen.
            if (!isFinishing()) {
                // For example, three permissions requested and all granted leave isFinishing
                // false, so SplashActivity starts. One denial among them sets it true, and nothing
                // starts. Empty arrays, which Android passes when a request is interrupted, also
                // reach this start.
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
