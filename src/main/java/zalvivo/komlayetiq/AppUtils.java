/*
 * Static helpers for an Android quiz app that read stored settings from SharedPreferences into
 * AppConfig's static fields and apply them to views: colours, backgrounds, images, text, sounds
 * and the UI locale. They also wire the navigation drawer lists, build the exit and action
 * dialogs, and run the per-question countdown. State passes between methods and screens only
 * through AppConfig fields such as prefs, editor, _timer and the score counters. Most loaders
 * reassign AppConfig.prefs themselves, but saveInt, saveString, loadQuestionTime, loadPauseTime
 * and applyBackgroundMusic read whatever it already holds, so a loader has to run before them. The
 * countdown restarts itself at each time-out and opens ScoreActivity once the question counter
 * passes the configured count.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.abdularis.civ.CircleImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import zalvivo.komlayetiq.AdapterHolder.Constants;

public class AppUtils {

    public static Intent intent;
    /**
     * mn_item holds eight drawable ids, the same count as each of the two label arrays below, so
     * an index valid in one array is valid in all three.
     */
    public static int[] mn_item = {R.drawable.ic_mezho, R.drawable.ic_mezho, R.drawable.ic_mezho, R.drawable.fbc,
            R.drawable.fbc, R.drawable.settings, R.drawable.about, R.drawable.exit};
    // menu labels, Sorani
    public static String[] mn_string = {"\u0645\u06ce\u0698\u0648\u0648\u06cc \u067e\u06c6\u0644\u06cc 12",
            "\u062c\u0648\u06af\u0631\u0627\u0641\u06cc\u0627\u06cc \u067e\u06c6\u0644\u06cc 12",
            "\u0626\u0627\u0628\u0648\u0631\u06cc \u067e\u06c6\u0644\u06cc 12",
            "\u0641\u06d5\u06cc\u0633\u0648\u0648\u06a9\u06cc \u0626\u0627\u0645\u0627\u062f\u06d5\u06a9\u0627\u0631",
            "\u0641\u06d5\u06cc\u0633\u0628\u0648\u0648\u06a9\u06cc \u062f\u0627\u0631\u06ce\u0698\u06d5\u0631",
            "\u0695\u06ce\u06a9\u062e\u0633\u062a\u0646", "\u062f\u06d5\u0631\u0628\u0627\u0631\u06d5",
            "\u062f\u0627\u062e\u0633\u062a\u0646"};
    // menu labels, Badini
    public static String[] mn_string_b = {"\u0645\u06ce\u0698\u0648\u0648\u06cc\u0627 \u067e\u06c6\u0644\u0627 12",
            "\u062c\u0648\u06af\u0631\u0627\u0641\u06cc\u0627 \u067e\u06c6\u0644\u0627 12",
            "\u0626\u0627\u0628\u0648\u0631\u06cc\u0627 \u067e\u06c6\u0644\u0627 12",
            "\u0641\u06ce\u0633\u0628\u0648\u06a9\u0627 \u0628\u06d5\u0631\u0647\u06d5\u06a4\u06a9\u06d5\u0631\u06cc",
            "\u0641\u06ce\u0633\u0628\u0648\u06a9\u0627 \u062f\u0627\u0631\u0634\u062a\u06cc",
            "\u0695\u06ce\u06a9\u062e\u0633\u062a\u0646", "\u062f\u06d5\u0631\u0628\u0627\u0631\u06d5",
            "\u06af\u0631\u062a\u0646"};
    public static int[] str_item = {R.string.persyar, R.string.rast, R.string.chewt};
    public static int[] cam_item = {R.string.helb, R.string.h_cam, R.string.h_gal};
    public static String sharePrompt = "\u0647\u0627\u0648\u0628\u06d5\u0634\u06cc \u0628\u06a9\u06d5 \u0644\u06d5 \u0631\u06ce\u06af\u06d5\u06cc:";
    /**
     * Starts at 1 and is used by updateStatusText as the index into Constants.labelsPrimary for
     * the s_m and b_m titles.
     */
    public static int unitIndex = 1;

    public static void bindListAdapter(Context context, ListView view) {
        // Each call builds a new NumberedItemAdapter and replaces any adapter the list already
        // had.
        view.setAdapter(new NumberedItemAdapter(context));
    }

    // shows the message at the given index of AppConfig.statusTextIds
    public static void showToastResource(Context context, int resId) {
        // resId is an array index, not a resource id, so a value outside AppConfig.statusTextIds
        // throws ArrayIndexOutOfBoundsException before any toast is shown.
        Toast.makeText(context, context.getResources().getString(AppConfig.statusTextIds[resId]), Toast.LENGTH_SHORT).show();
    }

    /**
     * AppConfig.prefs must already be loaded; commit writes synchronously before returning.
     */
    public static void saveInt(String key, int value) {
        // Each call opens a fresh editor and stores it in the shared AppConfig.editor field,
        // replacing whatever editor that field held before.
        AppConfig.editor = AppConfig.prefs.edit();
        AppConfig.editor.putInt(key, value);
        AppConfig.editor.commit();
    }

    /**
     * Follows the same pattern as saveInt. The boolean that commit returns is ignored, so a failed
     * write is not reported to the caller.
     */
    public static void saveString(String key, String value) {
        AppConfig.editor = AppConfig.prefs.edit();
        AppConfig.editor.putString(key, value);
        AppConfig.editor.commit();
    }

    public static void setupDrawerMenu(View anchorView, Context ctx, DrawerLayout drawerLayout) {
        // The adapter is kept in AppConfig.menuAdapter so other code can reach the current
        // instance. The click listener ignores the position and only closes the start drawer, and
        // only when it is open.
        AppConfig.menuAdapter = new MenuAdapter(ctx);
        ((ListView) anchorView.findViewById(R.id.mn)).setAdapter(AppConfig.menuAdapter);
        ((ListView) anchorView.findViewById(R.id.mn)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Same as setupDrawerMenu but for the list with id mnu; both replace AppConfig.menuAdapter.
     */
    public static void setupDrawerMenuAlt(View anchorView, Context ctx, DrawerLayout drawerLayout) {
        AppConfig.menuAdapter = new MenuAdapter(ctx);
        ((ListView) anchorView.findViewById(R.id.mnu)).setAdapter(AppConfig.menuAdapter);
        ((ListView) anchorView.findViewById(R.id.mnu)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * The stored string is treated as an asset path. It is opened from the app's assets, decoded
     * into a bitmap and the stream is closed. img_selected is set before the open, so it changes
     * even when opening fails. A missing key or an empty value leaves both the view and
     * img_selected as they were.
     */
    public static void loadSavedImage(Context ctx, String key, CircleImageView anchorView) {
        AppConfig.prefs = ctx.getSharedPreferences("", android.content.Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(key)) {
            if (!AppConfig.prefs.getString(key, "").equals("")) {
                AppConfig.img_selected = AppConfig.prefs.getString(key, "");
                try {
                    AppConfig.ims = ctx.getAssets().open(AppConfig.prefs.getString(key, ""));
                    anchorView.setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                    AppConfig.ims.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * anchorView must be a TextView or the cast throws ClassCastException. A missing key or an
     * empty value leaves the text as it is.
     */
    public static void loadSavedText(Context ctx, String id, View anchorView) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                ((TextView) anchorView).setText(AppConfig.prefs.getString(id, ""));
            }
        }
    }

    /**
     * The stored value goes through Color.parseColor, which accepts forms such as "#RRGGBB". A
     * non-empty value it cannot parse throws IllegalArgumentException, which is not caught here.
     */
    public static void applyStoredColor(Context ctx, View anchorView, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                anchorView.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(id, "")));
            }
        }
    }

    /**
     * Same body as applyStoredColor: a non-empty stored colour becomes the view's solid
     * background.
     */
    public static void applyViewColor(Context ctx, View anchorView, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                anchorView.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(id, "")));
            }
        }
    }

    /**
     * The same colour is passed as both gradient ends, which gives a flat fill. A missing key
     * falls back to AppConfig.them_color_sel, while a key that holds an empty string changes
     * nothing.
     */
    public static void applyThemeColors(Context ctx, View anchorView, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                QuizUtils.setGradientBackground(anchorView, Color.parseColor(AppConfig.prefs.getString(id, "")),
                        Color.parseColor(AppConfig.prefs.getString(id, "")));
            }
        } else {
            QuizUtils.setGradientBackground(anchorView, Color.parseColor(AppConfig.them_color_sel),
                    Color.parseColor(AppConfig.them_color_sel));
        }
    }

    /**
     * alpha goes in as the second argument where applyThemeColors passes a second colour. Unlike
     * that method, a missing key has no fallback and leaves the view untouched.
     */
    public static void applyThemeColor(Context ctx, View anchorView, String id, int alpha) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                QuizUtils.setGradientBackground(anchorView, Color.parseColor(AppConfig.prefs.getString(id, "")),
                        alpha);
            }
        }
    }

    /**
     * There are three outcomes for a non-empty stored value. A value starting with "Rsl" loads a
     * JPEG from external storage when that file exists, otherwise the "one" asset. Any other value
     * names the asset directly, so a stored "two" opens "imags/background/two.jpg". A missing or
     * empty value changes nothing.
     */
    public static void applyBackgroundImage(Context ctx, View anchorView, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                if (AppConfig.prefs.getString(id, "").startsWith("Rsl")) {
                    final String ext = Environment.getExternalStorageDirectory() + "/IHistory/" +
                            "RHistory.jpg";
                    final File imgFile = new File(ext);
                    if (imgFile.exists()) {
                        // try-with-resources closes the file stream even if building the drawable
                        // throws.
                        try (FileInputStream in = new FileInputStream(imgFile)) {
                            anchorView.setBackground(Drawable.createFromStream(in, null));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // The asset stream is held in the shared AppConfig.ims_back field and
                            // closed once Drawable.createFromStream has read it.
                            AppConfig.ims_back = ctx.getAssets().open("imags/background/" + "one" + ".jpg");
                            anchorView.setBackground(Drawable.createFromStream(AppConfig.ims_back, null));
                            AppConfig.ims_back.close();
                        } catch (Exception e) {
                            // the background stays unchanged
                        }
                    }
                } else {
                    try {
                        AppConfig.ims_back = ctx.getAssets().open("imags/background/" + AppConfig.prefs.getString(id, "") + ".jpg");
                        anchorView.setBackground(Drawable.createFromStream(AppConfig.ims_back, null));
                        AppConfig.ims_back.close();
                    } catch (Exception e) {
                        // the background stays unchanged
                    }
                }
            }
        }
    }

    /**
     * The string passed to applyStoredColor is used as the preference key, so the title and status
     * colours change only if a colour is stored under that exact key. Yes ends this activity and,
     * through finishAffinity, the activities below it with the same affinity in the task. No only
     * dismisses the dialog.
     */
    public static void showExitDialog(final Activity ctx) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dg);
        applyStoredColor(ctx.getBaseContext(), dialog.findViewById(R.id.exd_title),
                "#013e70");
        applyStoredColor(ctx.getBaseContext(), dialog.findViewById(R.id.exd_stuts),
                "#013e70");
        dialog.show();
        AppConfig.applyFonts(ctx, dialog.getWindow().getDecorView());
        ((TextView) dialog.findViewById(R.id.btnyes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ctx.finish();
                ActivityCompat.finishAffinity(ctx);
            }
        });
        ((TextView) dialog.findViewById(R.id.btnno)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The dialog offers three choices. nw_btn resets the results and counters and recreates the
     * current activity. ex_btn stops both songs and closes the task's activities, resetting ch_tow
     * and ch_assist but not t_right or t_false. bk_btn resets everything and finishes only this
     * activity.
     */
    public static void showActionDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ask_action_dg);
        applyStoredColor(activity.getBaseContext(), dialog.findViewById(R.id.dg_title),
                "#013e70");
        applyStoredColor(activity.getBaseContext(), dialog.findViewById(R.id.dg_stuts),
                "#013e70");
        dialog.show();
        AppConfig.applyFonts(activity, dialog.getWindow().getDecorView());
        // Makes the shown dialog span the full screen width while its height follows its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) dialog.findViewById(R.id.nw_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig._result.clear();
                AppConfig.t_right = 0;
                AppConfig.t_false = 0;
                AppConfig.ch_tow = 0;
                AppConfig.ch_assist = 0;
                activity.recreate();
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.ex_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuizUtils.stopSong1();
                QuizUtils.stopSong2();
                AppConfig._result.clear();
                AppConfig.ch_tow = 0;
                AppConfig.ch_assist = 0;
                activity.finish();
                ActivityCompat.finishAffinity(activity);
            }
        });
        ((TextView) dialog.findViewById(R.id.bk_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from stopping the songs, clearing results or finishing is printed,
                // and the dialog stays open.
                try {
                    QuizUtils.stopSong1();
                    QuizUtils.stopSong2();
                    AppConfig._result.clear();
                    AppConfig.t_right = 0;
                    AppConfig.t_false = 0;
                    AppConfig.ch_tow = 0;
                    AppConfig.ch_assist = 0;
                    activity.finish();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts down seconds * 1000 ms in 1000 ms steps. The new timer replaces AppConfig._timer;
     * this method does not cancel the timer previously held there.
     */
    public static void startCountdown(final View anchorView,int seconds, final TextView cntbtn, final Context ctx) {

        AppConfig._timer = new CountDownTimer(seconds * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, truncated: 29400 ms remaining displays "29".
                cntbtn.setText(millisUntilFinished / 1000 + "");

                // Re-checked on every tick, so once as_tow or as_friend becomes non-zero the
                // matching helper control is disabled within about a second.
                if (AppConfig.as_tow == 0) {
                    anchorView.findViewById(QuizUtils.controlIds[7]).setEnabled(true);
                } else {
                    anchorView.findViewById(QuizUtils.controlIds[7]).setEnabled(false);
                }
                if (AppConfig.as_friend == 0) {
                    anchorView.findViewById(QuizUtils.controlIds[8]).setEnabled(true);
                } else {
                    anchorView.findViewById(QuizUtils.controlIds[8]).setEnabled(false);
                }

            }

            // With _t_quation at 10, a t_current of 10 gives 10 < 11 and the quiz continues with a
            // new countdown, while 11 falls through to the score screen.
            public void onFinish() {
                // While t_current is at most _t_quation, time-out moves on to the next question;
                // past that the score screen opens instead.
                if (AppConfig.t_current < AppConfig._t_quation + 1) {
                    cntbtn.setText("0");
                    Toast.makeText(ctx, "fddf", Toast.LENGTH_SHORT).show();
                    // The right answer is revealed and both helper controls are disabled before
                    // the next countdown starts.
                    QuizScreen.showRightAnswerOnTimeout(anchorView);
                    anchorView.findViewById(QuizUtils.controlIds[7]).setEnabled(false);
                    anchorView.findViewById(QuizUtils.controlIds[8]).setEnabled(false);
                    if (AppConfig.allow_M.equals("yes") && AppConfig.just_answer == "yes") {
                        QuizUtils.playSong2(ctx, "lose");
                    }
                    QuizUtils.enableFirstFour(anchorView);
                    QuizUtils.startCountdown(ctx, anchorView);
                    // The running timer is cancelled before the recursive call below replaces
                    // AppConfig._timer with a new one built from AppConfig._time, not from the seconds
                    // passed in.
                    AppConfig._timer.cancel();

                    // restart the countdown for the next question
                    startCountdown(anchorView, AppConfig._time, (TextView) anchorView.findViewById(QuizUtils.controlIds[6]),
                            ctx);
                    // If AppConfig.dialog is null or dismiss throws, the exception is swallowed
                    // and the new countdown keeps running.
                    try {
                        AppConfig.dialog.dismiss();
                    } catch (Exception error) {
                    }

                } else {
                    // No new timer is started on this path, so the chain of countdowns ends here.
                    AppConfig.startActivityWithAnim(ctx, ScoreActivity.class);
                }
            }
        }.start();
    }

    /**
     * A stored 0, or no stored value, opens LoginActivity, and a stored 1 opens
     * NavigationDrawerActivity. Any other integer opens nothing.
     */
    public static void openStoredScreen(Context context, String id) {
        AppConfig.prefs = context.getSharedPreferences("", context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (AppConfig.prefs.getInt(id, 0) == 0) {
                AppConfig.startActivityWithAnim(context, LoginActivity.class);
            }
            if (AppConfig.prefs.getInt(id, 0) == 1) {
                AppConfig.startActivityWithAnim(context, NavigationDrawerActivity.class);
            }

        } else {
            AppConfig.startActivityWithAnim(context, LoginActivity.class);
        }

    }

    /**
     * Same body as applyStoredColor, applied here to a toolbar view.
     */
    public static void applyToolbarColor(Context ctx, View anchorView, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                anchorView.setBackgroundColor(Color.parseColor(AppConfig.prefs.getString(id, "")));
            }
        }
    }

    /**
     * Reads the already-loaded AppConfig.prefs, which must be set before the call. Only 30, 45 or 60
     * are accepted; any other value leaves _time and the text unchanged.
     */
    public static void loadQuestionTime(Context ctx, TextView anchorView, String values) {
        if (AppConfig.prefs.contains(values)) {
            if (AppConfig.prefs.getInt(values, 0) != 0) {
                // A stored 45 sets _time to 45 and the view shows "45". A stored 40 falls to
                // default and leaves both as they were.
                switch (AppConfig.prefs.getInt(values, 0)) {
                    case 30:
                        AppConfig._time = 30;
                        anchorView.setText(String.valueOf(AppConfig._time));
                        break;
                    case 45:
                        AppConfig._time = 45;
                        anchorView.setText(String.valueOf(AppConfig._time));
                        break;
                    case 60:
                        AppConfig._time = 60;
                        anchorView.setText(String.valueOf(AppConfig._time));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Reads the already-loaded AppConfig.prefs. Only 1, 3 or 5 update _Ntime; anything else keeps
     * its current value.
     */
    public static void loadPauseTime(Context ctx,String values) {
        if (AppConfig.prefs.contains(values)) {
            if (AppConfig.prefs.getInt(values, 0) != 0) {
                // A stored 3 sets _Ntime to 3. The zero check above means a stored 0 never reaches
                // the switch.
                switch (AppConfig.prefs.getInt(values, 0)) {
                    case 1:
                        AppConfig._Ntime = 1;
                        break;
                    case 3:
                        AppConfig._Ntime = 3;
                        break;
                    case 5:
                        AppConfig._Ntime = 5;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * A stored "soran" switches the resources to "en" and "badin" switches them to "ku". Any other
     * value, or no value under the key, leaves the locale unchanged.
     */
    protected static void restoreLocale(Context context) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains("soran")) {
            if (AppConfig.prefs.getString("soran", "").equals("soran")) {
                setLocale("en", context);
            }
            if (AppConfig.prefs.getString("soran", "").equals("badin")) {
                setLocale("ku", context);
            }
        }
    }

    /**
     * Returns AppConfig.su or AppConfig.ba for the two known stored values and the literal "soran"
     * when the key is missing. When the key holds any other value, the lan passed in is returned
     * unchanged.
     */
    protected static String resolveLanguage(Context ctx, String lan) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains("soran")) {
            if (AppConfig.prefs.getString("soran", "").equals("soran")) {
                lan = AppConfig.su;
            }
            if (AppConfig.prefs.getString("soran", "").equals("badin")) {
                lan = AppConfig.ba;
            }
        } else {
            lan = "soran";
        }
        return lan;
    }

    /**
     * Works in two passes. First the JVM default locale is set from the R.string.direc resource
     * and pushed into the resources. Then the current configuration is given a locale built from
     * lang and pushed again. The resources end up using lang, while Locale.getDefault keeps the
     * direc locale.
     */
    protected static void setLocale(String lang, Context context) {
        // R.string.direc is read before either update, so it resolves under the configuration that
        // was active when the call began.
        Locale l = new Locale(context.getString(R.string.direc));
        Locale.setDefault(l);
        Configuration c = new Configuration();
        c.locale = l;
        context.getResources().updateConfiguration(c, context.getResources().getDisplayMetrics());
        AppConfig.lc = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = AppConfig.lc;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Picks a title by the prefix of AppConfig.b_sh. None of the eight prefixes is a prefix of
     * another, so at most one branch runs, and a b_sh matching none leaves the text unchanged.
     * Every title ends with the range: tx_from 1 and tx_end 20 give "[ 1 - 20].".
     */
    public static void updateStatusText(Context context, View view) {
        TextView text = view.findViewById(R.id.id_ti);
        // The s_m and b_m titles also include Constants.labelsPrimary[unitIndex], so unitIndex
        // must stay within that array.
        if (AppConfig.b_sh.startsWith("s_m")) {
            text.setText(Constants.titleStrings[0] + Constants.prefixStrings[0] + " " +
                    Constants.captionStrings[1] + Constants.labelsPrimary[unitIndex] + "[ "
                    + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("s_GI")) {
            text.setText(Constants.titleStrings[0] + Constants.captionStrings[0] + "\u0639\u06cc\u0631\u0627\u0642 "
                    + "[ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("s_GK")) {
            text.setText(Constants.titleStrings[0] + Constants.captionStrings[0] + "\u06a9\u06c6\u0631\u062f\u0633\u062a\u0627\u0646 " +
                    "[ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("s_Ni")) {
            text.setText(Constants.titleStrings[0] + Constants.captionStrings[2] +
                    " [ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("b_GI")) {
            text.setText(Constants.titleStrings[2] + Constants.captionStrings[1] +
                    "\u062d\u06ce\u0631\u0627\u0642 " + "[ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("b_GK")) {
            text.setText(Constants.titleStrings[2] + Constants.captionStrings[1] + "\u06a9\u06c6\u0631\u062f\u0633\u062a\u0627\u0646 " +
                    "[ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("b_Ni")) {
            text.setText(Constants.titleStrings[2] + Constants.captionStrings[1] +
                    " [ " + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }
        if (AppConfig.b_sh.startsWith("b_m")) {
            text.setText(Constants.titleStrings[2] + Constants.prefixStrings[1] + " " +
                    Constants.captionStrings[1] + Constants.labelsPrimary[unitIndex] + "[ "
                    + String.valueOf(AppConfig.tx_from) + " - " + String.valueOf(AppConfig.tx_end) + "].");
        }

    }

    /**
     * A missing key resets selected_music to "one". A key holding an empty string keeps the
     * current choice.
     */
    public static void loadMusicChoice(Context ctx, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                AppConfig.selected_music = AppConfig.prefs.getString(id, "");
            }
        } else {
            AppConfig.selected_music = "one";
        }
    }

    /**
     * Reads "backMus" from AppConfig.prefs as already loaded. A missing key or "yes" restarts song
     * 1 with the choice loaded from key "one" and sets ch_mu to 0. Any other non-empty value stops
     * it, stores "no" and sets ch_mu to 1. An empty value plays the current selected_music without
     * stopping or reloading anything.
     */
    public static void applyBackgroundMusic(Context ctx, String id) {
        if (AppConfig.prefs.contains("backMus")) {
            if (!AppConfig.prefs.getString("backMus", "").equals("")) {
                AppConfig.back_music = AppConfig.prefs.getString("backMus", "");
                if (AppConfig.back_music.equals("yes")) {
                    QuizUtils.stopSong1();
                    // loadMusicChoice reassigns AppConfig.prefs, so after this branch the shared
                    // field holds a freshly fetched preferences object.
                    loadMusicChoice(ctx, "one");
                    QuizUtils.playSong1(ctx, AppConfig.selected_music);
                    AppConfig.ch_mu = 0;
                } else {
                    AppConfig.back_music = "no";
                    QuizUtils.stopSong1();
                    AppConfig.ch_mu = 1;
                }
            } else {
                QuizUtils.playSong1(ctx, AppConfig.selected_music);
            }
        } else {
            QuizUtils.stopSong1();
            loadMusicChoice(ctx, "one");
            QuizUtils.playSong1(ctx, AppConfig.selected_music);
            AppConfig.ch_mu = 0;
        }
    }

    /**
     * Copies a non-empty stored value into AppConfig.all_music. A missing key or an empty value
     * keeps the current value.
     */
    public static void loadAllSound(Context ctx, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                AppConfig.all_music = AppConfig.prefs.getString(id, "");
            }
        }
    }

    // shows the text stored under "f" when the given key holds a value
    public static void loadSavedTitle(Context ctx, String id, View anchorView) {
        AppConfig.prefs = ctx.getSharedPreferences("", ctx.MODE_PRIVATE);
        if (AppConfig.prefs.contains("f")) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                ((TextView) anchorView).setText(AppConfig.prefs.getString("f", ""));
            }
        }
    }

    /**
     * A missing key or a stored "yes" sets just_answer to "yes". Any other non-empty value sets it
     * to "no" and stops song 2 at once. An empty value leaves just_answer unchanged.
     */
    public static void loadAnswerSound(Context ctx, String id) {
        AppConfig.prefs = ctx.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains(id)) {
            if (!AppConfig.prefs.getString(id, "").equals("")) {
                if (AppConfig.prefs.getString(id, "").equals("yes")) {
                    AppConfig.just_answer = "yes";
                } else {
                    AppConfig.just_answer = "no";
                    QuizUtils.stopSong2();
                }
            }
        } else {
            AppConfig.just_answer = "yes";
        }
    }

    public static String codePart() {
        // subSequence(3, 5) takes the characters at indices 3 and 4, so "abcdefg" gives "de". The
        // "" + turns the CharSequence into a String. A str1 shorter than five characters throws
        // StringIndexOutOfBoundsException.
        return "" + AppConfig.str1.subSequence(3, 5);
    }
}
