/*
 * Runs a full-screen section menu without a drawer, using the same AppConfig.object_p buttons.
 * They lead to the geography dialog, DrawerActivity, the Ni quiz or TimetableActivity. Choices
 * reach the next screen through static AppConfig fields such as part, b_sh and _t_quation. As on
 * the drawer screen, onResume rebuilds the layout through onConfigurationChanged, and Back follows
 * the exite preference.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PartActivity extends AppCompatActivity implements View.OnClickListener {

    String language = "en";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Title removal is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);


        AppUtils.restoreLocale(this);
        setContentView(R.layout.activity_part);

        setTitle(null);
        QuizUtils.computeScores();
        AppUtils.applyThemeColor(this, findViewById(R.id.back_re),"#013e70", 0x131313);
        // Every id in AppConfig.object_p must be present in activity_part, because the found view
        // is used without a null check.
        for (int id : AppConfig.object_p) {
            View ids = findViewById(id);
            ids.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first:

                AppConfig.part = 0;

                showGeographyDialog(this);

                break;
            case R.id.second:

                AppConfig.part = 1;

                AppConfig.startActivityWithAnim(this, DrawerActivity.class);

                break;
            case R.id.third:

                // The resolved language picks the Ni bank with 60 questions: s_Ni for AppConfig.su
                // or b_Ni for AppConfig.ba. Any other language leaves the earlier b_sh and
                // _t_quation in place.
                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_Ni";
                    AppConfig._t_quation = 60;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_Ni";
                AppConfig._t_quation = 60;

            }

                AppConfig.startActivityWithAnim(this, SelectActivity.class);

                break;
            case R.id.four:

                // On this screen both the four and five buttons open TimetableActivity.
                AppConfig.startActivityWithAnim(this, TimetableActivity.class);

                break;
            case R.id.five:

                AppConfig.startActivityWithAnim(this, TimetableActivity.class);

                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {

        // An absent exite, or exite equal to yes, shows the exit dialog. Another non-empty value
        // finishes this activity and those below it in the task, and an empty value leaves Back
        // without effect.
        if (AppConfig.prefs.contains("exite")) {
            if (!AppConfig.prefs.getString("exite", "").equals("")) {
                AppConfig.askExit = AppConfig.prefs.getString("exite", "");
                if (AppConfig.askExit.equals("yes")) {
                    AppUtils.showExitDialog(PartActivity.this);
                } else {
                    finish();
                    ActivityCompat.finishAffinity(this);
                }
            }
        } else {
            AppUtils.showExitDialog(PartActivity.this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty Configuration is passed so that the screen is rebuilt on each resume, including
        // the first one after onCreate.
        onConfigurationChanged(new Configuration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        AppUtils.restoreLocale(PartActivity.this);

            // Inflating the layout again discards the old views, so the theme colour and button
            // listeners below are applied once more.
            setContentView(R.layout.activity_part);

        setTitle(null);
        QuizUtils.computeScores();

        AppUtils.applyThemeColor(this, findViewById(R.id.back_re),"#013e70", 0x131313);
        for (int ids : AppConfig.object_p) {
            initControl(ids);
        }
    }

    private void initControl(int id) {
        View btn_get = findViewById(id);
        btn_get.setOnClickListener(this);
    }

    public void showGeographyDialog(final Activity activity) {
        // This is the same dialog as on the drawer screen but without AppConfig.applyFonts, and
        // Back or an outside tap cannot cancel it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.geo_sel);

        View back1 = dialog.findViewById(R.id.bck);
        back1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        View naive_b = dialog.findViewById(R.id.bt_one);
        naive_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // AppConfig.su gives s_GI and AppConfig.ba gives b_GI, each with 100 questions,
                // and these static fields must be set before SelectActivity starts.
                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_GI";
                    AppConfig._t_quation = 100;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_GI";
                AppConfig._t_quation = 100;

            }

                AppConfig.startActivityWithAnim(activity, SelectActivity.class);

                dialog.dismiss();

            }
        });

        View enk_b = dialog.findViewById(R.id.bt_tow);
        enk_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The second button chooses the GK bank with 125 questions in the same way.
                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_GK";
                    AppConfig._t_quation = 125;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_GK";
                AppConfig._t_quation = 125;

            }

                AppConfig.startActivityWithAnim(activity, SelectActivity.class);

                dialog.dismiss();

            }
        });

        dialog.show();
    }


}
