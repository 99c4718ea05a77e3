/*
 * Sets up a full-screen screen with a toolbar, a navigation drawer and a list menu, and fills the
 * drawer header with the saved user image and name in the stored theme colors. onCreate wires an
 * ActionBarDrawerToggle to the DrawerLayout and sends taps on the mn list to
 * AppNavigator.handleMenuAction, closing the drawer afterwards. onResume stops both songs,
 * refreshes the two adapters held in AppConfig and reapplies the styling. Back closes an open
 * drawer before leaving, and the toolbar item btn_back_mn finishes the activity.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.abdularis.civ.CircleImageView;

public class DrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept as a field so the list click listener can close the drawer; onBackPressed and
     * onNavigationItemSelected look the layout up again by id instead.
     */
    DrawerLayout drawer;
    MenuAdapter menuAdapter;
    /**
     * Kept as a field because onResume recolors it when the screen comes back.
     */
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window feature requests come before setContentView, since the framework rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.act_besh);
        // Replaces the shared AppConfig.prefs with this app's private preferences; the question
        // and score screens assign the same field in their own onCreate.
        AppConfig.prefs = getSharedPreferences("", Context.MODE_PRIVATE);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Color.parseColor throws IllegalArgumentException when them_color_sel is not a color
        // string such as "#RRGGBB", so that field has to hold one before this screen opens.
        toolbar.setBackgroundColor(Color.parseColor(AppConfig.them_color_sel));
        setTitle(null);

        QuizScreen.getAndroidId(DrawerActivity.this);

        AppUtils.applyToolbarColor(DrawerActivity.this, toolbar, "#013e70");
        QuizScreen.setupOptionList(DrawerActivity.this,getWindow().getDecorView());

        drawer = findViewById(R.id.drawer_layout);
        Drawable d = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_back);

        toolbar.setOverflowIcon(d);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar icon to match whether the drawer is open right now.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) this);
        AppUtils.setupDrawerMenu(getWindow().getDecorView(),DrawerActivity.this, drawer);
        CircleImageView img_menu = findViewById(R.id.img_menu);
        AppUtils.loadSavedImage(DrawerActivity.this,"UserLogo",img_menu);
        View view = findViewById(R.id.back_pg2);
        AppUtils.applyThemeColors(DrawerActivity.this,view,"#013e70");
        AppUtils.loadSavedText(DrawerActivity.this,"userName",findViewById(AppConfig.settingIds[3]));
        ListView lst_r = findViewById(R.id.mn);
        lst_r.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is passed straight through, so the row order in the mn list
                // decides which action runs; the drawer closes only after the action has been
                // started.
                AppNavigator.handleMenuAction(position,DrawerActivity.this);
                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } }
        });
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.btn_back_mn) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        QuizUtils.stopSong1();
        QuizUtils.stopSong2();
        // Both shared adapters must already be non-null in AppConfig when this screen resumes, or
        // these calls throw NullPointerException.
        AppConfig.answerPages.notifyDataSetChanged();
        AppConfig.menuAdapter.notifyDataSetChanged();
        // Repeats the onCreate styling so a color, image or name changed on another screen shows
        // up on return.
        toolbar.setBackgroundColor(Color.parseColor(AppConfig.them_color_sel));
        setTitle(null);
        AppUtils.applyToolbarColor(DrawerActivity.this, toolbar, "#013e70");
        CircleImageView img_menu = findViewById(R.id.img_menu);
        AppUtils.loadSavedImage(DrawerActivity.this, "UserLogo", img_menu);
        View view = findViewById(R.id.back_pg2);
        AppUtils.applyThemeColors(DrawerActivity.this, view, "#013e70");
        AppUtils.loadSavedText(DrawerActivity.this, "userName", findViewById(AppConfig.settingIds[3]));
    }
}
