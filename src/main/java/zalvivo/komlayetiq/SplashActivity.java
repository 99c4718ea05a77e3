/*
 * Shows a fullscreen splash with no title bar and applies fonts, the saved locale and a theme
 * colour to its views. Before the timer starts it also calls QuizScreen.getAndroidId and
 * QuizUtils.computeScores. A background thread then waits three seconds, opens the stored screen
 * for key "0" and closes the splash.
 */
package zalvivo.komlayetiq;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SplashActivity extends AppCompatActivity {
    LinearLayout firstLayout, secondLayout;
    Animation uptodown, downtoup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        AppConfig.applyFonts(this, getWindow().getDecorView());
        AppUtils.restoreLocale(this);

        QuizScreen.getAndroidId(this);
        QuizUtils.computeScores();

        /*
            Apply dynamic themes and colors
         */
        AppUtils.applyThemeColor(this, findViewById(R.id.back_0), "#013e70",1250067);
        firstLayout = findViewById(R.id.l1);
        secondLayout = findViewById(R.id.l2);
        uptodown = AnimationUtils.loadAnimation(this,R.anim.bamrout);
        downtoup = AnimationUtils.loadAnimation(this,R.anim.down_to_up);

        /*
            Load screen bus with Thread function tell hold for period time
         */
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                }catch(InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    // The finally block ensures navigation happens even if the sleep is
                    // interrupted.
                    AppUtils.openStoredScreen(SplashActivity.this,"0");
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                }
            }
        };
        splashTread.start();
    }
}
