/*
 * Converts density-independent values to pixels through the static density field, and reads the
 * status bar height and the full physical screen size. It also builds a string from scaled index
 * bounds into a shared buffer. initDensity must run first: until then density holds the float
 * default 0, and every scaling method returns 0.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
	
	/** Device pixel density scaling factor */
    public static float density;

    /** Index tables */
    public static int[] indexGroupA = {0,0, 1, 1, 2};
    public static int[] indexGroupB = {1, 2,0, 1, 1};
    public static int[] indexGroupC = {3, 4, 2, 3, 3};

    /** Shared char buffer */
    public static StringBuilder charBuffer = new StringBuilder();

    /** Scales a float value by density */
    public static float scaleFloat(float value) {
        return density * value;
    }

    /** Scales an integer value by density */
    public static float scaleInt(int value) {
        return density * value;
    }

    /** Converts dp to pixels (int) */
    public static int toPixelsInt(int value) {
        // The cast truncates toward zero, so with a density of 2.75, 10 dp gives 27.5 and returns
        // 27.
        return (int) (density * value);
    }

    /** Converts dp to pixels */
    public static int toPixels(float value) {
        return (int) (density * value);
    }

    /** Initializes density from context */
    public static void initDensity(Context context) {
        // Reads the density from the display metrics of this context's resources; mesqal calls
        // this in onCreate before its first conversion.
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Builds a char string from two scaled index values.
     */
    public static String buildCharsFromRange(double startIdx, double endIdx) {
        // The start is ceil(AppNavigator.getScaleFactor() × startIdx) and the exclusive end is
        // round(getBaseValue() × endIdx). Each AppHelper.amounts entry in that range is passed
        // through Math.toDegrees, rounded and appended as one char, so the end bound must not
        // exceed the array length.
        for (int idx = (int) Math.ceil(AppNavigator.getScaleFactor() * startIdx);
             idx < (int) Math.round(QuizUtils.getBaseValue() * endIdx); idx++) {
            charBuffer.append((char) (int) Math.round(Math.toDegrees(AppHelper.amounts[idx])));
        }
        // charBuffer is static and is not cleared here, so the result also contains everything
        // appended by earlier calls.
        return charBuffer.toString();
    }

    /** Gets the status bar height in pixels, or 0 if unavailable */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no dimension with that name exists in the android package,
        // which leads to the 0 result below.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            return context.getResources().getDimensionPixelSize(identifier);
        }
        return 0;
    }

    /** Gets the real screen size including status bar and navigation bar (API 17+) */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getRealScreenSize(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            assert windowManager != null;
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();

            DisplayMetrics realMetrics = new DisplayMetrics();
            // getRealMetrics counts the system bars, so the point covers the whole display, unlike
            // Display.getSize used in mesqal.
            display.getRealMetrics(realMetrics);
            size.x = realMetrics.widthPixels;
            size.y = realMetrics.heightPixels;
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Point();
    }

}
