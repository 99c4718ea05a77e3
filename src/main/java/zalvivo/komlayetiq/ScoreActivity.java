/*
 * Shows the full-screen results screen. Its header holds the saved user name and image. Below are
 * the question, right and false totals from AppConfig counters, a progress bar and a per-question
 * list drawn by ResultAdapter. The list also answers long presses with a four-item context menu
 * that echoes the chosen title in a toast. onResume rewrites only the three total lines, so
 * counter changes made while the screen was paused show up, while the progress bar and the list
 * keep what onCreate set.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.github.abdularis.civ.CircleImageView;

public class ScoreActivity extends AppCompatActivity {
    PopupMenu popupMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.res_acts);
        AppConfig.prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        AppConfig.applyFonts(ScoreActivity.this,getWindow().getDecorView());


        ResultAdapter resultAdapter = new ResultAdapter(ScoreActivity.this);
        resultAdapter.notifyDataSetChanged();
        ListView lst_all = findViewById(AppConfig.settingIds[7]);
        lst_all.setAdapter(resultAdapter);
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(lst_all);

        AppUtils.loadSavedText(ScoreActivity.this,"userName",findViewById(AppConfig.textIds[5]));
        AppUtils.updateStatusText(ScoreActivity.this,getWindow().getDecorView());

        AppUtils.applyThemeColor(ScoreActivity.this,findViewById(AppConfig.settingIds[6]),"#013e70",1250067);
        CircleImageView im_custom = findViewById(R.id.img_login);
        AppUtils.loadSavedImage(ScoreActivity.this,"UserLogo",im_custom);

       TextView t2 = findViewById(AppConfig.textIds[1]);
        // Each total line is a string resource label, a space and the number, so a _t_quation of
        // 10 shows the label followed by " 10".
        t2.setText(getResources().getString(AppUtils.str_item[0])+" "+String.valueOf(AppConfig._t_quation));
        TextView t3 = findViewById(AppConfig.textIds[2]);
        t3.setText(getResources().getString(AppUtils.str_item[1])+" "+String.valueOf(AppConfig.t_right));
        TextView t4 = findViewById(AppConfig.textIds[3]);
        t4.setText(getResources().getString(AppUtils.str_item[2])+" "+String.valueOf(AppConfig.t_false));
        ProgressBar pr = findViewById(AppConfig.textIds[4]);
        // The bar's maximum uses t_quation, while the label above uses _t_quation; these are
        // separate fields.
        pr.setMax(AppConfig.t_quation);
        // The guard skips the division until a question has been reached, so t_current of 0 never
        // divides.
        if(AppConfig.t_current > 0){
            // Uses integer arithmetic: t_right 3, t_quation 10 and t_current 5 give 3 * 10 / 5 = 6
            // out of 10, and t_right 2 with t_current 3 gives 20 / 3 = 6 after truncation.
            pr.setProgress(AppConfig.t_right * AppConfig.t_quation / AppConfig.t_current);
        }

        getWindowManager().getDefaultDisplay();
    }


    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Context Menu");
        // All four items share itemId v.getId() and order 0, so onContextItemSelected can tell
        // them apart only by their titles.
        menu.add(0, v.getId(), 0, "Upload");//groupId, itemId, order, title
        menu.add(0, v.getId(), 0, "Search");
        menu.add(0, v.getId(), 0, "Share");
        menu.add(0, v.getId(), 0, "Bookmark");

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Toast.makeText(this, "Selected Item: " + item.getTitle(), Toast.LENGTH_SHORT).show();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        TextView t2 = findViewById(AppConfig.textIds[1]);
        t2.setText(getResources().getString(AppUtils.str_item[0])+" "+String.valueOf(AppConfig._t_quation));
        TextView t3 = findViewById(AppConfig.textIds[2]);
        t3.setText(getResources().getString(AppUtils.str_item[1])+" "+String.valueOf(AppConfig.t_right));
        TextView t4 = findViewById(AppConfig.textIds[3]);
        t4.setText(getResources().getString(AppUtils.str_item[2])+" "+String.valueOf(AppConfig.t_false));

    }
}
