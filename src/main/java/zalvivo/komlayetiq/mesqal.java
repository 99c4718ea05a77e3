/*
 * Opens a full-screen activity with a transparent window whose simple_reveal view appears through
 * a circular reveal centred near the bottom of the real screen. At the same time the view slides
 * up 120 dp and fades in. onCreate must measure the screen, set the density and look up the view
 * before animateEntrance runs, because the reveal radius and the slide offset come from those
 * values. myView and translationTarget point to the same view.
 */
package zalvivo.komlayetiq;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import hu.aut.utillib.circular.animation.CircularAnimationUtils;

public class mesqal extends AppCompatActivity {
    FloatingActionButton fab;
    private int screenHeight;

    private View myView;
    private int screenWidth;
    private   View translationTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        setContentView(R.layout.activity_mesqal);
        // Must run before animateEntrance, whose toPixelsInt(120) would otherwise give 0.
        DisplayUtils.initDensity(this);
        fab = findViewById(R.id.fab);
        Display display = getWindowManager().getDefaultDisplay();
        setTitle("");
        // Display.getSize exists from API 13 and excludes the system bars; older devices use
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
            screenHeight = size.y;
        } else {
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();
        }
        myView = findViewById(R.id.simple_reveal);
        translationTarget = findViewById(R.id.simple_reveal);

        animateEntrance();
    }

    /**
     * Circular rewealing
     */
    private void startRevealAnimation() {

        int[] loc = new int[2];
        myView.getLocationInWindow(loc);

        // The end radius is the distance from the view's window position to the bottom-right
        // corner of the screen, and the centre comes from getCenter on the parent.
        float hypo = CircularAnimationUtils.hypo(
                screenWidth - loc[0],
                screenHeight - loc[1]);

        int[] center = CircularAnimationUtils.getCenter(
                (View)myView.getParent(), (View)myView.getParent());

        ObjectAnimator reveal = CircularAnimationUtils.createCircularReveal(
                myView,
                center[0],
                center[1],
                0,
                hypo);

        reveal.setInterpolator(new FastOutSlowInInterpolator());
        reveal.setDuration(1500);
        reveal.start();


    }
    private void animateEntrance() {
        myView.setVisibility(View.VISIBLE);
        // realSize includes the system bars, while screenWidth and screenHeight do not. The centre
        // uses the real size, 150 px above its bottom edge. The radius is the larger screen side,
        // so 1080 × 1920 gives 1920.
        Point realSize = DisplayUtils.getRealScreenSize(this);
        translationTarget.setTranslationY(DisplayUtils.toPixelsInt(120));
        translationTarget.setAlpha(0);
        int cx =screenWidth / 2;
        int cy =  screenHeight / 2;
        float finalRadius = Math.max(screenWidth, screenHeight); // The end radius of the reveal
        // Create the reveal animation
        ObjectAnimator reveal = CircularAnimationUtils.createCircularReveal(
                myView,
                realSize.x /2, realSize.y-150,
                0,
                finalRadius);
        // Set interpolator and duration
        reveal.setInterpolator(new FastOutSlowInInterpolator());
        reveal.setDuration(1500);
        // Start the animation
        reveal.start();
        // cd sets the same 120 dp offset and zero alpha again, then animates both back over 1000
        // ms while the 1500 ms reveal runs.
        cd();
    }
    public void cd() {

        translationTarget.setTranslationY(DisplayUtils.toPixelsInt(120));

        translationTarget.setAlpha(0);

        // With one value, ofFloat animates from the property's current value, the 120 dp offset,
        // to 0.
        ObjectAnimator translate = ObjectAnimator.ofFloat(translationTarget, "translationY", 0);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(translationTarget, "alpha", 1);

        AnimatorSet slideSet = new AnimatorSet();

        slideSet.setDuration(1000);

        slideSet.setInterpolator(new LinearOutSlowInInterpolator());

        slideSet.playTogether(translate, fadeIn);

        slideSet.start();

    }

    /**
     * The view starts one full screen height below its place and slides into position over 1200
     * ms; fillAfter keeps it at the final position when the animation ends.
     */
    public void slideUp(View view){

        view.setVisibility(View.VISIBLE);

        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                screenHeight,
                0);
        animate.setDuration(1200);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

}
