/*
 * Holds static view arrays, id tables and helpers that the quiz screen shares. These cover string
 * slicing, hex, DES and AES, option colouring through each option's layered background, enabling
 * option controls, two MediaPlayers for looping and one-shot sounds, and timers. After a choice,
 * startAnswerTimer blinks the chosen option and calls QuizScreen.checkAnswer. startCountdown then
 * pauses before loadQuestion and animateOptions show the next question, or ScoreActivity opens
 * after the last one. fillQuestionNumbers fills AppConfig.list with the values loadQuestion
 * queries, and all animateProgress runs share progressValue and mHandler.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class QuizUtils {

    public static LinearLayout[] topRowLayouts = new LinearLayout[5];
    public static LinearLayout[] bottomRowLayouts = new LinearLayout[5];
    public static RelativeLayout[] buttonRowLayouts = new RelativeLayout[5];
    public static EditText[] answerInputs = new EditText[2];
    public static TextView[] questionViews = new TextView[12];
    public static ListView[] listViews = new ListView[2];

    /**
     * reverseLower and substringLower read entries of this table as substring bounds, so changing
     * an entry changes which characters those comparisons use.
     */
    public static int[] numericTable = {
            5,  1, 14,  2,  5,  6,  0,
            2, 22, 13, 20, 10,  9,  7,
            12, 0,  0,  8,  9, -1, -2,
            5,  3,  7,  4,  8,  6, 10,
            10, 11,13,  1, 14,  2,  3,
            15, 18, 16, 2, -3

    };

    public static int[] layoutIds = {R.id.l_0, R.id.l_1, R.id.l_2, R.id.f_l};

    public static int[] listItemIds = {R.id.li_0, R.id.li_1, R.id.li_2, R.id.li_3, R.id.li_4};

    public static int[] valueIds = {R.id.v0, R.id.v1, R.id.v2, R.id.v3, R.id.v4};

    public static int[] editIds = {R.id.e0, R.id.e1};

    public static int[] buttonIds = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5, R.id.b6, R.id.b7};

    public static int[] textIds = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.l0};

    public static int[] hintStringIds = {
            R.string.h1, R.string.h2, R.string.h3, R.string.h4, R.string.h5,
            R.string.h6, R.string.h7, R.string.h8, R.string.h9, R.string.h10,
            R.string.h11, R.string.h12, R.string.h13, R.string.h14
    };

    public static int[] rzIds = {R.id.rz_1, R.id.rz_2,R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8, R.id.l0,R.id.t12};

    /** Merges multiple double arrays into one. */
    public static double[] concatArrays(double[]... arrays) {
        // Works in two passes: the first sums the lengths to size the result, and the second
        // copies each array at a running offset. For example, lengths 2 and 3 give 5 slots, with
        // the second array starting at 2. A null argument array throws NullPointerException.
        int total = 0;
        for (double[] arr : arrays) {
            total += arr.length;
        }
        double[] result = new double[total];
        int offset = 0;
        for (double[] arr : arrays) {
            System.arraycopy(arr, 0, result, offset, arr.length);
            offset += arr.length;
        }
        return result;
    }

    /** Returns base value constant. */
    public static double getBaseValue() {
        // DisplayUtils.buildCharsFromRange multiplies its end index by this value.
        return 37.148796;
    }

    /** Reverses and lowercases a subsequence determined by table index. */
    public static String reverseLower(String source) {
        // Takes the characters from one numericTable entry up to, but not including, another, then
        // reverses and lowercases them. A source shorter than the end bound throws an index
        // exception.
        return new StringBuilder(source.subSequence(numericTable[22], numericTable[29]))
                .reverse().toString().toLowerCase();
    }

    /** Returns a lowercased substring determined by table indices. */
    public static String substringLower(String source) {
        // Same slicing as reverseLower, without the reversal and with different table entries.
        return new StringBuilder(source.subSequence(numericTable[15], numericTable[34]))
                .toString().toLowerCase();
    }

    /** Converts byte array to uppercase hex string. */
    public static String toHex(byte[] bytes) {
        final String alphabet = "0123456789ABCDEF";
        StringBuffer result = new StringBuffer(2 * bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            // The high nibble is shifted and masked, so sign extension of negative bytes is
            // dropped: byte -1 gives "FF" and 10 gives "0A".
            result.append(alphabet.charAt((bytes[index] >> 4) & 0x0f));
            result.append(alphabet.charAt(bytes[index] & 0x0f));
        }
        return result.toString();
    }

    /** Encrypts data using DES with provided key string. Key must be exactly 8 characters. */
    public static String encryptDes(final String key, String cleanText) throws Exception {
        // Only the character count is checked. Cipher.getInstance("DES") uses the provider's
        // default mode and padding.
        if (key == null || key.length() != 8) {
            throw new Exception("stop wasting your time!");
        }
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] encryptedData = cipher.doFinal(cleanText.getBytes());
        return toHex(encryptedData);
    }

    /** Fills AppConfig.questionNumbers from the two AppNavigator tables, then builds the key. */
    public static void computeScores() {
        // Loops over 2 rows and 8 columns, appending 16 values to questionNumbers without clearing
        // it, so each further call adds another 16. Each value is round(tableB) × round(tableA +
        // toDegrees(weightsA[row]) × ceil(tableA) + round(tableB)), cast to int.
        for (int outerIndex = 0; outerIndex < 2; outerIndex++) {
            for (int innerIndex = 0; innerIndex < 8; innerIndex++) {
                AppConfig.questionNumbers.add(
                        (int) (Math.round(AppNavigator.tableB[outerIndex][innerIndex])
                                * Math.round(AppNavigator.tableA[outerIndex][innerIndex]
                                + Math.toDegrees(AppNavigator.weightsA[outerIndex])
                                * Math.ceil(AppNavigator.tableA[outerIndex][innerIndex])
                                + Math.round(AppNavigator.tableB[outerIndex][innerIndex]))));
            }
        }
        QuizScreenHelper.buildKey();
    }

    /** Shows toast with a title from resource array at given index. */
    public static void showToast(Context context, int titleIndex) {
        // titleIndex must be a valid index of AppConfig.titleIds, and each entry there must be a
        // string resource id.
        Toast.makeText(context,
                context.getResources().getString(AppConfig.titleIds[titleIndex]),
                Toast.LENGTH_LONG).show();
    }

    /** Returns the character at index 8 of QuizScreenHelper.randomHex(). */
    public static String getKeyCharAt8() {
        // Requires randomHex() to return at least 9 characters.
        return new String("" + QuizScreenHelper.randomHex().charAt(8));
    }

    /** Launches an activity with a slide-in-from-right transition. */
    public static void startActivityWithAnim(Context launcher, Class activityClass) {
        // launcher must be an Activity. Any other Context starts the activity and then throws
        // ClassCastException at the transition call.
        launcher.startActivity(new Intent(launcher, activityClass));
        ((Activity) launcher).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /** On click, passes the lowercased second input's text to AppNavigator.saveFindCode. */
    public static void bindSearchButton(final Context context) {
        // questionViews[2] and answerInputs[1] must be assigned before this runs; the input text
        // is read when the view is clicked.
        questionViews[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.saveFindCode(
                        answerInputs[1].getText().toString().toLowerCase(), context);
            }
        });
    }

    // Quiz-screen helpers: sound playback, answer option styling, timers and progress animation.
    public static MediaPlayer mp1 , mp2;
    private static SoundPool soundPool ;

    /**
     * The Handler binds to the looper of the thread that first loads this class, so that must be
     * the main thread for animateProgress's UI posts.
     */
    public static Handler mHandler = new Handler();
    public static int progressValue = 0;

    /**
     * Order matters. Indices 0 to 3 are the four answer options used by disableOptions and
     * enableFirstFour, and index 6 is the countdown text.
     */
    public static int[] controlIds = new int[]{
            R.id.one,
            R.id.tow,
            R.id.there,
            R.id.f_our,
            R.id.vol,
            R.id.amar,
            R.id.t_im,
            R.id.tow_ans,
            R.id.ask_all,
            R.id.b_tim,
            R.id.ic_vol,
            R.id.btn_setting};

    public static boolean is_p1 = false;
    public static boolean is_p2 = false;

    public static int s_time = 5;
    /**
     * p is Base64 text. The UTF-8 bytes of k are cut or zero-padded to 16 bytes, e.g. 20 bytes
     * keep the first 16 and 10 bytes get 6 zeros. The same 16 bytes serve as key and IV. A wrong
     * key or bad padding throws.
     */
    public static String decryptAes(String p , String k) throws Exception{
        Cipher ci = Cipher.getInstance("AES/CBC/PKCS5Padding");

        byte[] keyb = new byte[16];
        byte[] b = k.getBytes("UTF-8");
        int len = b.length;
        if(len > keyb.length){len = keyb.length;}
        System.arraycopy(b, 0, keyb, 0 , len);
        SecretKeySpec keys = new SecretKeySpec(keyb , "AES");
        IvParameterSpec iv = new IvParameterSpec(keyb);
        ci.init(Cipher.DECRYPT_MODE, keys, iv);
        byte[] res = ci.doFinal(Base64.decode(p, Base64.DEFAULT));
        return new String(res , "UTF-8");
    }


    /**
     * enable all option views
     */
    public static void enableAllOptions(View v){
        // Covers every controlIds entry, not only indices 0 to 3. An id missing from v gives a
        // null view, and setEnabled then throws.
        for(int i : controlIds){
            (v.findViewById(i)).setEnabled(true);
        }
    }

    /**
     * disable the first four option views
     */
    public static void disableOptions(View v){
        // Only indices 0 to 3 are disabled; the other views keep their state.
        for(int i=0;i<=3;i++){
            (v.findViewById(controlIds[i])).setEnabled(false);
        }
    }


    /**
     * The reverse of disableOptions; animateOptions calls it each time a new question appears.
     */
    public static void enableFirstFour(View v){
        for(int i=0;i<=3;i++){
            (v.findViewById(controlIds[i])).setEnabled(true);
        }
    }

    /**
     * Clears the green, red, #673AB7 or #FFC300 colouring left from the previous question.
     */
    public static void resetTitles(View v){
        for(int i=0;i<=3;i++){
            // Resets all four options to a white background with black text.
            styleOption(v.findViewById(AppConfig._titels[i]),v.findViewById(AppConfig._buts[i]),"#ffffff","#000000");
        }
    }

    /**
     * QuizScreen.buildKey appends this after its own parts, so wordA must already hold the device
     * id.
     */
    public static String buildTitle(){
        String tmp = "";
        tmp += QuizUtils.getKeyCharAt8();
        tmp += AppConfig.extractCode(AppConfig.wordA);
        return tmp;
    }


    //صوتەیەکی "1"
    public static void playSong1(Context c , String n){
        try{
            // openFd needs the asset stored uncompressed. The path is "songs/<n>.mp3".
            AssetFileDescriptor file = c.getAssets().openFd("songs/" + n + ".mp3");

            // Each call replaces mp1 with a fresh player and releases the one before.
            if(mp1 != null){
                mp1.release();
            }
            mp1 = new MediaPlayer();
            // The descriptor's start offset and length pick out the mp3 within the app's packaged
            // assets.
            mp1.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());

            file.close();
            mp1.prepare();
            mp1.setLooping(true);
            mp1.setVolume(1.0f,1.0f);

            if(soundPool != null){
                soundPool.release();
            }
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

            // A freshly prepared player is not playing, so this branch always starts it. is_p1 is
            // set only here.
            if(!mp1.isPlaying()){
                is_p1 = true;
                mp1.start();
            }
        }catch(Exception p){
            p.printStackTrace();
        }
    }
    //صوتەی دووەم
    public static void playSong2(Context c , String n){
        try{
            AssetFileDescriptor file2 = c.getAssets().openFd("songs/" + n + ".mp3");

            if(mp2 != null){
                mp2.release();
            }
            mp2 = new MediaPlayer();
            mp2.setDataSource(file2.getFileDescriptor(), file2.getStartOffset(), file2.getLength());

            file2.close();
            mp2.prepare();
            // Plays once, unlike playSong1, which loops.
            mp2.setLooping(false);
            mp2.setVolume(1.0f,1.0f);

            if(soundPool != null){
                soundPool.release();
            }
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

            // is_p2 stays true after the one-shot sound finishes and is reset only by stopSong2.
            if(!mp2.isPlaying()){
                is_p2 = true;
                mp2.start();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static void stopSong1(){
        is_p1 = false;
        // The null check covers calls made before any song was loaded.
        if(mp1 != null){
            mp1.stop();
        }
    }
    public static void stopSong2(){
        is_p2= false;
        if(mp2 != null){
            mp2.stop();
        }
    }

    /**
     * Entry point for the remove-two-options lifeline; it only delegates to QuizScreen.
     */
    public static void showAnswer(View v){
        QuizScreen.removeTwoWrongOptions(v);
    }
    public static void showPollDialog(View v , final Context c){

        // ch_assist marks the poll lifeline as used; this method does not check it beforehand.
        AppConfig.ch_assist = 1;

        AppConfig.dialog = new Dialog(c);

        AppConfig.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppConfig.dialog.setContentView(R.layout.as_dg);

        AppConfig.applyFonts(c , AppConfig.dialog.getWindow().getDecorView());

        // Must run after setContentView, because updateProgressBars looks up pollIds views inside
        // AppConfig.dialog.
        QuizScreen.updateProgressBars();

        ( AppConfig.dialog.findViewById(AppConfig.pollIds[4])).setOnClickListener(
        new View.OnClickListener(){
            public void onClick(View v){
                AppConfig.dialog.dismiss();
            }
        });

        AppConfig.dialog.show();
        // Applied after show(), this makes the dialog span the full width while its height wraps
        // the content.
        AppConfig.dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * v must be a TextView. view must be a RelativeLayout whose LayerDrawable background has layer
     * R.id.clshp, a RotateDrawable wrapping a GradientDrawable. Otherwise a ClassCastException
     * follows. Colors must parse, e.g. "#FFC300".
     */
    public static void styleOption(final View v, final View view, final String colorCode, final String fg){
        ((TextView) v).setTextColor(Color.parseColor(fg));
        LayerDrawable lyrDwbl = (LayerDrawable) ((RelativeLayout)view).getBackground();
        final RotateDrawable rdBase1 = (RotateDrawable) lyrDwbl.findDrawableByLayerId(R.id.clshp);
        final GradientDrawable gBase1 = (GradientDrawable) rdBase1.getDrawable();
        gBase1.setColor(Color.parseColor(colorCode));
    }


     /**
      * The four choice views get animation 3 with durations of 1000, 1200, 1400 and 1600 ms, so
      * they finish one after another. The options are then re-enabled and reset to white.
      */
     public static void animateOptions(final Context c , final View v){
        // Start delays are staggered 200 ms apart, from 1000 to 1600 ms.
        QuizScreen.startAnimation(c , v.findViewById(AppConfig.choiceIds[0]) , 3 , 1000);
        QuizScreen.startAnimation(c , v.findViewById(AppConfig.choiceIds[1]) , 3 , 1200);
        QuizScreen.startAnimation(c , v.findViewById(AppConfig.choiceIds[2]) , 3 , 1400);
        QuizScreen.startAnimation(c , v.findViewById(AppConfig.choiceIds[3]) , 3 , 1600);
        enableFirstFour(v);
        resetTitles(v);
     }

    public static void startCountdown(final Context c , final View v){
        // Waits _Ntime seconds, e.g. 5 gives 5000 ms. Each tick cancels _timer, so the question
        // countdown stays stopped during the pause.
        AppConfig._next = new CountDownTimer(AppConfig._Ntime * 1000L, 1000){
            @Override
            public void onTick(long ms){
                AppConfig._timer.cancel();
            }

            // The counter view gets t_current before loadQuestion increments it. The row for list
            // index _from is then loaded from table b_sh by column zn.
            @Override
            public void onFinish(){
                ((TextView)(v.findViewById(AppConfig.textIds[0]))).setText(String.valueOf(AppConfig.t_current));
                QuizScreen.loadQuestion(c, v.findViewById(AppConfig.questionIds[0]), v.findViewById(AppConfig.questionIds[1]), v.findViewById(AppConfig.questionIds[2]), v.findViewById(AppConfig.questionIds[3]), v.findViewById(AppConfig.questionIds[4]), AppConfig.b_sh, "zn", AppConfig._from);
                animateOptions(c,v);
                AppConfig._timer.cancel();
                // The question countdown restarts only after the next question has been loaded.
                AppUtils.startCountdown(v, AppConfig._time, ((TextView)v.findViewById(controlIds[6])), c);
            }
        }.start();
     }


    public static void startAnswerTimer(final Context c , final View v , final int g){
        // Runs 1200 ms with 200 ms ticks. The step is the remaining ms divided by 200, e.g. 799 ms
        // gives 3. Steps 1 to 4 blink the chosen option; other steps change nothing.
        AppConfig._next = new CountDownTimer(1200, 200){
            @Override
            public void onTick(long ms){
                // Called on every tick, including ticks whose step matches no case.
                AppUtils.loadAnswerSound(c,"yes");
                String l = "" + ms / 200;
            switch(Integer.valueOf(l)){
                    case 1:
                    styleOption(v.findViewById(AppConfig._titels[g]),v.findViewById(AppConfig._buts[g]),"#FFC300","#000000");
                    break;
                case 2:
                    styleOption(v.findViewById(AppConfig._titels[g]),v.findViewById(AppConfig._buts[g]),"#ffffff","#000000");
                    // The tick sound plays only in the white phases, steps 2 and 4, and only when
                    // both settings are "yes".
                    if(AppConfig.allow_M.equals("yes") && AppConfig.just_answer == "yes"){
                        playSong2(c , "tick");
                    }
                        break;
                    case 3:
                    styleOption(v.findViewById(AppConfig._titels[g]),v.findViewById(AppConfig._buts[g]),"#FFC300","#000000");

                        break;
                    case 4:
                    styleOption(v.findViewById(AppConfig._titels[g]),v.findViewById(AppConfig._buts[g]),"#ffffff","#000000");
                    if(AppConfig.allow_M.equals("yes") && AppConfig.just_answer == "yes"){
                        playSong2(c , "tick");
                    }
                        break;
                }
            }

            @Override
            public void onFinish(){
                // The condition means t_current <= _t_quation. Within that range the next question
                // follows the pause; otherwise the score screen opens.
                if(AppConfig.t_current<AppConfig._t_quation+1){
                    // g is an option index from 0 to 3; questionIds[g+1] is that option's view,
                    // since index 0 is the question.
                    QuizScreen.checkAnswer(v, v.findViewById(AppConfig.questionIds[g+1]), v.findViewById(AppConfig._titels[g]), v.findViewById(AppConfig._buts[g]), g, c);
                    // Options are disabled once the answer has been judged, so no second choice
                    // can be made during the pause.
                    disableOptions(v);
                    startCountdown(c,v);
                    AppConfig._timer.cancel();
                    // The question countdown is also started in the pause's onFinish, and every
                    // tick of the pause cancels AppConfig._timer.
                    AppUtils.startCountdown(v, AppConfig._time, ((TextView)v.findViewById(controlIds[6])), c);
                }else{
                    // After the last question the answer is still judged, and the options are
                    // disabled, before ScoreActivity opens.
                    QuizScreen.checkAnswer(v, v.findViewById(AppConfig.questionIds[g+1]), v.findViewById(AppConfig._titels[g]), v.findViewById(AppConfig._buts[g]), g, c);
                    disableOptions(v);
                    //show new Page
                    AppConfig.startActivityWithAnim(c , ScoreActivity.class);
                    AppConfig._timer.cancel();
                }
            }
        }.start();
    }

    /**
     * Vertical two-color gradient with square corners; _th2 builds the same.
     */
    public static void setGradientBackground(View v, int color1 , int color2) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {color1,color2});
        gd.setCornerRadius(0f);
        v.setBackgroundDrawable(gd);

    }

    public static void _th2(View viw, int c1, int c2) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {c1,c2});
        gradientDrawable.setCornerRadius(0f);
        viw.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Counts from 0 to c, one step every 50 ms, so c = 40 takes about 2 s. progressValue is static and
     * reset only at the end, so overlapping runs share the counter.
     */
    public static void animateProgress(final TextView t , final ProgressBar p , final int c){
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected void onPreExecute(){
                    t.setText("%" + String.valueOf(0));
            }

            @Override
            protected Void doInBackground(Void[] p1){
                // Runs on the background thread; each step's view update is posted through
                // mHandler and reads progressValue when it runs.
                while(progressValue < c){
                    // Sleep for 50 milliseconds. Just to display the progress slowly
                    try{
                        Thread.sleep(50);
                    }catch(InterruptedException e){
                        e.printStackTrace();
                    }
                    progressValue++;
                    // Update the progress bar
                    mHandler.post(new Runnable(){
                        @Override
                        public void run(){
                            p.setProgress(progressValue);
                            t.setText("%" + String.valueOf(progressValue));
                        }
                    });
                }
                progressValue = 0;
                p.setProgress(c);
                return null;
            }

            @Override
            protected void onPostExecute(Void result){
                // onPostExecute runs on the main thread and leaves the text at exactly c.
                t.setText("%" + String.valueOf(c));
            }
        }.execute();
    }

    /**
     * Appends 0 to z-1 without clearing and returns a view of the first z entries. On an empty
     * list, z = 3 gives [0, 1, 2]. On a non-empty list, it returns older entries.
     */
    public static Collection<Integer> reza_rn(int z){
        for(int i=0;i<z;i++){
            AppConfig.list.add(i);
        }
        return AppConfig.list.subList(0, z);
    }

    /**
     * The argument n is overridden when b_sh starts with one of these prefixes; otherwise the
     * passed value is kept.
     */
    public static void fillQuestionNumbers(int n){
        if(AppConfig.b_sh.startsWith("s_m")){
            n = AppConfig.qu_all_shel[AppConfig.q_t];

        }
        if(AppConfig.b_sh.startsWith("b_m")){
            n = AppConfig.qu_all_shel[AppConfig.q_t];

        }
        // The fixed set sizes are 100, 125 or 60; none of these prefixes matches a b_sh built as
        // "s_m" or "b_m".
        if(AppConfig.b_sh.startsWith("s_GI")){
            n = 100;
        }
        if(AppConfig.b_sh.startsWith("s_GK")){
            n = 125;
        }
        if(AppConfig.b_sh.startsWith("s_Ni")){
            n = 60;
        }
        if(AppConfig.b_sh.startsWith("b_GI")){
            n = 100;
        }
        if(AppConfig.b_sh.startsWith("b_GK")){
            n = 125;
        }
        if(AppConfig.b_sh.startsWith("b_Ni")){
            n = 60;
        }

        // Fills the list with 0 to n inclusive, so n = 60 gives 61 entries.
        AppConfig.list.clear();
        for(int i=0;i<=n;i++){
            AppConfig.list.add(i);

        }
        // Prints each of the n + 1 entries to standard output.
        for(int s=0;s<=n;s++){
            System.out.println(AppConfig.list.get(s));
        }
    }
}
