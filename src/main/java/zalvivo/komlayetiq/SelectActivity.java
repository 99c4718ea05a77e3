/*
 * Turns the section code in AppConfig.b_sh into a list of question ranges and passes the chosen
 * range to QuestionActivity through AppConfig's static fields. onCreate maps the code to a total
 * and calls m_lst, which fills four parallel AppConfig lists. onResume rebuilds the layout, binds
 * ItemAdapter to those lists and, on a tap, copies that row's bounds into the globals before
 * starting the quiz. The other buttons either toggle and persist the sound flags or set only
 * AppConfig._t_quation and start the quiz.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.abdularis.civ.CircleImageView;

/**
 * Lists question ranges for the section named by AppConfig.b_sh and starts QuestionActivity with the
 * chosen range or count.
 */
public class SelectActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.restoreLocale(this);
        setContentView(R.layout.activity_selcts);
        AppConfig.applyFonts(this, getWindow().getDecorView());

        // Every id in AppConfig.viewIds must exist in this layout. viewIds[5] serves as the speaker icon
        // and viewIds[6] as the user image.
        for (int id : AppConfig.viewIds) {
            findViewById(id).setOnClickListener(this);
        }

        AppUtils.applyThemeColor(this, findViewById(R.id.back_pg3), "#013e70", 1250067);
        AppUtils.loadSavedText(this, "userName", findViewById(AppConfig.settingIds[4]));
        AppUtils.loadSavedImage(this, "UserLogo", (CircleImageView) findViewById(AppConfig.viewIds[6]));
        AppNavigator.updateSoundIcon(this, getWindow().getDecorView(), "backMus");

        // The four blocks are separate ifs, not an else chain, and b_sh needs at least four
        // characters or substring throws. A code whose letters match no case, such as one starting
        // sz_, leaves the lists as the last m_lst call left them. Example: s_GK gives m_lst(125,
        // 25, 0), five ranges of 25.
        if (AppConfig.b_sh.substring(0, 2).equals("s_")) {
            switch (AppConfig.b_sh.substring(2, 4)) {
                case "GI":
                    m_lst(100, 20, 0);
                    break;
                case "Ni":
                    m_lst(60, 20, 0);
                    break;
                case "GK":
                    m_lst(125, 25, 0);
                    break;
            }
        }

        if (AppConfig.b_sh.substring(0, 2).equals("b_")) {
            switch (AppConfig.b_sh.substring(2, 4)) {
                case "GI":
                    m_lst(100, 20, 0);
                    break;
                case "Ni":
                    m_lst(60, 20, 0);
                    break;
                case "GK":
                    m_lst(125, 25, 0);
                    break;
            }
        }

        // A code such as s_m3 also passed the s_ test above, where m3 matched no case, so only
        // this block fills the list, here with AppConfig.s_t[2] questions in ranges of 20.
        if (AppConfig.b_sh.substring(0, 3).equals("s_m")) {
            switch (AppConfig.b_sh.substring(3, 4)) {
                case "1":
                    m_lst(AppConfig.s_t[0], 20, 0);
                    break;
                case "2":
                    m_lst(AppConfig.s_t[1], 20, 0);
                    break;
                case "3":
                    m_lst(AppConfig.s_t[2], 20, 0);
                    break;
                case "4":
                    m_lst(AppConfig.s_t[3], 20, 0);
                    break;
                case "5":
                    m_lst(AppConfig.s_t[4], 20, 0);
                    break;
                case "6":
                    m_lst(AppConfig.s_t[5], 20, 0);
                    break;
                case "7":
                    m_lst(AppConfig.s_t[6], 20, 0);
                    break;
            }
        }

        if (AppConfig.b_sh.substring(0, 3).equals("b_m")) {
            switch (AppConfig.b_sh.substring(3, 4)) {
                case "1":
                    m_lst(AppConfig.b_t[0], 20, 0);
                    break;
                case "2":
                    m_lst(AppConfig.b_t[1], 20, 0);
                    break;
                case "3":
                    m_lst(AppConfig.b_t[2], 20, 0);
                    break;
                case "4":
                    m_lst(AppConfig.b_t[3], 20, 0);
                    break;
                case "5":
                    m_lst(AppConfig.b_t[4], 20, 0);
                    break;
                case "6":
                    m_lst(AppConfig.b_t[5], 20, 0);
                    break;
                case "7":
                    m_lst(AppConfig.b_t[6], 20, 0);
                    break;
            }
        }
    }

    /**
     * Makes t_quation / onmber_quation ranges by integer division, so a remainder is dropped: 125
     * and 25 give [1..25] through [101..125], while 130 and 25 still give five ranges and no row
     * for 126 to 130. A total below the range size gives no rows, and a range size of 0 throws
     * ArithmeticException. start shifts only the end values, and every call here passes 0.
     */
    public void m_lst(int t_quation, int onmber_quation, int start) {
        getString(R.string.le_pesyari);
        String heta = getString(R.string.heta);
        // The four lists are cleared together so that index i in each one describes the same row,
        // which the item click handler relies on.
        AppConfig._itms.clear();
        AppConfig._from_list.clear();
        AppConfig._end_list.clear();
        AppConfig._total_quation.clear();
        int starttt = 1;
        int end = start;
        for (int j = 0; j <= (t_quation / onmber_quation) - 1; j++) {
            end += onmber_quation;
            AppConfig._from_list.add(starttt);
            Item_Text item = new Item_Text();
            // The label puts the localized R.string.heta text between the two bounds, for example
            // 21 and 40 for the second range of 20.
            item.setHead1(" [ " + starttt + " " + heta + " " + end + " ]");
            AppConfig._itms.add(item);
            starttt += onmber_quation;
            AppConfig._end_list.add(end);
            AppConfig._total_quation.add(onmber_quation);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.su_logo:
                // chk 0 means sound is on: the press turns all three flags to "no" and shows
                // spk_off. Any other value switches them back to "yes" and sets chk to 0.
                if (AppConfig.chk == 0) {
                    AppConfig.chk = 1;
                    ((ImageView) findViewById(AppConfig.viewIds[5])).setImageDrawable(getResources().getDrawable(R.drawable.spk_off));
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                } else {
                    ((ImageView) findViewById(AppConfig.viewIds[5])).setImageDrawable(getResources().getDrawable(R.drawable.spk_on));
                    AppConfig.chk = 0;
                    AppConfig.just_answer = "yes";
                    AppConfig.back_music = "yes";
                    AppConfig.all_music = "yes";
                }

                // Writes the flags under the keys allsound, yes and backMus, and commit saves
                // synchronously. This relies on AppConfig.prefs having been assigned already,
                // since this activity never sets it.
                AppConfig.editor = AppConfig.prefs.edit();
                AppConfig.editor.putString("allsound", AppConfig.all_music);
                AppConfig.editor.putString("yes", AppConfig.just_answer);
                AppConfig.editor.putString("backMus", AppConfig.back_music);
                AppConfig.editor.commit();
                break;

            case R.id.bist:
                // Only the question count changes here; _from, _end and the tx_ values keep
                // whatever the last range tap set.
                AppConfig._t_quation = AppConfig.getTimeLimit();
                AppConfig.startActivityWithAnim(this, QuestionActivity.class);
                break;

            case R.id.deh:
                AppConfig._t_quation = AppConfig.getQuestionCount();
                AppConfig.startActivityWithAnim(this, QuestionActivity.class);
                break;

            case R.id.gsht:
                // The prefixes exclude each other, since s_ does not match sz_ and b_ does not
                // match bz_, so at most one array is read, indexed by AppConfig.q_t. If none
                // matches, _t_quation keeps its previous value.
                if (AppConfig.b_sh.startsWith("s_")) {
                    AppConfig._t_quation = AppConfig.qu_all_shel[AppConfig.q_t];
                }
                if (AppConfig.b_sh.startsWith("sz_")) {
                    AppConfig._t_quation = AppConfig.qu_all_wez[AppConfig.q_t];
                }
                if (AppConfig.b_sh.startsWith("b_")) {
                    AppConfig._t_quation = AppConfig.qu_all_bhel[AppConfig.q_t];
                }
                if (AppConfig.b_sh.startsWith("bz_")) {
                    AppConfig._t_quation = AppConfig.qu_all_wez[AppConfig.q_t];
                }
                AppConfig.startActivityWithAnim(this, QuestionActivity.class);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        AppUtils.restoreLocale(this);
        // Setting the content view again replaces every view, so the listeners, colours, saved
        // name, user image, sound icon and fonts from onCreate are applied once more below. The
        // new ListView has no adapter until onResume sets one.
        setContentView(R.layout.activity_selcts);
        setTitle(null);

        for (int id : AppConfig.viewIds) {
            findViewById(id).setOnClickListener(this);
        }

        AppUtils.applyThemeColor(this, findViewById(R.id.back_pg3), "#013e70", 1250067);
        AppUtils.loadSavedText(this, "userName", findViewById(AppConfig.settingIds[4]));
        AppUtils.loadSavedImage(this, "UserLogo", (CircleImageView) findViewById(AppConfig.viewIds[6]));
        AppNavigator.updateSoundIcon(this, getWindow().getDecorView(), "backMus");
        AppConfig.applyFonts(this, getWindow().getDecorView());

    }

    @Override
    protected void onResume() {
        super.onResume();
        QuizUtils.stopSong1();
        QuizUtils.stopSong2();
        try {
            AppConfig._timer.cancel();
        } catch (Exception ignored) {
        }
        AppNavigator.updateSoundIcon(this, getWindow().getDecorView(), "backMus");
        AppUtils.applyThemeColor(this, findViewById(R.id.back_pg3), "#013e70", 1250067);
        // This rebuilds the whole layout on every resume, so the adapter and click listener must
        // be set after it, on the fresh ListView; set before, they would be lost.
        onConfigurationChanged(new Configuration());
        ((ListView) findViewById(R.id.lst_k)).setAdapter(new ItemAdapter(SelectActivity.this));

        ((ListView) findViewById(R.id.lst_k)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // _from_list is 1-based, so _from becomes the 0-based start while _end stays the
                // inclusive end. Tapping the second row of 20 gives _from 20, _end 40, tx_from 21,
                // tx_end 40 and _t_quation 20.
                AppConfig._from = AppConfig._from_list.get(i) - 1;
                AppConfig._end = AppConfig._end_list.get(i);
                AppConfig.tx_from = AppConfig._from_list.get(i);
                AppConfig.tx_end = AppConfig._end_list.get(i);
                AppConfig._t_quation = AppConfig._total_quation.get(i);
                AppConfig.startActivityWithAnim(SelectActivity.this, QuestionActivity.class);
            }
        });
    }

    public class Item_Text {
        String head1 = "";
        String head2 = "";

        public String getHead1() {
            return head1;
        }

        public void setHead1(String head1) {
            this.head1 = head1;
        }

        public String getHead2() {
            return head2;
        }

        public void setHead2(String head2) {
            this.head2 = head2;
        }
    }

    /**
     * Reads AppConfig._itms directly, so it shows whatever the last m_lst call stored. A new
     * adapter is made on each resume rather than notified of changes.
     */
    private class ItemAdapter extends BaseAdapter {
        Context ctx;
        LayoutInflater lInflater;

        ItemAdapter(Context context) {
            ctx = context;
            lInflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return AppConfig._itms.size();
        }

        @Override
        public Object getItem(int i) {
            return AppConfig._itms.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a new row for each call and ignores the recycled view, so fonts have to be
            // applied to every row it returns.
            view = lInflater.inflate(R.layout.item_selective, null);
            ((TextView) view.findViewById(R.id.btn_item)).setText(AppConfig._itms.get(i).getHead1());
            AppConfig.applyFonts(ctx, view);
            return view;
        }
    }
}
