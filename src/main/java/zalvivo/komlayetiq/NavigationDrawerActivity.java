/*
 * Runs a home screen with a navigation drawer, a menu list and section buttons that lead to quiz,
 * list and timetable screens. Setup reads shared preferences and restores the saved locale. It
 * also colours the toolbar from AppConfig.them_color_sel, recomputes scores through QuizUtils and
 * wires the drawer and the listeners. Choices reach later screens only through static AppConfig
 * fields such as part, b_sh and _t_quation, and these must be set before the target activity
 * starts. Every onResume rebuilds the whole screen through onConfigurationChanged, so the onCreate
 * setup runs again each time the activity returns to the front.
 */
package zalvivo.komlayetiq;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

public class NavigationDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    DrawerLayout drawer;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // AppConfig.prefs is replaced by the preference file with the empty name, and
        // onBackPressed reads the exite key from it.
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        AppUtils.restoreLocale(this);

        setContentView(R.layout.activity_partb);

        toolbar = findViewById(R.id.toolbari);
        setSupportActionBar(toolbar);
        // Color.parseColor throws IllegalArgumentException when AppConfig.them_color_sel is not a
        // colour string such as #013e70.
        toolbar.setBackgroundColor(Color.parseColor(AppConfig.them_color_sel));
        setTitle(null);
        QuizUtils.computeScores();
        AppUtils.applyToolbarColor(this, toolbar,"#013e70");

        drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer, and syncState sets the icon to
        // match whether the drawer is open or closed.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        AppUtils.setupDrawerMenuAlt(getWindow().getDecorView(), this, drawer);


        Drawable icon2 = ContextCompat.getDrawable(getApplicationContext(), R.drawable.exit2);
        toolbar.setOverflowIcon(icon2);

        ListView l_e = findViewById(R.id.mnu);
        l_e.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A tap on a menu row is passed to AppNavigator by its position, and the drawer is
                // closed afterwards only if it is open.
                AppNavigator.handleMenuAction(position, NavigationDrawerActivity.this);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        // Each id in AppConfig.object_p must exist in activity_partb, because initControl calls
        // setOnClickListener on the found view without a null check. All of these buttons are then
        // routed through onClick.
        for (int ids : AppConfig.object_p) {
            initControl(ids);
        }
        AppUtils.applyThemeColor(this, findViewById(R.id.back_re),"#013e70", 0x131313);

    }

    @Override
    public void onBackPressed() {
        // The exite preference decides what Back does. When the key is absent or the value is yes,
        // the exit dialog appears. Any other non-empty value closes this activity and those below
        // it in the task. An empty value makes Back do nothing.
        if (AppConfig.prefs.contains("exite")) {
            if (!AppConfig.prefs.getString("exite", "").equals("")) {
                AppConfig.askExit = AppConfig.prefs.getString("exite", "");
                if (AppConfig.askExit.equals("yes")) {
                    AppUtils.showExitDialog(NavigationDrawerActivity.this);

                } else {
                    finish();
                    ActivityCompat.finishAffinity(this);
                }
            }
        } else {
            AppUtils.showExitDialog(NavigationDrawerActivity.this);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.bx, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        // The action_settings item closes this activity, and other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        item.getItemId();

        // Whatever item was picked, the drawer in the current layout is closed, and true marks the
        // item as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void initControl(int id) {
        View btn_get = findViewById(id);
        btn_get.setOnClickListener(this);
    }

    // show dialog
    public void showGeographyDialog(final Activity activity) {
        // Builds a dialog with no title that cannot be cancelled, so Back and outside taps leave
        // it open and only the bck button or one of the two choices closes it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.geo_sel);
        AppConfig.applyFonts(activity, dialog.getWindow().getDecorView());
        View btn1 = dialog.findViewById(R.id.bck);
        btn1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        View naive_b = dialog.findViewById(R.id.bt_one);
        naive_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // The language from AppUtils.resolveLanguage picks the question bank: AppConfig.su
                // gives s_GI and AppConfig.ba gives b_GI, both with 100 questions. When it matches
                // neither, b_sh and _t_quation keep their earlier values, and SelectActivity still
                // starts with them.
                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_GI";
                    AppConfig._t_quation = 100;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_GI";
                AppConfig._t_quation = 100;

            }

                // SelectActivity starts only after the static fields it reads are set, and the
                // dialog is dismissed after that.
                AppConfig.startActivityWithAnim(activity, SelectActivity.class);

                dialog.dismiss();

            }
        });

        View enk_b = dialog.findViewById(R.id.bt_tow);
        enk_b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The second button makes the same choice as the first, giving s_GK or b_GK with
                // 125 questions.
                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_GK";
                    AppConfig._t_quation = 125;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_GK";
                AppConfig._t_quation = 125;

            }

                AppConfig.startActivityWithAnim(activity, SelectActivity.class);

                dialog.dismiss();

            }
        });

        dialog.show();
    }


    @Override
    public void onClick(View v) {

        // Each section button sets shared AppConfig state before its screen starts. First sets
        // part 0 and opens the geography dialog, and second sets part 1 and opens DrawerActivity.
        // Third picks the Ni bank with 60 questions, four opens ImageGalleryActivity and five
        // opens TimetableActivity.
        switch (v.getId()) {
            case R.id.first:

                AppConfig.part = 0;

                showGeographyDialog(this);

                break;
            case R.id.second:

                AppConfig.part = 1;

                AppConfig.startActivityWithAnim(this, DrawerActivity.class);


                break;
            case R.id.third:

                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {

                    AppConfig.b_sh = "s_Ni";
                    AppConfig._t_quation = 60;

                } if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {

                AppConfig.b_sh = "b_Ni";
                AppConfig._t_quation = 60;

            }

                AppConfig.startActivityWithAnim(this, SelectActivity.class);


                break;
            case R.id.four:

                AppConfig.startActivityWithAnim(this, ImageGalleryActivity.class);

                break;
            case R.id.five:

                AppConfig.startActivityWithAnim(this, TimetableActivity.class);


                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing a new, empty Configuration rebuilds the whole screen on every resume, including
        // the first resume right after onCreate.
        onConfigurationChanged(new Configuration());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The resources are first updated with the passed configuration, and restoreLocale runs
        // after that, before the layout is inflated again.
        getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        View l = findViewById(R.id.l_22);
        AppConfig.applyFonts(this, l);

        AppUtils.restoreLocale(NavigationDrawerActivity.this);

        // Setting the layout again replaces every view, so the toolbar, drawer, listeners and
        // colours below must all be set up anew.
        setContentView(R.layout.activity_partb);

        toolbar = findViewById(R.id.toolbari);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(Color.parseColor(AppConfig.them_color_sel));
        setTitle(null);
        QuizUtils.computeScores();
        AppUtils.applyToolbarColor(this, toolbar,"#013e70");

        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        AppUtils.applyThemeColors(this, findViewById(R.id.back_pg2), "#013e70");

        // load user name
        AppUtils.loadSavedText(this, "userName", findViewById(AppConfig.settingIds[3]));

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        AppUtils.setupDrawerMenuAlt(getWindow().getDecorView(), this, drawer);
        ListView l_e = findViewById(R.id.mnu);

        l_e.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                AppNavigator.handleMenuAction(position, NavigationDrawerActivity.this);
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        });

        for (int ids : AppConfig.object_p) {
            initControl(ids);
        }
        AppUtils.applyThemeColor(this, findViewById(R.id.back_re),"#013e70", 0x131313);
        // Fonts are applied to the whole new view tree last, after every view above has been set
        // up.
        AppConfig.applyFonts(this, getWindow().getDecorView());

    }

}
