package zalvivo.komlayetiq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class QuizUtils {

    public static LinearLayout[] topRowLayouts = new LinearLayout[5];
    public static LinearLayout[] bottomRowLayouts = new LinearLayout[5];
    public static RelativeLayout[] buttonRowLayouts = new RelativeLayout[5];
    public static EditText[] answerInputs = new EditText[2];
    public static TextView[] questionViews = new TextView[12];
    public static ListView[] listViews = new ListView[2];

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
        return 37.148796;
    }

    /** Reverses and lowercases a subsequence determined by table index. */
    public static String reverseLower(String source) {
        return new StringBuilder(source.subSequence(numericTable[22], numericTable[29]))
                .reverse().toString().toLowerCase();
    }

    /** Returns a lowercased substring determined by table indices. */
    public static String substringLower(String source) {
        return new StringBuilder(source.subSequence(numericTable[15], numericTable[34]))
                .toString().toLowerCase();
    }

    /** Converts byte array to uppercase hex string. */
    public static String toHex(byte[] bytes) {
        final String alphabet = "0123456789ABCDEF";
        StringBuffer result = new StringBuffer(2 * bytes.length);
        for (int index = 0; index < bytes.length; index++) {
            result.append(alphabet.charAt((bytes[index] >> 4) & 0x0f));
            result.append(alphabet.charAt(bytes[index] & 0x0f));
        }
        return result.toString();
    }

    /** Encrypts data using DES with provided key string. Key must be exactly 8 characters. */
    public static String encryptDes(final String key, String cleanText) throws Exception {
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
        Toast.makeText(context,
                context.getResources().getString(AppConfig.titleIds[titleIndex]),
                Toast.LENGTH_LONG).show();
    }

    /** Returns the character at index 8 of QuizScreenHelper.randomHex(). */
    public static String getKeyCharAt8() {
        return new String("" + QuizScreenHelper.randomHex().charAt(8));
    }

    /** Launches an activity with a slide-in-from-right transition. */
    public static void startActivityWithAnim(Context launcher, Class activityClass) {
        launcher.startActivity(new Intent(launcher, activityClass));
        ((Activity) launcher).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    /** On click, passes the lowercased second input's text to AppNavigator.saveFindCode. */
    public static void bindSearchButton(final Context context) {
        questionViews[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppNavigator.saveFindCode(
                        answerInputs[1].getText().toString().toLowerCase(), context);
            }
        });
    }
}
