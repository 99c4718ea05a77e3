/*
 * Builds the activation screen full screen and without a title bar. requestWindowFeature has to
 * come before setContentView. The saved locale is restored before inflation so the layout's
 * strings come out in that language. The helpers then wire the views, the send button, the input
 * checks and the fonts, all through the window's decor view.
 */
package zalvivo.komlayetiq;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Activation screen: shows the request code built from this device, takes the name and the
 * activation code, and offers the SMS and call requests. The licence-gated screens open it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.restoreLocale(this);
        setContentView(R.layout.activity_active);
        View view = getWindow().getDecorView();
        QuizScreenHelper.setupViews(this, view);
        AppHelper.setupSendButton(view, this);
        QuizScreenHelper.setupValidation(this, view);
        AppConfig.applyFonts(this, view);
    }
}
