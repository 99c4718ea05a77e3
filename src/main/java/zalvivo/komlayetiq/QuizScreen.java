/*
 * Runs one quiz question at a time through static state in AppConfig. loadQuestion fills the
 * question view and four option views from a database row and keeps the correct text, its option
 * index and the question number. checkAnswer or the timeout path then colours options, updates
 * counters, cancels the shared _timer and appends a StringHolder to _result. The lifelines, which
 * remove two wrong options or fill poll bars, read rightIndex, so loadQuestion must have run
 * first. The other methods copy text to the clipboard, show or hide an icon from shared
 * preferences, and set up the list that picks a question set before SelectActivity opens.
 */
package zalvivo.komlayetiq;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import zalvivo.komlayetiq.AdapterHolder.ItemAdapter;

public class QuizScreen {


    public static Animation right;
    public static Animation left;
    public static Animation down;
    public static Animation up;

    public static int mProgressStatus = 0;
    /**
     * Holds the correct option index as text, taken from column 7. Integer.valueOf parses it in
     * the highlight and lifeline methods, so a null or non-numeric value throws there, and only 0
     * to 3 match a switch case.
     */
    public static String rightIndex;
    public static String idPrefix = "E-";
    /**
     * Indexed by startAnimation's animIndex; animateOptions always passes 3.
     */
    public static int[] animes = {
            R.anim.left_to_rightreza, R.anim.right_to_leftreza, R.anim.fade_in,
            R.anim.toups, R.anim.tobot
    };

    /**
     * The correct answer text from column 5; checkAnswer compares the chosen option's text against
     * it.
     */
    public static String rightAnswer;
    public static String questionNumber;
    public static Handler mHandler = new Handler();

    /**
     * Loads the question at the given list index from the DB and populates views.
     */
    public static void loadQuestion(Context context, View questionView,
                                       View answer1View, View answer2View, View answer3View,
                                       View answer4View, String tableName, String columnName,
                                       int questionIndex) {
        // The caller passes the current _from as questionIndex before this increment, so the next
        // call reads the following entry of AppConfig.list. t_current counts the questions loaded
        // so far.
        AppConfig.t_current++;
        AppConfig._from++;
        AppConfig.quizData = new KinfoDbHelper(context);
        AppConfig.database = AppConfig.quizData.getReadableDatabase();
        // Filters on the list entry at questionIndex, so AppConfig.list needs at least
        // questionIndex + 1 entries. Columns are read by position: 0 the encrypted question, 1 to
        // 4 the options, 5 the correct text, 6 the number and 7 the correct index.
        AppConfig.cursor = AppConfig.database.rawQuery(
                "SELECT * FROM " + tableName + " Where " + columnName + "=" + String.valueOf(AppConfig.list.get(questionIndex)), null);
        if (AppConfig.cursor.moveToFirst()) {
            AppConfig.cursor.moveToFirst();
            // When several rows match, each row overwrites the views and fields, so the last row
            // wins.
            do {
                // Column 0 is decrypted with the st string resource as the key, and an Arabic
                // question mark is appended. If decryption fails, the question keeps its old text
                // while the options and fields still update.
                try {
                    ((TextView)questionView).setText(
                            QuizUtils.decryptAes(AppConfig.cursor.getString(0), context.getString(R.string.st)) + "؟");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((TextView)answer1View).setText(AppConfig.cursor.getString(1));
                ((TextView)answer2View).setText(AppConfig.cursor.getString(2));
                ((TextView)answer3View).setText(AppConfig.cursor.getString(3));
                ((TextView)answer4View).setText(AppConfig.cursor.getString(4));
                rightAnswer = AppConfig.cursor.getString(5);
                rightIndex = AppConfig.cursor.getString(7);
                questionNumber = AppConfig.cursor.getString(6);
            } while (AppConfig.cursor.moveToNext());
        }
        AppConfig.cursor.close();
        AppConfig.quizData.close();
    }

    /**
     * Checks if user's selected answer is correct. Handles right/wrong styling.
     */
    public static void checkAnswer(View questionLayout, View answerText,
                                       View answerOptions, View buttonList,
                                       int selectedIndex, Context context) {
        // A fresh StringHolder per answer starts with the question text read from questionIds[0]
        // inside questionLayout.
        AppConfig.currentQuiz = new StringHolder();
        AppConfig.currentQuiz.setQuestion(((TextView)questionLayout.findViewById(AppConfig.questionIds[0])).getText().toString());
        TextView selectedView = (TextView)answerText;
        // Correctness is decided by text, not by index: the chosen option's text must equal
        // rightAnswer from the loaded row.
        if (selectedView.getText().equals(rightAnswer)) {
            QuizUtils.styleOption(answerOptions.findViewById(AppConfig._titels[selectedIndex]),
                    buttonList.findViewById(AppConfig._buts[selectedIndex]),
                    "#00796b", "#ffffff");
            // The win sound plays only when both allow_M and just_answer hold "yes".
            if (AppConfig.allow_M.equals("yes") && AppConfig.just_answer == "yes") {
                QuizUtils.playSong2(context, "win");
            }
            // A right answer is counted here in t_right. A wrong one is counted in showRightAnswer
            // through t_false.
            AppConfig.t_right++;
            AppConfig._timer.cancel();
            AppConfig.currentQuiz.setRightAnswer(rightAnswer);
            AppConfig._result.add(AppConfig.currentQuiz);
        } else {
            // The chosen option turns red. showRightAnswer then turns the correct option green,
            // counts the miss and adds a new StringHolder to _result, which replaces currentQuiz.
            QuizUtils.styleOption(answerOptions.findViewById(AppConfig._titels[selectedIndex]),
                    buttonList.findViewById(AppConfig._buts[selectedIndex]),
                    "#c62828", "#ffffff");
            showRightAnswer(questionLayout);
            if (AppConfig.allow_M.equals("yes") && AppConfig.just_answer == "yes") {
                QuizUtils.playSong2(context, "lose");
            }
            AppConfig._timer.cancel();
            // At this point currentQuiz is the holder created by showRightAnswer, not the one
            // created at the top of this method.
            AppConfig.currentQuiz.setWrongAnswer(selectedView.getText().toString());
        }
    }

    /**
     * Highlights the correct option, counts a miss and records the question via setTimedOutAnswer.
     */
    public static void showRightAnswerOnTimeout(View questionLayout) {
        // Matches showRightAnswer, except that the correct text is stored with setTimedOutAnswer.
        // Both option lookups use questionLayout, so that view must contain the _titels and _buts
        // ids.
        AppConfig.currentQuiz = new StringHolder();
        AppConfig.currentQuiz.setQuestion(((TextView)questionLayout.findViewById(AppConfig.questionIds[0])).getText().toString());
        // idx indexes _titels and _buts, so rightIndex must parse to 0 to 3.
        int idx = Integer.valueOf(rightIndex);
        QuizUtils.styleOption(questionLayout.findViewById(AppConfig._titels[idx]),
                questionLayout.findViewById(AppConfig._buts[idx]),
                "#00796b", "#ffffff");
        AppConfig.t_false++;
        AppConfig.currentQuiz.setTimedOutAnswer(rightAnswer);
        AppConfig._result.add(AppConfig.currentQuiz);
        AppConfig._timer.cancel();
    }

    /**
     * Highlights the correct option, counts a miss and records the question via setRightAnswer.
     */
    public static void showRightAnswer(View questionLayout) {
        // checkAnswer also calls this for a wrong choice, after it has coloured the chosen option
        // red.
        AppConfig.currentQuiz = new StringHolder();
        AppConfig.currentQuiz.setQuestion(((TextView)questionLayout.findViewById(AppConfig.questionIds[0])).getText().toString());
        int idx = Integer.valueOf(rightIndex);
        QuizUtils.styleOption(questionLayout.findViewById(AppConfig._titels[idx]),
                questionLayout.findViewById(AppConfig._buts[idx]),
                "#00796b", "#ffffff");
        AppConfig.t_false++;
        AppConfig.currentQuiz.setRightAnswer(rightAnswer);
        AppConfig._result.add(AppConfig.currentQuiz);
        AppConfig._timer.cancel();
    }

    /**
     * Disables specified view.
     */
    public static void disableView(View view) {
        view.setEnabled(false);
    }

    /**
     * Styles two wrong options and disables them.
     */
    public static void removeTwoWrongOptions(View parentView) {
        // Setting ch_tow to 1 marks this lifeline as used; the method itself never checks the
        // flag.
        AppConfig.ch_tow = 1;
        int correctIndex = Integer.valueOf(rightIndex);
        // Each case colours two fixed indices other than the correct one with #673AB7 and disables
        // the controlIds entries at the same indices. For example, correct index 2 affects 0 and
        // 3. Option views and controls must therefore line up by index, and an index outside 0 to
        // 3 changes nothing.
        switch (correctIndex) {
            case 0:
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[1]), parentView.findViewById(AppConfig._buts[1]), "#673AB7", "#ffffff");
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[2]), parentView.findViewById(AppConfig._buts[2]), "#673AB7", "#ffffff");
                parentView.findViewById(QuizUtils.controlIds[1]).setEnabled(false);
                parentView.findViewById(QuizUtils.controlIds[2]).setEnabled(false);
                break;
            case 1:
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[0]), parentView.findViewById(AppConfig._buts[0]), "#673AB7", "#ffffff");
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[2]), parentView.findViewById(AppConfig._buts[2]), "#673AB7", "#ffffff");
                parentView.findViewById(QuizUtils.controlIds[0]).setEnabled(false);
                parentView.findViewById(QuizUtils.controlIds[2]).setEnabled(false);
                break;
            case 2:
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[0]), parentView.findViewById(AppConfig._buts[0]), "#673AB7", "#ffffff");
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[3]), parentView.findViewById(AppConfig._buts[3]), "#673AB7", "#ffffff");
                parentView.findViewById(QuizUtils.controlIds[0]).setEnabled(false);
                parentView.findViewById(QuizUtils.controlIds[3]).setEnabled(false);
                break;
            case 3:
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[0]), parentView.findViewById(AppConfig._buts[0]), "#673AB7", "#ffffff");
                QuizUtils.styleOption(parentView.findViewById(AppConfig._titels[1]), parentView.findViewById(AppConfig._buts[1]), "#673AB7", "#ffffff");
                parentView.findViewById(QuizUtils.controlIds[0]).setEnabled(false);
                parentView.findViewById(QuizUtils.controlIds[1]).setEnabled(false);
                break;
        }
    }

    /**
     * Applies an animation from animes to a view.
     */
    public static void startAnimation(Context context, View targetView, int animIndex, long durationMs) {
        // The loaded animation goes into the static left field, replaced on every call, and
        // durationMs is set on it after the view's startAnimation call.
        left = AnimationUtils.loadAnimation(context, animes[animIndex]);
        targetView.startAnimation(left);
        left.setDuration(durationMs);
    }

    /**
     * Retrieves Android ID from secure settings.
     */
    public static String getAndroidId(Context context) {
        // Also caches the id in AppConfig.wordA, which buildTitle passes to AppConfig.extractCode.
        AppConfig.wordA = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return AppConfig.wordA;
    }

    /**
     * Refreshes submission-status icon based on SharedPreferences data.
     */
    public static void refreshIcon(Context context, String prefKey, ImageView ic_find) {
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The icon is hidden (1 = GONE) only when two checks hold. reverseLower of the stored
        // value must equal the decrypted wordB, and its substringLower slice must equal the same
        // slice of AppHelper.readPref for "find". Both slices take their bounds from numericTable,
        // so a stored value shorter than those bounds throws. A missing key or a mismatch shows
        // the icon.
        if (AppConfig.prefs.contains(prefKey)) {
            if (QuizUtils.reverseLower(AppConfig.prefs.getString(prefKey, "")).equals(QuizScreenHelper.decryptText(AppConfig.wordB))
                    && QuizUtils.substringLower(AppConfig.prefs.getString(prefKey, "")).equals(QuizUtils.substringLower(AppHelper.readPref(context, "find")))) {
                setImageVisibility(ic_find, 1);
            } else {
                setImageVisibility(ic_find, 0);
            }
        } else {
            setImageVisibility(ic_find, 0);
        }
    }

    /**
     * Shows/hides an image view.
     * @param visibility 0 = VISIBLE, 1 = GONE
     */
    public static void setImageVisibility(ImageView imageView, int visibility) {
        // Values other than 0 or 1 leave the visibility unchanged.
        switch (visibility) {
            case 0:
                imageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the dialog's progress bars from a random row, giving the correct option the rn_one value.
     */
    public static void updateProgressBars() {
        // r is first a random position in rn_num and is then replaced by the value stored there.
        // That value becomes the row index into rn_one to rn_four, so every rn_num entry must be a
        // valid index into those arrays.
        Random rnd = new Random();
        int r = rnd.nextInt(AppConfig.rn_num.length - 0) ;
        r = AppConfig.rn_num[r];

        int correct = Integer.valueOf(rightIndex);

        // Each case rotates the four arrays so that rn_one always goes to the correct option's
        // bar. For example, correct index 2 puts rn_tow, rn_there, rn_one and rn_four into bars 0
        // to 3. pollIds 0 to 3 are the percent texts, paired with the progress bars at pollIds 5
        // to 8. AppConfig.dialog must already be set, as showPollDialog does.
        switch (correct) {
            case 0:
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[0]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[5]),
                        AppConfig.rn_one[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[1]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[6]),
                        AppConfig.rn_tow[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[2]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[7]),
                        AppConfig.rn_there[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[3]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[8]),
                        AppConfig.rn_four[r]);
                break;
            case 1:
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[0]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[5]),
                        AppConfig.rn_four[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[1]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[6]),
                        AppConfig.rn_one[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[2]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[7]),
                        AppConfig.rn_tow[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[3]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[8]),
                        AppConfig.rn_there[r]);
                break;
            case 2:
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[0]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[5]),
                        AppConfig.rn_tow[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[1]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[6]),
                        AppConfig.rn_there[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[2]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[7]),
                        AppConfig.rn_one[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[3]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[8]),
                        AppConfig.rn_four[r]);
                break;
            case 3:
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[0]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[5]),
                        AppConfig.rn_there[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[1]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[6]),
                        AppConfig.rn_four[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[2]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[7]),
                        AppConfig.rn_tow[r]);
                QuizUtils.animateProgress(AppConfig.dialog.findViewById(AppConfig.pollIds[3]),
                        AppConfig.dialog.findViewById(AppConfig.pollIds[8]),
                        AppConfig.rn_one[r]);
                break;
        }
    }

    /**
     * Builds a key string from the character at index 2, the short code and the title part.
     */
    public static String buildKey() {
        // Joins the character at index 2 of randomHex(), AppUtils.codePart() and buildTitle().
        // buildTitle reads AppConfig.wordA, so getAndroidId must have stored it first.
        final String key = new String(getKeyCharAt2() + AppUtils.codePart() + QuizUtils.buildTitle());
        return key;
    }

    /**
     * Binds copy-to-clipboard click listener.
     */
    protected static void bindCopyClick(Context context, View clickableView) {
        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Both the clip label and the clip text are the view's text, read at click time,
                // so later text changes are what gets copied.
                ClipData clipData = ClipData.newPlainText(((TextView) clickableView).getText(), ((TextView) clickableView).getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(context, context.getString(R.string.copy), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets up the option list adapter and its item click handler.
     */
    public static void setupOptionList(final Context context,View dialog) {
        // Stores the device id in wordA before computeScores runs, which ends by calling
        // QuizScreenHelper.buildKey.
        getAndroidId(context);
        QuizUtils.computeScores();
        AppConfig.answerPages = new ItemAdapter(context);
        ((ListView)dialog.findViewById(R.id.lst_b)).setAdapter(AppConfig.answerPages);
        ((ListView)dialog.findViewById(R.id.lst_b)).setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
                // position is 0-based, while q_t and the b_sh suffix use position + 1. For
                // example, the third item gives q_t 3 and "s_m3" or "b_m3", depending on the
                // language. _t_quation becomes the qu_all_shel or qu_all_bhel entry at that index
                // minus 1.
                AppUtils.unitIndex = position;
                int itemIndex = position + 1;
                AppConfig.q_t = itemIndex;
                AppConfig.besh_id = position;
                // If the resolved language equals neither su nor ba, b_sh and _t_quation keep
                // their previous values, but SelectActivity still opens.
                if (AppUtils.resolveLanguage(context, null).equals(AppConfig.su)){
                    AppConfig.b_sh = "s_m" + String.valueOf(itemIndex);
                    AppConfig._t_quation = AppConfig.qu_all_shel[itemIndex] - 1;
                }
                if (AppUtils.resolveLanguage(context, null).equals(AppConfig.ba)){
                    AppConfig.b_sh = "b_m" + String.valueOf(itemIndex);
                    AppConfig._t_quation = AppConfig.qu_all_bhel[itemIndex] - 1;
                }
                AppConfig.startActivityWithAnim(context,SelectActivity.class);
            }
        });
    }

    /** Returns the character at index 2 of QuizScreenHelper.randomHex(). */
    public static String getKeyCharAt2() {
        return "" + QuizScreenHelper.randomHex().charAt(2);
    }
}
