/*
 * Static helpers for the quiz screens, most of which attach click handlers and colours to views
 * held in QuizUtils' static arrays. QuizUtils.questionViews, answerInputs and topRowLayouts must
 * therefore be populated before setupSendButton, setupHeader, applyTheme or setupSmsDialog run.
 * Confirmation dialogs go through the shared KinfoDbHelper.dialogBuilder, and the last dialog
 * shown is kept in dialog. buildSeed and buildHash derive a key string from AppConfig, QuizScreen
 * and AppNavigator values, while readPref, setupHeader and applyTheme each reassign
 * AppConfig.prefs to the same private preferences file.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppHelper{
    public static AlertDialog dialog;
    /**
     * Built once at class load from ten references to the same AppNavigator.weightsB array.
     */
    static double[] amounts = QuizUtils.concatArrays(AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB,AppNavigator.weightsB);
    int counter = 0;

    public static void showToast(Context c, int rz){
        // rz is an index into AppConfig.titleIds, not a resource id. The id found there is
        // resolved to text before the long toast is shown.
        Toast toast = Toast.makeText(c, c.getResources().getString(AppConfig.titleIds[rz]),Toast.LENGTH_LONG);
        toast.show();
    }
    public static String getNumberLabel(Context context){
      String string = context.getString(R.string.nm1);
      return string;
    }
    public static String getMessageLabel(Context context){
        String mail = context.getString(R.string.nm2);
        return mail;
    }
    // Cuts the chunk between the stored bounds and turns its numeric value into a character.
    public static String decodeChunk(String response, int contentLength) {
        if (response.length() >= 2) {
            return toChar(response.substring(DisplayUtils.indexGroupB[contentLength], DisplayUtils.indexGroupC[contentLength]));
        }
        return response;
    }
    // Turns a numeric string of two or more digits into the character with that code.
    public static String toChar(String s) {
        // One-character text comes back unchanged. Longer text must be all digits, or parseInt
        // throws NumberFormatException. The int is narrowed to char, so "97" yields "a" and only
        // the low 16 bits of larger numbers survive.
        if (s.length() >= 2) {
            return "" + (char) (Integer.parseInt(s));
        } else {
            return s;
        }
    }
    public static String buildHash(){
        try {
            // The plaintext is QuizScreenHelper.firstFive of AppConfig.hint followed by what
            // AppConfig.extractSuffix keeps of buildSeed's output. That goes to
            // QuizUtils.encryptDes with AppNavigator's typed text lowercased. The result of
            // QuizUtils.substringLower is lowercased again and stored in AppConfig.wordB.
            AppConfig.wordB = QuizUtils.substringLower(QuizUtils.encryptDes(QuizScreenHelper.firstFive(AppConfig.hint) + AppConfig.extractSuffix(buildSeed()), AppNavigator.getTypedText().toLowerCase())).toLowerCase();
        }
        catch (Exception e)
        {
            // On any failure the stack trace is printed and whatever AppConfig.wordB already held
            // is returned.
            e.printStackTrace();
        }
        return AppConfig.wordB;
    }
    public static String readPref(Context context, String r){
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // An empty stored string is treated the same as a missing key.
        String obj = (AppConfig.prefs.contains(r) && !AppConfig.prefs.getString(r, "").equals("")) ? AppConfig.prefs.getString(r, "") : null;
        return obj.toString();
    }
    public static void preloadString(Context c){
        c.getString(R.string.st);
    }
    public static String buildSeed(){
        // The order of the two parts matters, because buildHash passes the joined string to
        // AppConfig.extractSuffix.
        return QuizScreen.buildKey() + AppConfig.getKey();
    }
    public static void setupSendButton(View view, Context context){
        QuizUtils.questionViews[2].setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View applyT) {
                                                // Each rule below is a separate if, so one tap can
                                                // show more than one toast. The thresholds are
                                                // QuizUtils.numericTable entries 1, 6, 15, 24 and
                                                // 29, compared with the lengths of answerInputs[0]
                                                // and answerInputs[1].
                                                if (QuizUtils.answerInputs[1].getText().length() < QuizUtils.numericTable[1] || QuizUtils.answerInputs[0].getText().length() < QuizUtils.numericTable[1]) {
                                                   showToast(context, 0);
                                                }
                                                if (QuizUtils.answerInputs[0].getText().length() > QuizUtils.numericTable[1] && QuizUtils.answerInputs[0].getText().length() < QuizUtils.numericTable[24] && QuizUtils.answerInputs[1].getText().length() > QuizUtils.numericTable[6]) {
                                                   showToast(context, 6);
                                                }
                                                if (QuizUtils.answerInputs[0].getText().length() >= QuizUtils.numericTable[24] && QuizUtils.answerInputs[1].getText().length() > QuizUtils.numericTable[15] && QuizUtils.answerInputs[1].getText().length() < QuizUtils.numericTable[29]) {
                                                   showToast(context, 1);
                                                }
                                                if (QuizUtils.answerInputs[0].getText().length() >= QuizUtils.numericTable[24] && QuizUtils.answerInputs[1].getText().length() > QuizUtils.numericTable[15] && QuizUtils.answerInputs[1].getText().length() < QuizUtils.numericTable[29]) {
                                                   showToast(context, 1);
                                                }
                                                // Only this rule does more than warn: when the first
                                                // field is at least table[24] long and the second at
                                                // least table[29], QuizUtils.bindSearchButton runs.
                                                if (QuizUtils.answerInputs[0].getText().length() >= QuizUtils.numericTable[24] && QuizUtils.answerInputs[1].getText().length() >= QuizUtils.numericTable[29]) {
                                                    QuizUtils.bindSearchButton(context);
                                                }
                                       }
                                   });
    }
    public static void setupCallDialog(Context context, TextView mapClick, String some, String call){
        mapClick.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The builder lives in a static field of KinfoDbHelper
                                            // and is replaced on every tap, so each tap builds a
                                            // fresh dialog showing call as its message.
                                            KinfoDbHelper.dialogBuilder = new AlertDialog.Builder(context);
                                            KinfoDbHelper.dialogBuilder.setMessage(call);
                                            KinfoDbHelper.dialogBuilder.setCancelable(true);

                                            KinfoDbHelper.dialogBuilder.setPositiveButton(context.getString(R.string.balle),
                                                    new DialogInterface.OnClickListener() {

                                                        public void onClick(DialogInterface dialog, int id) {

                                                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                                                            // Uri.encode turns "#" into "%23" before it is
                                                            // appended to some, because a bare "#" would begin
                                                            // the URI fragment and be dropped from the dialled
                                                            // number. ACTION_CALL dials at once and needs the
                                                            // CALL_PHONE permission granted at run time.
                                                            callIntent.setData(Uri.parse(Uri.parse(some) + Uri.encode("#")));

                                                            context.startActivity(callIntent);
                                                        }
                                                    });

                                            KinfoDbHelper.dialogBuilder.setNegativeButton(context.getString(R.string.labrden), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id){
                                                    dialog.cancel();
                                                }
                                            });

                                            dialog = KinfoDbHelper.dialogBuilder.create();
                                            dialog.show();
                                        }
                                    });
    }
    public static void setupHeader(Context context){
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        AppUtils.applyThemeColors(context, QuizUtils.topRowLayouts[3].getChildAt(0),"#013e70");
        LinearLayout melt = (LinearLayout)QuizUtils.topRowLayouts[3].getChildAt(0);
        // The header's first child must be a LinearLayout whose children at index 1 and 2 are
        // ImageViews, or the casts throw ClassCastException. Their layout ids are replaced with
        // entries from QuizUtils.rzIds.
        melt.setId(QuizUtils.rzIds[0]);
        ImageView bTN = (ImageView)melt.getChildAt(1);
        bTN.setId(QuizUtils.rzIds[9]);
        bTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                QuizUtils.startActivityWithAnim(context,VideoActivity.class);
            }
        });
        // The child at index 2 finishes the screen, so context must be an Activity or the cast
        // throws ClassCastException.
        ImageView bAcc = (ImageView)melt.getChildAt(2);
        bAcc.setId(QuizUtils.rzIds[1]);
        bAcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( ( Activity )context ).finish();
            }
        });
    }

    public static void applyTheme(Context context, String some){
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);

        // A stored non-empty colour under key some tints the backgrounds of questionViews 5, 6, 7
        // and 2 with SRC_ATOP and the text of 4 and 9. A stored empty value changes nothing. A
        // missing key uses AppConfig.them_color_sel, which ItemAdapter sets when it binds rows and
        // which must hold a parseable colour by then.
        if(AppConfig.prefs.contains(some)){
            if(!AppConfig.prefs.getString(some, "").equals("")){
                QuizUtils.questionViews[5].getBackground()
                        .setColorFilter(Color.parseColor(AppConfig.prefs.getString(some, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.questionViews[6].getBackground()
                        .setColorFilter(Color.parseColor(AppConfig.prefs.getString(some, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.questionViews[7].getBackground()
                        .setColorFilter(Color.parseColor(AppConfig.prefs.getString(some, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.questionViews[2].getBackground()
                        .setColorFilter(Color.parseColor(AppConfig.prefs.getString(some, "")), PorterDuff.Mode.SRC_ATOP);
                QuizUtils.questionViews[4].setTextColor(Color.parseColor(AppConfig.prefs.getString(some, "")));
                QuizUtils.questionViews[9].setTextColor(Color.parseColor(AppConfig.prefs.getString(some, "")));
            }
        }else {
            QuizUtils.questionViews[5].getBackground()
                    .setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.questionViews[6].getBackground()
                    .setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.questionViews[7].getBackground()
                    .setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.questionViews[2].getBackground()
                    .setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
            QuizUtils.questionViews[4].setTextColor(Color.parseColor(AppConfig.them_color_sel));
            QuizUtils.questionViews[9].setTextColor(Color.parseColor(AppConfig.them_color_sel));
        }
    }
    public static void setupSmsDialog(Context context, String some, String call){
        QuizUtils.questionViews[5].setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The dialog opens only once answerInputs[0] holds at
                                            // least four characters; otherwise a short
                                            // R.string.nawek toast is shown.
                                            if (QuizUtils.answerInputs[0].getText().length() >= 4) {
                                                KinfoDbHelper.dialogBuilder = new AlertDialog.Builder(context);
                                                KinfoDbHelper.dialogBuilder.setMessage(some);
                                                KinfoDbHelper.dialogBuilder.setCancelable(true);

                                                KinfoDbHelper.dialogBuilder.setPositiveButton(context.getString(R.string.balle),
                                                        new DialogInterface.OnClickListener() {

                                                            public void onClick(DialogInterface dialog, int id) {

                                                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:+15555550100"));
                                                                // The body joins the first input and
                                                                // questionViews[4]'s text with a newline, both read
                                                                // at the moment the user confirms. ACTION_VIEW with
                                                                // an sms: URI opens a messaging app with the text
                                                                // filled in rather than sending it.
                                                                sendIntent.putExtra("sms_body", QuizUtils.answerInputs[0].getText().toString() + "\n" + QuizUtils.questionViews[4].getText().toString());
                                                                context.startActivity(sendIntent);

                                                            }
                                                        });

                                                KinfoDbHelper.dialogBuilder.setNegativeButton(context.getString(R.string.labrden), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.cancel();
                                                    }
                                                });

                                                dialog = KinfoDbHelper.dialogBuilder.create();
                                                dialog.show();
                                            } else {
                                                Toast.makeText(context, context.getString(R.string.nawek),
                                                        Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
    }
}
