/*
 * Runs the quiz question screen on static AppConfig state that it shares with the other screens,
 * such as t_current, _timer and ch_mu. onCreate makes this activity the click listener for every
 * control id, loads the question through QuizScreen.loadQuestion, then starts the countdown and
 * enables the options. onClick dispatches on the view id: mute toggle, four answer options, two
 * helpers, the score screen and a settings launcher run through MyTask. onResume resets the option
 * colors, restyles the screen and restarts the shared timer while questions remain. onStop stops
 * both songs and cancels that timer.
 */
package zalvivo.komlayetiq;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Question screen; the activity itself is the click listener for every id in QuizUtils.controlIds.
 */
public class QuestionActivity extends AppCompatActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.ask_la);
        AppConfig.prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        setTitle(null);
        // Every id in controlIds must exist in R.layout.ask_la, or findViewById returns null and this
        // loop throws.
        for(int id : QuizUtils.controlIds) {
            findViewById(id).setOnClickListener(this);
        }
        QuizUtils.fillQuestionNumbers(AppConfig._t_quation);
        AppUtils.applyThemeColor(QuestionActivity.this,findViewById(AppConfig.settingIds[5]),"#013e70",1250067);


        RelativeLayout rel = findViewById(R.id.thm_back);
        AppUtils.applyBackgroundImage(QuestionActivity.this,rel,"backPics");
        TextView txt_timer = findViewById(QuizUtils.controlIds[6]);
        AppUtils.loadQuestionTime(QuestionActivity.this,txt_timer,"45");
        AppUtils.loadPauseTime(QuestionActivity.this,"3");
        // Resets the shared question counter to 1 each time this screen is created; the amar case
        // and the timer check in onResume both read it.
        AppConfig.t_current = 1;


    // loadQuestion receives the five views named in questionIds, plus b_sh, the literal "zn" and
    // _from.
    QuizScreen.loadQuestion(
        QuestionActivity.this,
        findViewById(AppConfig.questionIds[0]),
        findViewById(AppConfig.questionIds[1]),
        findViewById(AppConfig.questionIds[2]),
        findViewById(AppConfig.questionIds[3]),
        findViewById(AppConfig.questionIds[4]),
        AppConfig.b_sh,
        "zn",
        AppConfig._from
);
        // This is the same view as txt_timer above, since both use controlIds[6].
        TextView txt_dimeer = findViewById(QuizUtils.controlIds[6]);


        AppUtils.startCountdown(getWindow().getDecorView(),AppConfig._time,txt_dimeer,this);
        QuizUtils.enableFirstFour(getWindow().getDecorView());
        QuizUtils.enableAllOptions(getWindow().getDecorView());
        AppUtils.applyBackgroundMusic(QuestionActivity.this,"backMus");
    }

    @Override
    public void onClick(View v) {
        // Every click, including the mute button and the helpers, replaces AppConfig.currentQuiz
        // with a new StringHolder before the switch runs.
        AppConfig.currentQuiz = new StringHolder();
        switch (v.getId()) {
            case R.id.vol:
                // A ch_mu of 0 means sound is on: a click flips it to 1, shows the off icon, sets
                // allow_M and just_answer to "no" and stops both songs. The other branch reverses
                // each step and plays selected_music.
                if (AppConfig.ch_mu == 0) {
                    AppConfig.ch_mu = 1;
                    ImageView im = findViewById(QuizUtils.controlIds[10]);
                    im.setImageDrawable(getResources().getDrawable(R.drawable.ic_of_vol));
                    AppConfig.allow_M = "no";
                    QuizUtils.stopSong1();
                    QuizUtils.stopSong2();
                    AppConfig.just_answer = "no";

                } else {
                    AppConfig.ch_mu = 0;
                    ImageView im = findViewById(QuizUtils.controlIds[10]);
                    im.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume));
                    AppConfig.allow_M = "yes";
                    AppConfig.just_answer = "yes";
                    QuizUtils.playSong1(this,AppConfig.selected_music);
                }
                break;
            case R.id.one:
                // v.findViewById searches only inside the clicked option, so _titels[0] and
                // _buts[0] have to be children of R.id.one; onResume resets the "#FFC300" and
                // "#000000" styling to "#FFFFFF" and "#000000".
                QuizUtils.styleOption(v.findViewById(AppConfig._titels[0]),v.findViewById(AppConfig._buts[0]),"#FFC300","#000000");
                QuizUtils.disableOptions(getWindow().getDecorView());
                // The options are disabled before the answer timer starts. The four option cases
                // differ only in their child ids and in the index, 0 to 3, passed here.
                QuizUtils.startAnswerTimer(this,getWindow().getDecorView(),0);
                break;
            case R.id.tow:
                QuizUtils.styleOption(v.findViewById(AppConfig._titels[1]),v.findViewById(AppConfig._buts[1]),"#FFC300","#000000");
                QuizUtils.disableOptions(getWindow().getDecorView());
                QuizUtils.startAnswerTimer(this,getWindow().getDecorView(),1);
                break;
            case R.id.there:
                QuizUtils.styleOption(v.findViewById(AppConfig._titels[2]),v.findViewById(AppConfig._buts[2]),"#FFC300","#000000");
                QuizUtils.disableOptions(getWindow().getDecorView());
                QuizUtils.startAnswerTimer(this,getWindow().getDecorView(),2);
                break;
            case R.id.f_our:
                QuizUtils.styleOption(v.findViewById(AppConfig._titels[3]),v.findViewById(AppConfig._buts[3]),"#FFC300","#000000");
                QuizUtils.disableOptions(getWindow().getDecorView());
                QuizUtils.startAnswerTimer(this,getWindow().getDecorView(),3);
                break;
            case R.id.tow_ans:
                // The helper runs only while ch_tow is 0; any other value shows toast resource 4.
                // The ask_all case below follows the same rule with ch_assist.
                if (AppConfig.ch_tow == 0) {
                    QuizScreen.removeTwoWrongOptions(getWindow().getDecorView());
                } else {
                    AppUtils.showToastResource(this, 4);
                }
                break;

            case R.id.ask_all:
                if (AppConfig.ch_assist == 0) {
                    QuizUtils.showPollDialog(getWindow().getDecorView(),this);
                } else {
                    AppUtils.showToastResource(this, 4);
                }
                break;
            case R.id.amar:
                // Because onCreate sets t_current to 1, a click here first shows toast resource 3;
                // the score screen opens only after the counter has been raised to 2 or more.
                if (AppConfig.t_current < 2) {
                    AppUtils.showToastResource(this, 3);
                } else {
                    AppConfig.startActivityWithAnim(QuestionActivity.this, ScoreActivity.class);

                }
                break;
            case R.id.btn_setting:
                // A new MyTask is built on each click because an AsyncTask instance can be
                // executed only once.
                MyTask myTask = new MyTask(QuestionActivity.this);
                myTask.execute("parameter");
                break;
            default:
                return;
        }

    }
    /**
     * Shows an indeterminate progress dialog, launches ProfileSettingsActivity through
     * AppConfig.startActivityWithAnim, and dismisses the dialog in onPostExecute.
     */
    public class MyTask extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private Context context;

        public MyTask(Context context) {
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            // The dialog uses this activity as its context, an empty title and the given message,
            // and it stays up until onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(QuestionActivity.this, "", "\u06a9\u06d5\u0645\u06ce\u06a9 \u0686\u0627\u0648\u06d5\u0631\u0648\u0627\u0646 \u0628\u06d5...", true);
            progressDialog.show();
        }


        @Override
        protected String doInBackground(String... params) {

            progressDialog.setProgress(50);
            AppConfig.startActivityWithAnim(QuestionActivity.this, ProfileSettingsActivity.class);
            return "finish";

        }

        @Override
        protected void onPostExecute(String result) {
                progressDialog.dismiss();

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Indexes 0 to 3 reset all four options to "#FFFFFF" and "#000000", which clears the
        // highlight applied in onClick.
        for (int i = 0; i <= 3; i++) {
            QuizUtils.styleOption(findViewById(AppConfig._titels[i]),findViewById(AppConfig._buts[i]),"#FFFFFF","#000000");
        }
        AppUtils.loadAnswerSound(QuestionActivity.this,"yes");
        AppUtils.applyBackgroundMusic(QuestionActivity.this,"backMus");
        AppUtils.applyThemeColor(QuestionActivity.this,findViewById(AppConfig.settingIds[5]),"#013e70",1250067);
        RelativeLayout rel = findViewById(R.id.thm_back);
        AppUtils.applyBackgroundImage(QuestionActivity.this,rel,"backPics");
        TextView txt_timer = findViewById(QuizUtils.controlIds[6]);
        AppUtils.loadQuestionTime(QuestionActivity.this,txt_timer,"45");
        AppUtils.loadPauseTime(QuestionActivity.this,"3");
        getWindow().getDecorView().invalidate();
        // The speaker icon and just_answer follow back_music here, not ch_mu, and back_music has
        // to be non-null; the off branch also stops both songs.
        if (AppConfig.back_music.equals("yes")) {
            ImageView im = findViewById(QuizUtils.controlIds[10]);
            im.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume));
            AppConfig.just_answer = "yes";
        } else {
            ImageView im = findViewById(QuizUtils.controlIds[10]);
            im.setImageDrawable(getResources().getDrawable(R.drawable.ic_of_vol));
            QuizUtils.stopSong1();
            QuizUtils.stopSong2();
            AppConfig.just_answer = "no";

        }
        // The shared timer restarts only while questions remain: with _t_quation at 10, a
        // t_current of 10 starts it and 11 does not. _timer must be non-null here, unlike in
        // onStop, which checks for null.
        if (AppConfig.t_current <= AppConfig._t_quation) {
            AppConfig._timer.start();
        }
        AppConfig.applyFonts(QuestionActivity.this,getWindow().getDecorView());

    }
    @Override
    public void onBackPressed() {
        // Back shows the action dialog instead of leaving the screen directly.
        AppUtils.showActionDialog(QuestionActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        QuizUtils.stopSong1();
        QuizUtils.stopSong2();
        // Cancelling here pairs with the restart in onResume, so the timer is stopped while the
        // screen is not visible.
        if(AppConfig._timer != null){
            AppConfig._timer.cancel();
        }

    }
}
