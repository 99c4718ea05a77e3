/*
 * Holds the app's shared state as public static fields: preference keys and defaults, quiz
 * progress counters, view and resource id tables, cached widgets, adapters, database handles and
 * timers. Activities and adapters read and write these fields directly instead of passing values
 * to each other. Because the fields are static, a value set on one screen stays for the life of
 * the process and is seen by every other reader. A few helpers work on this state: applyFonts
 * walks a view tree and sets the typeface named by fontName, startActivityWithAnim opens an
 * activity with a slide transition, and getKey, extractCode and extractSuffix build short strings
 * from fixed character positions.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import zalvivo.komlayetiq.AdapterHolder.ItemAdapter;

public class AppConfig
{
    public static ArrayList<Integer> list = new ArrayList<>();
    public static ArrayList<StringHolder> _result = new ArrayList<StringHolder>();
    public static Integer band_q_ask = 10;
    public static int ch_mu = 0;
    public static String ch_mu_only = "on";
    public static int _time = 46;
    public static int _Ntime = 3;
    /**
     * MenuAdapter uses this value both as the SharedPreferences key for the saved theme colour and
     * as the fallback colour when that key is missing. Editing it therefore changes the stored key
     * and the default theme together.
     */
    public static final String COLR = "#013e70";


    public static int[] viewIds = {R.id.deh, R.id.bist, R.id.gsht, R.id.back_pg3, R.id.btn_sou, R.id.su_logo, R.id.us_img};

    public static final String BKM = "backMus";
    public static final String History_folder = "/IHistory";
    public static final String SelFonts = "amozhgary";
    public static final String SelMus = "one";

    public static final int Gal = 1;
    public static final int Cam = 2;
    public static final String SOU = "allsound";
    public static final String HIMG_Name = "/RHistory.jpg";
    public static Dialog myDialog;
    public static Dialog edig;
    public static final String M = "";
    public static final String N = "f";
    public static int chk = 0;
    /**
     * PaletteAdapter makes this view visible when a swatch other than the first is tapped, so it
     * must be assigned before the palette can be used.
     */
    public static TextView save_view;

    public static ArrayList<Integer> _total_quation = new ArrayList<>();
    public static ArrayList<Integer> _from_list = new ArrayList<>();
    public static ArrayList<Integer> _end_list = new ArrayList<>();

    public static StringHolder currentQuiz;

    public static Integer as_tow = 0;
    public static Integer as_friend = 0;


    /**
     * MenuAdapter reads prefs without a null check, so it must be assigned before any menu row is
     * built.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static Dialog dialog;
    public static ListView l1;
    public static ListView l2;
    public static ListView l3;
    public static MenuAdapter menuAdapter;
    public static ItemAdapter answerPages;
    public static final String USR = "userName";
    public static final String PIC = "backPics";
    public static final String LGO = "UserLogo";
    /**
     * LNG is the key itself. MenuAdapter compares the stored value with "soran" and "badin", the
     * same strings held in su and ba.
     */
    public static final String LNG = "soran";
    public static final String QTime = "45";
    public static final String NTime = "3";
    public static final String ENS = "yes";
    public static int lang = 0;
    public static String rcat = "Economic";
    public static String catagory = "soran";

    public static TextView t1;
    public static TextView t2;
    public static TextView t3;
    public static TextView t4;


    public static final String EXIT = "exite";
    public static String askExit = "yes";

    public static String just_answer = "yes";
    public static String back_music = "yes";


    public static String all_music = "yes";

    public static String selected_music = "one";
    public static final String MUS = "m";
    public static String hint = "";

    public static String[] circle_i_list;
    public static String[] img_list;
    public static String[] circle_i_name = {"zero", "one", "tow", "there", "four", "five", "six"};
    public static String img_Background_selected = "one";
    public static RecyclerView rc_1;
    public static RecyclerView rc_2;
    public static View view1;
    public static View view2;
    /**
     * Current theme colour as a "#rrggbb" string that Color.parseColor can read. MenuAdapter loads
     * it from prefs, and PaletteAdapter replaces it when a swatch is tapped.
     */
    public static String them_color_sel = "#013e70";

    public static String wordA = "";
    public static String wordB;
    public static KinfoDbHelper quizData;
    public static int soundState;

    public static String img_selected;

    /**
     * These entries have no leading '#', but Color.parseColor needs one for hex input, so it must
     * be prepended before parsing.
     */
    public static String[] cl_id = {"013e70", "2196F3", "009688", "2E7D32", "4A148C", "263238", "F57F17"};

    public static String used_GorLog = "";


    public static String[] wane = {"\u06a9\u0648\u0631\u062f\u06cc", "\u0639\u06d5\u0631\u06d5\u0628\u06cc",
            "\u0626\u06cc\u0646\u06af\u0644\u06cc\u0632\u06cc", "\u0628\u06cc\u0631\u06a9\u0627\u0631\u06cc",
            "\u0632\u0627\u0646\u0633\u062a\u06d5\u06a9\u0627\u0646",
            "\u06a9\u06c6\u0645\u06d5\u06b5\u0627\u06cc\u06d5\u062a\u06cc",
            "\u0626\u06cc\u0633\u0644\u0627\u0645\u06cc", "\u0647\u0648\u0646\u06d5\u0631",
            "\u0648\u06d5\u0631\u0632\u0634", "\u067e\u0634\u0648\u0648"};

    public static int s_fnt = 0;
    /**
     * k_fnts and e_fnts both have six entries, so a single index such as s_fnt can pick from
     * either one.
     */
    public static String[] k_fnts = {"\u0626\u0627\u0645\u06c6\u0698\u06af\u0627\u0631\u06cc",
            "\u0633\u067e\u06ce\u062f\u06d5", "\u0695\u0627\u0628\u06d5\u0631", "\u0626\u06d5\u0645\u06cc\u0631\u06cc",
            "\u0695\u0648\u062f\u0627\u0648", "\u0633\u06d5\u0631\u0686\u06cc\u0627"};
    /**
     * If one of these names is assigned to fontName, applyFonts lowercases it for the asset path.
     * For example, "Speda" becomes "fonts/speda.ttf".
     */
    public static String[] e_fnts = {"Amozhgary", "Speda", "Rabar", "K24", "Rudaw", "Sarchia"};
    public static ImageView img1;
    public static ImageView img2;

    public static String hv = "";


    public static int[] titleIds = {R.string.b1, R.string.b2, R.string.b3, R.string.b4, R.string.b5, R.string.b6, R.string.b7, R.string.b8, R.string.b9};
    public static int[] subtitleIds = {R.string.tt1, R.string.tt2, R.string.tt3, R.string.tt4, R.string.tt5, R.string.tt6, R.string.tt7, R.string.tt8};

    public static String s_lang = "s";
    public static String s_part = "s_1";

    public static int pu = 30;
    public static int _from = 0;
    public static int _end = 0;
    public static int tx_from = 0;
    public static int tx_end = 0;
    public static ArrayList<SelectActivity.Item_Text> _itms = new ArrayList<>();


    public static String b_sh = null;

    public static int ch_assist = 0;
    public static int ch_tow = 0;
    public static String ba = "badin";
    public static String su = "soran";


    public static int[] object_s2 = {
            R.id.btn_color, R.id.btn_img, R.id.sw_sound, R.id.sw_exit,
            R.id.play_btn, R.id.seek_bar,
            R.id.r_group,
            R.id.m_one, R.id.m_tow, R.id.m_there,
            R.id.lay_best,
            R.id.sw_janswer,
            R.id.sw_jmusic,
            R.id.set_trans,
            R.id.s_user_name,
            R.id.simg_login, R.id.btn_save, R.id.r_group2, R.id.r_group3,
            R.id.kort, R.id.nawend, R.id.drezh, R.id.yek, R.id.se, R.id.penj, R.id.fnt, R.id.soran, R.id.badin};


    public static int[] object_s = {
            R.id.btn_color, R.id.btn_img,
            R.id.back_color_cl, R.id.back_imag_cl};

    public static int part = 0;
    public static int quation = 0;
    public static int besh_id = 0;
    public static int cat = 0;

    public static int t_quation = 10;
    public static int t_right = 0;
    public static int t_false = 0;
    public static int t_current = 0;
    public static int counter = 0;

    /**
     * numbers[k] equals k + 1. extractCode depends on this, for example numbers[8] is 9 and
     * numbers[11] is 12.
     */
    public static int[] numbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};


    public static int[] questionIds = {R.id.quations, R.id.text_a, R.id.text_b, R.id.text_c, R.id.text_d};
    public static int[] settingIds = {R.id.s, R.id.b, R.id.ed_name, R.id.user_name, R.id.sel_name, R.id.back_pg4, R.id.back_pg6, R.id.r_lst};
    public static int[] textIds = {R.id.q_curent, R.id.tx_total, R.id.tx_right, R.id.tx_false, R.id.activeProgress, R.id.tv_name};
    public static int[] choiceIds = {R.id.one, R.id.tow, R.id.there, R.id.f_our};
    public static int[] statusTextIds = {R.string.tewaw, R.string.bashe, R.string.nawek, R.string.noanswer, R.string.cant};


    public static Integer right_is;

    public static Cursor cursor;

    public static int[] pollIds = {R.id.all_a, R.id.all_b, R.id.all_c, R.id.all_d, R.id.apply, R.id.prg_1, R.id.prg_2, R.id.prg_3, R.id.prg_4};
    public static int[] spl = {R.id.kur, R.id.kch, R.id.apply_s, R.id.ed_name};

    public static int[] rn_num = {0, 1, 2, 3, 5, 5, 6};

    public static ListView _ls;
    /**
     * At each index the four arrays rn_one to rn_four add up to 100. At index 0 that is 33 + 27 +
     * 19 + 21, and at index 5 it is 53 + 17 + 15 + 15.
     */
    public static int[] rn_one = {33, 29, 40, 42, 28, 53, 44};
    public static int[] rn_tow = {27, 23, 21, 18, 23, 17, 23};
    public static int[] rn_there = {19, 27, 19, 21, 27, 15, 17};
    public static int[] rn_four = {21, 21, 20, 19, 22, 15, 16};


    public static int[] qu_all_shel = {40, 40, 60, 60, 40, 20, 20, 20};
    public static int[] qu_all_bhel = {40, 40, 60, 60, 40, 20, 20, 20};

    /**
     * s_t is qu_all_shel with its first 40 removed, and b_t matches s_t. In the same way, b_s_wez
     * below is qu_all_wez with one 80 removed.
     */
    public static int[] s_t = {40, 60, 60, 40, 20, 20, 20};
    public static int[] b_t = {40, 60, 60, 40, 20, 20, 20};
    public static int[] b_s_wez = {80, 80, 20, 50, 100, 60};

    public static int[] qu_all_wez = {80, 80, 80, 20, 50, 100, 60};

    public static int _t_quation = 20;
    public static int[] _totals = {20, 30, 10, 40, 50, 60, 70, 80, 90, 10};
    public static ArrayList<Integer> questionNumbers = new ArrayList<>();
    public static int q_t = 0;
    public static InputStream ims_back;
    /**
     * AvatarAdapter puts a new asset stream here for each row it draws and closes it once the
     * bitmap is decoded, so this field holds at most the last stream opened.
     */
    public static InputStream ims;
    public static InputStream imageStream2;

    public static Locale lc;

    public static int[] object_str = {R.id.sw_sound, R.id.sw_exit, R.id.m_one, R.id.m_tow, R.id.m_there};
    public static int[] object_p = {R.id.first, R.id.second, R.id.third, R.id.four, R.id.five};


    public static Switch sw1;
    public static Switch sw2;
    public static Switch sw3;
    public static Switch sw4;
    public static Switch sw5;

    public static LinearLayout layout1;
    public static LinearLayout layout2;
    public static LinearLayout l_3;
    public static LinearLayout l_4;


    public static SQLiteDatabase database;

    public static final String First = "0";



    /**
     * Holds the same ids, in the same order, as questionIds.
     */
    public static int[] _tv_String = {R.id.quations, R.id.text_a, R.id.text_b, R.id.text_c, R.id.text_d};
    public static int[] _buts = {R.id.sel_a, R.id.sel_b, R.id.sel_c, R.id.sel_d};
    public static int[] _titels = {R.id.a, R.id.b, R.id.c, R.id.d};
    public static int[] _obj = {R.id.btn_setting};



    /**
     * _roj_sor and _roj_bad each hold six entries, so one index can select from either array.
     */
    public static String[] _roj_sor = {"\u0634\u06d5\u0645\u0645\u06d5",
            "\u06cc\u06d5\u06a9 \u0634\u06d5\u0645\u0645\u06d5", "\u062f\u0648\u0648\u0634\u06d5\u0645\u0645\u06d5",
            "\u0633\u06ce \u0634\u06d5\u0645\u0645\u06d5", "\u0686\u0648\u0627\u0631\u0634\u06d5\u0645\u0645\u06d5",
            "\u067e\u06ce\u0646\u0686 \u0634\u06d5\u0645\u0645\u06d5"};
    public static String[] _roj_bad = {"\u0634\u06d5\u0645\u0628\u06cc",
            "\u0626\u06ce\u06a9 \u0634\u06d5\u0645\u0628\u06cc", "\u062f\u0648\u0648\u0634\u06d5\u0645\u0628\u06cc",
            "\u0633\u06ce \u0634\u06d5\u0645\u0628\u06cc", "\u0686\u0648\u0627\u0631\u0634\u06d5\u0645\u0628\u06cc",
            "\u067e\u06ce\u0646\u062c \u0634\u06d5\u0645\u0628\u06cc"};


    /**
     * Joins three characters: the second character of rcat, then the characters five and three
     * places from the end of wordA. wordA therefore needs at least five characters. With the
     * default rcat "Economic" and wordA "abcdefgh" (length 8), the result is 'c' + 'd' (index 3) +
     * 'f' (index 5) = "cdf".
     */
    public static String getKey()
    {
        return rcat.charAt(1) + String.valueOf(wordA.charAt(wordA.length() - 5)) + wordA.charAt(wordA.length() - 3);
    }
    public final  static String F = "find" ;


    public static String kl = "";

    /**
     * context must be an Activity. The cast happens after startActivity has already run, so a
     * non-Activity context would start the new screen and then throw ClassCastException before the
     * transition is set.
     */
    public static void startActivityWithAnim(Context context, Class destinationActivity)
    {
        Intent intent = new Intent(context, destinationActivity);
        context.startActivity(intent);

        // Apply the animation
        ((Activity) context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

    }

    /**
     * password needs at least 12 characters. str1 is characters 9 to 11. str2 is randomHex[5],
     * then password characters 5 to 7, then randomHex[4]. For "0123456789AB", the result is "9AB"
     * + randomHex[5] + "567" + randomHex[4]. Because randomHex is random, the output differs from
     * one process run to the next.
     */
    public static String extractCode(String password) {
    String str1 = password.subSequence(numbers[8], numbers[11]) + "";
    String str2 = randomHex.charAt(numbers[4]) + "" + password.subSequence(numbers[4], numbers[7]) + randomHex.charAt(numbers[3]);
    return str1 + str2;
}


    /**
     * Recurses through every ViewGroup and sets the font on every TextView it reaches, which
     * includes subclasses such as Button. Each recursive call has its own try block, so if one
     * TextView fails, its siblings are still styled.
     */
    public static void applyFonts(Context context, final View view)
    {
        try
        {
            if (view instanceof ViewGroup)
            {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++)
                {
                    View child = vg.getChildAt(i);
                    applyFonts(context, child);
                }
            } else if (view instanceof TextView)
            {
                TextView v = (TextView) view;
                // A new Typeface is loaded from assets for each TextView. With fontName
                // "amozhgary" the path is "fonts/amozhgary.ttf".
                Typeface vTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName.toLowerCase() + ".ttf");
                v.setTypeface(vTypeface);
            }
        } catch (Exception e)
        {
        }
    }





    public static int q_next = 3;

    /**
     * applyFonts lowercases this name to build the asset path, so "K24" resolves to "fonts/k24.ttf".
     */
    public static String fontName = "amozhgary";

    /**
     * Returns a fixed 20 that does not depend on _time or the QTime preference default.
     */
    public static int getTimeLimit()
    {
        return 20;
    }

    /**
     * Returns a fixed 10 that does not depend on t_quation or _t_quation.
     */
    public static int getQuestionCount()
    {
        return 10;
    }

    public static String str1 = "0123456789ABCDEF";
    public static String str2 = "stop wasting your time!";


    /**
     * This value is opaque ARGB, with alpha 0xFF and RGB 0x00897B.
     */
    public static int currentColor = 0xFF00897B; // default color
    public static Class[] activityClasses = {ProfileSettingsActivity.class,QuestionActivity.class,ScoreActivity.class};

    /**
     * Computed once when the class loads: the lowercase hex form of the bit pattern of a random
     * double. extractCode takes characters at indexes 4 and 5 from it.
     */
    public static String randomHex = Long.toHexString(Double.doubleToLongBits(Math.random()));

    /**
     * Takes the characters at indexes 2, 5 and 10 and uppercases only the last one. For
     * "abcdefghijk" the result is "c" + "f" + "K" = "cfK". The length check only sends strings
     * shorter than 2 back unchanged, so any string from length 2 upward must reach index 10.
     */
    public static String extractSuffix(String Result) {
        String check;
        if (Result.length() >= 2)
        {
            check =   String.valueOf(Result.charAt(2) + String.valueOf(Result.charAt(5)) +
                    String.valueOf(Result.charAt(10)).toUpperCase());
            return check;
        }
        else
        {
            return Result;
        }
    }

    public static int[] frr = {R.drawable.gr_all_back};
    public static int[] _an = {R.anim.left_to_rightreza, R.anim.right_to_leftreza, R.anim.fade_in, R.anim.toups, R.anim.tobot};


    /**
     * Countdown timers are kept statically so that another screen can cancel or restart the one
     * that is running.
     */
    public static CountDownTimer _timer;
    public static CountDownTimer _next;

    public static String allow_M = "yes";

}
