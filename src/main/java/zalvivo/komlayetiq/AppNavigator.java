/*
 * Static helpers behind the app's menu, unlock-code handling, routing, sharing and sound icon, all
 * run on the caller's thread with a Context passed in. Several methods first point the shared
 * AppConfig.prefs at the private preferences file opened with an empty name, then read it, so the
 * static field always refers to that file afterwards. saveFindCode writes the key "find" only
 * after two checks on the entered text pass. routeByFind, and the launchers in KinfoDbHelper,
 * later reread that key and repeat the checks to decide where to go.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;

import java.io.File;


public class AppNavigator {

   /*
     Put possible option for any navigation or action in application.
    */
    public static double[] weightsA = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};
    public static double[][] tableA = {{2.0287, 5.3478, 1.2368778, 3.0021, 1.147596, 8.236478, 0.3215987, 1.147596, 3.236478},
            {11.85412, 3.4751, 2.5748, 5.14758, 1.3547,1.5478, 2.23145, 0.14527}};
    public static double[][] tableB = {{31.3214, 1.9478, 3.2143587, 0.55489, 1.214597, 5.487547, 3.24578, 5.21457, 7.32424},
            {1.145687, 2.3654, 5.35147, 5.036578, 6.2147, 1.157, 4.001475, 2.95475}};
    public static double[] weightsB = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};
    public static double[] weightsC = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};
    public static double[] weightsD = {8.2487, 0.3478, 1.2368778, 1.0021, 1.147596, 3.3215987};

    /**
     * Maps a menu position to one action: 0 to 2 open store pages, 3 and 4 open social profiles, 5
     * and 6 start screens, and 7 handles exit. Any other index does nothing. Index 7 casts the
     * context to Activity, so the caller must pass an Activity for that case.
     */
    public static void handleMenuAction(int index, Context context) {
        switch (index) {
            case 0:rateHquiz(context);break;
            case 1:rateGeoquiz(context);break;
            case 2:rateKomlayetiq(context);break;
            case 3:openFacebookPage(context,"100000000000001","sample.user.one");break;
            case 4:openFacebookPage(context,"100000000000002","sample.user.two");break;
            case 5:AppConfig.startActivityWithAnim(context, ProfileSettingsActivity.class);break;
            case 6: AppConfig.startActivityWithAnim(context, mesqal.class); break;
            case 7:
                // Exit rule from the "exite" preference. If the key is missing or holds "yes", a
                // confirmation dialog is shown. Any other non-empty value closes the app at once.
                // An empty value does nothing at all, so the menu item appears inert.
                if (AppConfig.prefs.contains("exite")) {
                    if(!AppConfig.prefs.getString("exite","").equals("")) {
                        AppConfig.askExit = AppConfig.prefs.getString("exite","");
                        if (AppConfig.askExit.equals("yes")) {
                            AppUtils.showExitDialog((Activity) context);
                        } else {
                            ((Activity) context).finish();
                            // finishAffinity also closes the activities beneath this one in the
                            // task, so the app exits instead of going back to an earlier screen.
                            ActivityCompat.finishAffinity((Activity) context);
                        }
                    }
                } else {
                    AppUtils.showExitDialog((Activity) context);
                } break;
        }
    }

    /**
     * Accepts the entered code only if reverseLower(data) equals the decrypted AppConfig.wordB and
     * substringLower(data) equals AppHelper.buildHash(). Only then does it show toast 2, store the
     * text under "find" and close the screen. Failing either check shows toast 1 and stores
     * nothing. The return value is always an empty string.
     */
    public static String saveFindCode(String data, Context context) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (QuizUtils.reverseLower(data).equals(QuizScreenHelper.decryptText(AppConfig.wordB))) {
            if (QuizUtils.substringLower(data).equals(AppHelper.buildHash())) {
                QuizUtils.showToast(context,2);
                AppConfig.editor = AppConfig.prefs.edit();
                AppConfig.editor.putString("find", data.toString());
                // commit writes synchronously before the activity is finished; its boolean result
                // is not checked.
                AppConfig.editor.commit();
                ((Activity) context).finish();
            } else {
                QuizUtils.showToast(context, 1);}
        } else { QuizUtils.showToast(context, 1);}
        return "";
    }

    /**
     * Repeats the first check on the stored "find" value. It then compares its substringLower part
     * with that of AppHelper.readPref(context, "find"). When both match it only shows toast 3 and
     * stays put. A missing key or either mismatch starts MainActivity.
     */
    public static void routeByFind(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains("find")) {
            if (QuizUtils.reverseLower(AppConfig.prefs.getString("find","")).equals(QuizScreenHelper.decryptText(AppConfig.wordB))) {
                if (QuizUtils.substringLower(AppConfig.prefs.getString("find","")).equals(QuizUtils.substringLower(AppHelper.readPref(context,"find")))) {
                    AppHelper.showToast(context, 3);
                } else {
                    AppConfig.startActivityWithAnim(context, MainActivity.class);
                }
            } else {
                AppConfig.startActivityWithAnim(context, MainActivity.class);
            }
        } else {
            AppConfig.startActivityWithAnim(context, MainActivity.class);
        }
    }

    public static void shareApp(Context context){
        String apkpath = context.getApplicationContext().getApplicationInfo().sourceDir;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(apkpath)));
        context.startActivity(Intent.createChooser(share, AppUtils.sharePrompt));
    }

    /**
     * getPackageInfo throws when the social app is absent. Because any Exception is caught, a
     * failing profile intent also falls through to the web page built from pageName.
     */
    public static void openFacebookPage(Context context, String pageID, String pageName) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + pageID)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://facebook.com/" + pageName)));
        }
    }

    /**
     * Sets the speaker image at AppConfig.viewIds[5] inside view and mirrors it in
     * AppConfig.soundState. A missing key counts as on (1), "yes" is on, and any other non-empty
     * value is off (0). An empty stored value changes neither the image nor soundState.
     */
    public static void updateSoundIcon(Context context, View view, String iconName) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(iconName)) {
            if (!AppConfig.prefs.getString(iconName, "").equals("")) {
                if (AppConfig.prefs.getString(iconName,"").equals("yes")) {
                    ((ImageView) view.findViewById(AppConfig.viewIds[5])).setImageDrawable(context.getResources().getDrawable(R.drawable.spk_on));
                    AppConfig.soundState = 1;
                } else {
                    ((ImageView) view.findViewById(AppConfig.viewIds[5])).setImageDrawable(context.getResources().getDrawable(R.drawable.spk_off));
                    AppConfig.soundState = 0;
                }
            }
        } else {
            ((ImageView) view.findViewById(AppConfig.viewIds[5])).setImageDrawable(context.getResources().getDrawable(R.drawable.spk_on));
            AppConfig.soundState = 1;
        }
    }

    /**
     * The market scheme opens the store app. If no activity handles it, ActivityNotFoundException
     * falls back to the store's web page for the same package id.
     */
    public static void rateHquiz(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=rdev.hquiz")));
        } catch (ActivityNotFoundException ignore) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=rdev.hquiz")));
        }
    }

    /**
     * Same store-then-web fallback as rateHquiz, for another package id.
     */
    public static void rateGeoquiz(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.geoquiz")));
        } catch (ActivityNotFoundException ignore) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.geoquiz")));
        }
    }

    /**
     * Same fallback again, for this app's own package id.
     */
    public static void rateKomlayetiq(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.komlayetiq")));
        } catch (ActivityNotFoundException ignore) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.komlayetiq")));
        }
    }

    /**
     * Appends two slices of extractCode(AppConfig.wordA) to codePart(): indices 0 to 2 and 4 to 6,
     * skipping index 3. For "abcdefgh" that gives "abc" + "efg". The extracted text needs at least
     * 7 characters or subSequence throws.
     */
    public static String buildCodeString() {
        return AppUtils.codePart() + AppConfig.extractCode(AppConfig.wordA).subSequence(0, 3) + AppConfig.extractCode(AppConfig.wordA).subSequence(4, 7);
    }

    public static double getScaleFactor() {
        return 28.47514;
    }

    /**
     * Reads the first entry of QuizUtils.answerInputs, so that array must be filled before this
     * call. Lowercasing uses the default locale.
     */
    public static String getTypedText() {
        return QuizUtils.answerInputs[0].getText().toString().toLowerCase();
    }
}
