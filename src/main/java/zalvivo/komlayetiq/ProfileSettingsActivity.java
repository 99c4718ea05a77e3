/*
 * Builds the profile and settings screen: onCreate copies stored SharedPreferences values into the
 * static AppConfig fields and the widgets, and onClick changes those fields as the user taps. Most
 * changes call showSaveButton, and nothing is written back until btn_save commits every field in
 * one editor. The avatar grid, the gallery or camera picker and the colour wheel are extra dialogs
 * that feed the same fields before a save. Music preview goes through QuizUtils, and seekUpdation
 * reposts the run Runnable every second on seekHandler to move the seek bar until pause or
 * onDestroy removes it.
 */
package zalvivo.komlayetiq;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.abdularis.civ.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives every click for the ids in AppConfig.object_s2 through its own onClick, because
 * onCreate registers the activity itself as their listener.
 */
public class ProfileSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so every instance shares it, and each onCreate replaces it through initColors before
     * PaletteAdapter receives it.
     */
    public static List<PaletteColor> them_color;
    RadioGroup rdGroupMusic,rdGroupTime,rdGroupBackground;
    RadioGroup rd_layout;
    private MediaPlayer musicPlayer;
    SeekBar seek;
    LinearLayout vlin;
    /**
     * run and seekHandler form a one-second polling loop: run calls seekUpdation, which posts run
     * again, so removeCallbacks(run) is the only thing that stops it.
     */
    Handler seekHandler = new Handler();
    /**
     * Decides which branch play_btn takes: false starts a track, true stops it. onCreate sets it
     * to true when "allsound" is "yes", so in that case the first tap on play_btn stops playback
     * instead of starting it.
     */
    Boolean splay=false;
    Runnable run = new Runnable() {

        @Override
        public void run() {
            seekUpdation();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView further down, because requesting
        // one after the content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        // Kept in the static AppConfig.prefs, so the save handler and showAvatarDialog use this
        // same preferences object.
        AppConfig.prefs =getSharedPreferences("", MODE_PRIVATE);
        // The font is restored before applyFonts and before the typeface calls below, which all
        // build their asset path from fontName. A missing or empty value leaves fontName as it
        // already was.
        if (AppConfig.prefs.contains("amozhgary")) {
            if (!AppConfig.prefs.getString("amozhgary", "").equals("")) {
                AppConfig.fontName = AppConfig.prefs.getString("amozhgary", "");
            }
        }
        // Runs before setContentView, so any locale it sets is already in place when the layout's
        // strings are loaded.
        AppUtils.restoreLocale(this);
        setContentView(R.layout.activity_act_se);
        AppConfig.applyFonts(this, getWindow().getDecorView());
        // initColors must fill them_color before PaletteAdapter is given it on the next line. For
        // each list, the second setLayoutManager call replaces the first, so both lists scroll
        // horizontally.
        initColors();
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setAdapter(new PaletteAdapter(them_color));
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(AppConfig.object_s[2])).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setAdapter(new BackgroundAdapter(this));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(AppConfig.object_s[3])).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The seek bar's maximum is set by the play handlers in milliseconds, which matches
        // getCurrentPosition and seekTo in seekUpdation.
        seek=(SeekBar)findViewById(AppConfig.object_s2[5]);
        rdGroupMusic=(RadioGroup)findViewById(AppConfig.object_s2[6]);
        rdGroupTime=(RadioGroup)findViewById(AppConfig.object_s2[17]);
        rdGroupBackground=(RadioGroup)findViewById(AppConfig.object_s2[18]);
        vlin=(LinearLayout)findViewById(R.id.lay_best);
        // Held in static AppConfig fields so onClick and the restore code below can read and set
        // them without looking them up again.
        AppConfig.sw1 = (Switch) findViewById(AppConfig.object_s2[2]);
        AppConfig.sw2 = (Switch) findViewById(AppConfig.object_s2[11]);
        AppConfig.sw3 = (Switch) findViewById(AppConfig.object_s2[12]);
        AppConfig.sw4 = (Switch) findViewById(AppConfig.object_s2[3]);
        AppConfig.sw5 = (Switch) findViewById(AppConfig.object_s2[11]);
        AppConfig.view1 = findViewById(AppConfig.object_s2[10]);
        AppConfig.view2 = findViewById(AppConfig.object_s2[13]);
        AppConfig.save_view = (TextView) findViewById(AppConfig.object_s2[16]);
        Switch switch_01 = (Switch) findViewById(AppConfig.object_s2[2]);
        // The asset path is "fonts/" plus the lowercased fontName plus ".ttf". For example, a
        // fontName of "Nazanin" gives "fonts/nazanin.ttf". createFromAsset throws a
        // RuntimeException if that asset is missing.
        switch_01.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        Switch switch_02 = (Switch) findViewById(AppConfig.object_s2[3]);
        switch_02.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        Switch switch_03 = (Switch) findViewById(AppConfig.object_s2[11]);
        switch_03.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        Switch switch_04 = (Switch) findViewById(AppConfig.object_s2[12]);
        switch_04.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s01= (RadioButton) findViewById(AppConfig.object_s2[7]);
        rd_s01.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s02= (RadioButton) findViewById(AppConfig.object_s2[8]);
        rd_s02.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s03= (RadioButton) findViewById(AppConfig.object_s2[9]);
        rd_s03.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s04= (RadioButton) findViewById(R.id.kort);
        rd_s04.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s05= (RadioButton) findViewById(R.id.nawend);
        rd_s05.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s06= (RadioButton) findViewById(R.id.drezh);
        rd_s06.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s07= (RadioButton) findViewById(R.id.yek);
        rd_s07.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s08= (RadioButton) findViewById(R.id.se);
        rd_s08.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s09= (RadioButton) findViewById(R.id.penj);
        rd_s09.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s10= (RadioButton) findViewById(AppConfig.object_s2[26]);
        rd_s10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        RadioButton rd_s11= (RadioButton) findViewById(AppConfig.object_s2[27]);
        rd_s11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + AppConfig.fontName.toLowerCase() + ".ttf"));
        // Every id in object_s2 must exist in this layout. findViewById returns null for an absent
        // id, and setOnClickListener on it would throw.
        for (int l : AppConfig.object_s2) {
            findViewById(l).setOnClickListener(this);
        }
        // The children of this group are enabled and disabled together with object_s2[4] and
        // object_s2[5] (the seek bar) whenever background music is switched on or off.
        rd_layout=(RadioGroup)findViewById(R.id.r_group);
        // The key "#013e70" holds the chosen theme colour string. applyThemeColors reads it under
        // that key, or the default them_color_sel when the key is missing.
        if (AppConfig.prefs.contains("#013e70")) {
            if (!AppConfig.prefs.getString("#013e70", "").equals("")) {
                AppConfig.them_color_sel = AppConfig.prefs.getString("#013e70", "");
                // Color.parseColor throws IllegalArgumentException on a malformed string. The
                // value is written by btn_save from them_color_sel, which showColorPicker formats
                // as "#RRGGBB".
                AppConfig.currentColor = Color.parseColor(AppConfig.them_color_sel);
                AppUtils.applyThemeColors(this, findViewById(AppConfig.object_s2[13]), "#013e70");
                TextView fnt=(TextView)findViewById(R.id.fnt);
                fnt.setTextColor(Color.parseColor(AppConfig.prefs.getString("#013e70", "")));
            }
        } else {
            // No colour has been saved yet, so applyThemeColors is called with the same key.
            // them_color_sel and currentColor keep their current values.
            AppUtils.applyThemeColors(this, findViewById(AppConfig.object_s2[13]), "#013e70");
        }
        // An empty stored value falls back to the first entry of circle_i_name. A missing key
        // leaves img_Background_selected as it was.
        if (AppConfig.prefs.contains("backPics")) {
            if (!AppConfig.prefs.getString("backPics", "").equals("")) {
                AppConfig.img_Background_selected = AppConfig.prefs.getString("backPics", "");
            } else {
                AppConfig.img_Background_selected = AppConfig.circle_i_name[0];
            }
        }
        // The name is shown only when it is non-empty. Otherwise the layout's own text stays, and
        // btn_save later stores whatever text is displayed.
        if(AppConfig.prefs.contains("userName")){
            if(!AppConfig.prefs.getString("userName","").equals("")){
                TextView uName= (TextView) findViewById(R.id.s_user_name);
                uName.setText(AppConfig.prefs.getString("userName",""));
            }
        }
        // Only the exact value "yes" checks the exit switch, and any other non-empty value
        // unchecks it. A missing or empty value leaves both askExit and the switch untouched.
        if(AppConfig.prefs.contains("exite")){
            if(!AppConfig.prefs.getString("exite","").equals("")){
                AppConfig.askExit=AppConfig.prefs.getString("exite","");
                if(AppConfig.askExit.equals("yes")){
                    AppConfig.sw4.setChecked(true);
                }else{
                    AppConfig.sw4.setChecked(false);
                }
            }
        }
        // The key "yes" holds the answer setting, whose value is itself "yes" or "no".
        if (AppConfig.prefs.contains("yes")) {
            if (!AppConfig.prefs.getString("yes", "").equals("")) {
                AppConfig.just_answer = AppConfig.prefs.getString("yes", "");
                if (AppConfig.just_answer.equals("yes")) {
                    AppConfig.sw5.setChecked(true);
                } else {
                    AppConfig.sw5.setChecked(false);
                }
            }
        }
        if(AppConfig.prefs.contains("backMus")){
            if(!AppConfig.prefs.getString("backMus","").equals("")){
                AppConfig.back_music=AppConfig.prefs.getString("backMus","");

                // With background music on, the track radio buttons, object_s2[4] and the seek bar
                // become usable. Otherwise all of them are disabled, so no track can be chosen or
                // previewed.
                if (AppConfig.back_music.equals("yes")) {
                    AppConfig.sw3.setChecked(true);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        (rd_layout).getChildAt(i).setEnabled(true);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(true);
                    findViewById(AppConfig.object_s2[5]).setEnabled(true);
                } else {
                    AppConfig.sw3.setChecked(false);
                    for (int i = 0; i < rd_layout.getChildCount(); i++) {
                        (rd_layout).getChildAt(i).setEnabled(false);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                }
            }
        }
        // "UserLogo" holds an asset path such as "imags/boy/boy_2.png", which showAvatarDialog
        // built. If opening or decoding fails, the stack trace is printed and the layout's default
        // image stays.
        CircleImageView logo = (CircleImageView) findViewById(AppConfig.object_s2[15]);
        if(AppConfig.prefs.contains("UserLogo")){
            if(!AppConfig.prefs.getString("UserLogo","").equals("")){
                AppConfig.img_selected=AppConfig.prefs.getString("UserLogo","");
                try{
                    AppConfig.ims = getAssets().open(AppConfig.prefs.getString("UserLogo", ""));
                    logo.setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                    AppConfig.ims.close();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Only "yes" and "no" change the widgets. Any other non-empty value is just copied into
        // all_music.
        if (AppConfig.prefs.contains("allsound")) {
            if (!AppConfig.prefs.getString("allsound", "").equals("")) {
                AppConfig.all_music=AppConfig.prefs.getString("allsound","");
                if (AppConfig.prefs.getString("allsound", "").equals("yes")) {
                    AppConfig.sw1.setChecked(true);
                    AppConfig.view1.setVisibility(View.VISIBLE);
                    // Moves view1 from 20 pixels below its place up to its place over 500 ms.
                    // setFillAfter keeps it at the end position.
                    TranslateAnimation anim = new TranslateAnimation(0, 0, 20, 0);
                    anim.setDuration(500);
                    anim.setFillAfter(true);
                    AppConfig.view1.startAnimation(anim);
                    AppConfig.all_music = "yes";
                    splay=true;
                }
                // "no" turns off everything that depends on sound: both sub-switches, the track
                // radios, object_s2[4], the seek bar and the two related flags. This is the same
                // cascade onClick runs when sw_sound is unchecked.
                if (AppConfig.prefs.getString("allsound", "").equals("no")) {
                    AppConfig.sw1.setChecked(false);
                    AppConfig.view1.setVisibility(View.GONE);
                    AppConfig.sw2.setChecked(false);
                    AppConfig.sw3.setChecked(false);
                    for (int ix = 0; ix < rd_layout.getChildCount(); ix++) {
                        (rd_layout).getChildAt(ix).setEnabled(false);
                    }
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    splay=false;
                }
            }
        }
        // The stored strings "one", "tow" and "there" must match exactly what onClick writes and
        // what playSong1 receives. An unknown value changes nothing, and an empty one defaults to
        // the first track.
        if(AppConfig.prefs.contains("one")){
            if(!((AppConfig.prefs.getString("one", ""))).equals("")){
                switch (AppConfig.prefs.getString("one", "")) {
                    case "one":
                        ((RadioButton) findViewById(AppConfig.object_s2[7])).setChecked(true);
                        AppConfig.selected_music = "one";
                        break;
                    case "tow":
                        ((RadioButton) findViewById(AppConfig.object_s2[8])).setChecked(true);
                        AppConfig.selected_music = "tow";
                        break;
                    case "there":
                        ((RadioButton) findViewById(AppConfig.object_s2[9])).setChecked(true);
                        AppConfig.selected_music = "there";
                        break;

                }
            }else{
                ((RadioButton) findViewById(AppConfig.object_s2[7])).setChecked(true);
                AppConfig.selected_music = "one";
            }
        }
        // Only 1, 3 and 5 are recognised, which are the values the yek, se and penj clicks store.
        // Any other number, including the default 0, leaves _Ntime and the radios unchanged.
        if(AppConfig.prefs.contains("3")){
            switch(AppConfig.prefs.getInt("3",0))
            {
                case 1:
                    ((RadioButton) findViewById(AppConfig.object_s2[22])).setChecked(true);
                    AppConfig._Ntime=1;
                    break;
                case 3:
                    ((RadioButton) findViewById(AppConfig.object_s2[23])).setChecked(true);
                    AppConfig._Ntime=3;
                    break;
                case 5:
                    ((RadioButton) findViewById(AppConfig.object_s2[24])).setChecked(true);
                    AppConfig._Ntime=5;
                    break;
            }
        }
        // Only 30, 45 and 60 are recognised, which are what the kort, nawend and drezh clicks
        // store. Any other value leaves _time unchanged.
        if(AppConfig.prefs.contains("45")){
            switch(AppConfig.prefs.getInt("45",0))
            {
                case 30:
                    ((RadioButton) findViewById(AppConfig.object_s2[19])).setChecked(true);
                    AppConfig._time=30;
                    break;
                case 45:
                    ((RadioButton) findViewById(AppConfig.object_s2[20])).setChecked(true);
                    AppConfig._time=45;
                    break;
                case 60:
                    ((RadioButton) findViewById(AppConfig.object_s2[21])).setChecked(true);
                    AppConfig._time=60;
                    break;
            }
        }
        // An empty value or a value other than "soran" or "badin" matches no case, so catagory
        // keeps its current value.
        if(AppConfig.prefs.contains("soran")){
            switch(AppConfig.prefs.getString("soran", ""))
            {
                case "soran":
                    ((RadioButton) findViewById(AppConfig.object_s2[26])).setChecked(true);
                    AppConfig.catagory="soran";
                    break;
                case "badin":
                    ((RadioButton) findViewById(AppConfig.object_s2[27])).setChecked(true);
                    AppConfig.catagory="badin";
                    break;
            }
        }
        // The font name is displayed in uppercase. The fnt dialog compares it case-insensitively,
        // and btn_save stores it lowercased, so "NAZANIN" is saved as "nazanin".
        TextView f= (TextView)findViewById(R.id.fnt);
        f.setText(AppConfig.fontName.toUpperCase());
    }
    @SuppressLint("ResourceType")
    private void initColors() {
        them_color = new ArrayList<>();
        for (int i = 0; i < AppConfig.cl_id.length; i++) {
            them_color.add(new PaletteColor("#" + AppConfig.cl_id[i]));
        }
    }
    /**
     * Tells the palette adapter that only position 0 changed, so only the first item is rebound.
     */
    public void add_colors(){
        (((RecyclerView) findViewById(AppConfig.object_s[2])).getAdapter()).notifyItemChanged(0);
    }
    /**
     * The items are shown in the order cam_item[0], cam_item[2], cam_item[1]. Index 1 opens the
     * gallery and index 2 opens the camera. Index 0 matches no case, and the builder's list
     * dismisses the dialog with no further action.
     */
    private void showImageSourceDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] camItems=new String[]{getString(AppUtils.cam_item[0]),getString(AppUtils.cam_item[2]),getString(AppUtils.cam_item[1])};
        builder.setItems(camItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 1:
                        openGallery();
                        break;
                    case 2:
                        openCamera();
                        break;
                }
            }
        });
        builder.show();
    }
    public void openGallery(){
        // The result arrives in onActivityResult under the request code Gal, and the chosen
        // image's content Uri is returned in the intent data.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, AppConfig.Gal);
    }
    private void openCamera(){
        // No output Uri is passed, so the camera returns only a small bitmap under the "data"
        // extra, which onActivityResult reads.
        Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePicture, AppConfig.Cam);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A backed-out picker or camera leaves everything unchanged.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == AppConfig.Gal) {
            if (data != null) {
                Uri imageUri = data.getData();
                Bitmap bitmap;
                try {
                    // getBitmap decodes the full-size image from the content resolver. An
                    // IOException shows a short failure toast and saves nothing.
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    saveImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "سەرکەوتوو نەبوو!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A camera result without an intent or extras is ignored, as the gallery's is.
        else if (requestCode == AppConfig.Cam && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            // A missing "data" extra gives null, and saveImage then throws a NullPointerException
            // at compress, which is not caught there.
            Bitmap imageBitmap = (Bitmap) extras.get("data");
            saveImage(imageBitmap);
        }
    }
    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes it to the fixed file
     * IHistory/RHistory.jpg under external storage, replacing any earlier picture. It then
     * refreshes background item 0 and shows the save button. It returns the absolute path, or ""
     * when writing fails.
     */
    public String saveImage(Bitmap b){
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File wallpaperDirectory = new File(Environment.getExternalStorageDirectory() + "/IHistory");
        if (!wallpaperDirectory.exists()) {
            // The result of mkdirs is not checked. If the directory cannot be created, the failure
            // appears as an IOException from createNewFile or the stream, which returns "".
            wallpaperDirectory.mkdirs();
        }
        try {
            // The leading slash in the child name is resolved inside wallpaperDirectory.
            // createNewFile returns false for an existing file, and FileOutputStream then
            // truncates it anyway.
            File f = new File(wallpaperDirectory, "/RHistory.jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Asks the media scanner to index the file as image/jpeg, so it becomes visible to
            // other apps reading MediaStore.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            (((RecyclerView) findViewById(AppConfig.object_s[3])).getAdapter()).notifyItemChanged(0);
            // A new picture counts as an unsaved change, even though the file is already written.
            showSaveButton();
            return f.getAbsolutePath();
        }
        catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }
    @Override
    public void onClick(View v) {
        // Each case matches one of the ids registered from object_s2 in onCreate. An id with no
        // case is ignored.
        int i=v.getId();
        switch (i) {
            case R.id.s_user_name:
                showNameDialog();
                break;
            case R.id.simg_login:
                showAvatarDialog();
                break;
            case R.id.btn_img:
                showImageSourceDialog();
                break;
            case R.id.btn_color:
                showColorPicker();
                break;
            case R.id.sw_sound:
                // Switching sound on only shows the options block and sets all_music. The two
                // sub-switches stay as they are. Switching it off turns every dependent option off
                // at once.
                if (AppConfig.sw1.isChecked() == true) {
                    vlin.setVisibility(View.VISIBLE);
                    AppConfig.all_music = "yes";
                } else {
                    AppConfig.sw2.setChecked(false);
                    AppConfig.sw3.setChecked(false);
                    for (int ix = 0; ix < rd_layout.getChildCount(); ix++) {
                        (rd_layout).getChildAt(ix).setEnabled(false);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    AppConfig.just_answer = "no";
                    AppConfig.back_music = "no";
                    AppConfig.all_music = "no";
                    vlin.setVisibility(View.GONE);
                }
                showSaveButton();
                break;
            case R.id.sw_exit:
                // askExit changes only in memory here. It reaches prefs under "exite" when
                // btn_save is pressed.
                if (AppConfig.sw4.isChecked() == true) {
                    AppConfig.askExit="yes";
                }
                else{
                    AppConfig.askExit="no";
                }
                showSaveButton();
                break;
            case R.id.sw_jmusic:
                showSaveButton();
                // showSaveButton() runs first so the save button appears whichever way the switch went.
                if (AppConfig.sw3.isChecked() == true) {
                    for (int i1 = 0; i1 < rd_layout.getChildCount(); i1++) {
                        (rd_layout).getChildAt(i1).setEnabled(true);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(true);
                    findViewById(AppConfig.object_s2[5]).setEnabled(true);
                    AppConfig.back_music = "yes";
                } else {
                    for (int i2 = 0; i2 < rd_layout.getChildCount(); i2++) {
                        (rd_layout).getChildAt(i2).setEnabled(false);
                    }
                    findViewById(AppConfig.object_s2[4]).setEnabled(false);
                    findViewById(AppConfig.object_s2[5]).setEnabled(false);
                    AppConfig.back_music = "no";
                }
                break;
            case R.id.sw_janswer:
                showSaveButton();
                // just_answer follows the switch state and is stored under the key "yes" on save.
                if (AppConfig.sw5.isChecked() == true) {
                    AppConfig.just_answer = "yes";
                } else {
                    AppConfig.just_answer = "no";
                }
                break;
            case R.id.m_one:
                // The selection is always recorded. The track is swapped only if a preview is
                // already playing, and then the seek bar range becomes 60000 ms, so it can move
                // across 60 seconds. Any exception from the player is swallowed, so the selection
                // still counts when no preview exists.
                AppConfig.selected_music="one";
                try{
                    if(QuizUtils.mp1.isPlaying()){
                        QuizUtils.mp1.stop();
                        QuizUtils.playSong1(this,"one");
                        seek.setMax(60000);
                    }
                }catch(Exception e){

                }
                showSaveButton();
                break;
            case R.id.m_tow:
                // Same as m_one, with a seek bar range of 87000 ms when a preview is playing.
                AppConfig.selected_music="tow";
                try{
                    if(QuizUtils.mp1.isPlaying()){
                        QuizUtils.mp1.stop();
                        QuizUtils.playSong1(this,"tow");
                        seek.setMax(87000);
                    }
                }catch(Exception e){

                }
                showSaveButton();
                break;
            case R.id.m_there:
                // Same as m_one, with a seek bar range of 53000 ms when a preview is playing.
                AppConfig.selected_music="there";
                try{
                    if(QuizUtils.mp1.isPlaying()){
                        QuizUtils.mp1.stop();
                        QuizUtils.playSong1(this,"there");
                        seek.setMax(53000);
                    }
                }catch(Exception e){

                }
                showSaveButton();
                break;
            case R.id.kort:
                // 30, 45 and 60 are the only _time values that onCreate maps back to a radio
                // button.
                AppConfig._time=30;
                showSaveButton();
                break;
            case R.id.nawend:
                AppConfig._time=45;
                showSaveButton();
                break;
            case R.id.drezh:
                AppConfig._time=60;
                showSaveButton();
                break;
            case R.id.yek:
                // 1, 3 and 5 are the only _Ntime values that onCreate maps back to a radio button.
                AppConfig._Ntime=1;
                showSaveButton();
                break;
            case R.id.se:
                AppConfig._Ntime=3;
                showSaveButton();
                break;
            case R.id.penj:
                AppConfig._Ntime=5;
                showSaveButton();
                break;
            case R.id.play_btn:
                // Plays the track of the checked radio button and sets the seek bar range to
                // match. If none is checked, no case matches, but splay still becomes true and
                // polling starts on whatever QuizUtils.mp1 holds.
                if(!splay){


                    switch(rdGroupMusic.getCheckedRadioButtonId()){
                        case R.id.m_one:
                            QuizUtils.playSong1(this,"one");
                            seek.setMax(60000);
                            break;
                        case R.id.m_tow:
                            QuizUtils.playSong1(this,"tow");
                            seek.setMax(87000);
                            break;
                        case R.id.m_there:
                            QuizUtils.playSong1(this,"there");
                            seek.setMax(53000);
                            break;
                    }
                    splay=true;
                    findViewById(R.id.play_btn).setBackgroundResource(R.drawable.ic_pause);
                    // Starts the one-second polling loop at once, instead of waiting for the first
                    // delay.
                    seekUpdation();
                }else{
                    splay=false;
                    // The pending update is removed before the song stops, so run does not read
                    // the player position after stopSong1.
                    seekHandler.removeCallbacks(run);
                    QuizUtils.stopSong1();
                    findViewById(R.id.play_btn).setBackgroundResource(R.drawable.ic_play);
                }
                break;
            case R.id.soran:
                // The category changes only in memory until btn_save stores it under "soran".
                showSaveButton();
                AppConfig.catagory="soran";
                break;
            case R.id.badin:
                showSaveButton();
                AppConfig.catagory="badin";
                break;
            case R.id.fnt:
                // Finds which e_fnts entry matches the displayed name, ignoring case, so the
                // dialog preselects it. If none matches, s_fnt keeps its previous index.
                for (int x = 0; x < AppConfig.e_fnts.length; x++) {
                    if (AppConfig.e_fnts[x].toLowerCase().equals((((TextView) findViewById(R.id.fnt)).getText().toString()).toLowerCase())) {
                        AppConfig.s_fnt = x;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Your Font:");
                builder.setSingleChoiceItems(AppConfig.e_fnts, AppConfig.s_fnt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((TextView) findViewById(R.id.fnt)).setText(AppConfig.e_fnts[which].toString().toUpperCase());
                        // Only fontName and the label change here. Typefaces are rebuilt from
                        // fontName only in onCreate, so the views already on screen keep their
                        // current font.
                        AppConfig.fontName = AppConfig.e_fnts[which].toString().toLowerCase();
                        dialog.dismiss();
                        showSaveButton();
                    }
                });
                // Closes the dialog without changing the font.
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
            // Saves every setting in one commit, which writes synchronously. The save button is
            // then hidden until showSaveButton() shows it again after the next change.
            case R.id.btn_save:
                // The keys "#013e70", "yes", "one", "45", "3" and "soran" are names under which
                // onCreate reads the same values back, so changing a key here means changing it
                // there too.
                AppConfig.editor = AppConfig.prefs.edit();
                AppConfig.editor.putString("UserLogo", AppConfig.img_selected);
                AppConfig.editor.putString("#013e70", AppConfig.them_color_sel);
                AppConfig.editor.putString("backPics", AppConfig.img_Background_selected);
                AppConfig.editor.putString("exite", AppConfig.askExit);
                AppConfig.editor.putString("allsound", AppConfig.all_music);
                AppConfig.editor.putString("yes", AppConfig.just_answer);
                AppConfig.editor.putString("backMus", AppConfig.back_music);
                AppConfig.editor.putString("one", AppConfig.selected_music);
                AppConfig.editor.putInt("45", AppConfig._time);
                AppConfig.editor.putInt("3", AppConfig._Ntime);
                TextView uName = (TextView) findViewById(R.id.s_user_name);
                // The name comes from the label rather than from AppConfig, so the text shown on
                // screen is what gets stored.
                AppConfig.editor.putString("userName", uName.getText().toString());
                TextView f = (TextView) findViewById(R.id.fnt);
                AppConfig.editor.putString("amozhgary",f.getText().toString().toLowerCase());
                AppConfig.editor.putString("soran", AppConfig.catagory);
                AppConfig.editor.commit();
                // Hidden until the next change calls showSaveButton again.
                findViewById(R.id.btn_save).setVisibility(View.GONE);
                break;


        }
    }
    /**
     * Copies the player position into the seek bar, then schedules itself again in 1000 ms through
     * run, until pause or leaving the screen removes it. The change listener is set again on each
     * pass.
     */
    public void seekUpdation() {
        seek.setProgress(QuizUtils.mp1.getCurrentPosition());
        seekHandler.postDelayed(run, 1000);
        // Only drags by the user move the player. The setProgress call above reports fromUser as
        // false, so the polling does not feed back into seekTo.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (fromUser) {
                    QuizUtils.mp1.seekTo(progress);
                    seekBar.setProgress(progress);
                }

            }
        });
    }
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            QuizUtils.mp1.seekTo(progress);
            seekBar.setProgress(progress);
        }
    }
    /**
     * Starts from them_color_sel, so that field must hold a parseable "#RRGGBB" string, or
     * parseColor throws. Choosing a colour changes only the screen and AppConfig until btn_save
     * stores it.
     */
    private void showColorPicker(){
        int initialColor =android.graphics.Color.parseColor(AppConfig.them_color_sel);
        ColorPickerDialogBuilder
                .with(this)
                .setTitle(getString(R.string.select_color))
                .initialColor(initialColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton(getString(R.string.bashe), new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The same colour is passed as both gradient ends, which gives a solid
                        // background.
                        QuizUtils.setGradientBackground(findViewById(AppConfig.object_s2[13]), selectedColor, selectedColor);
                        QuizUtils._th2((RelativeLayout) findViewById(R.id.set_trans), selectedColor, selectedColor);
                        AppConfig.currentColor=selectedColor;
                        // The mask removes the alpha byte, so 0xFF13A0C4 becomes "#13A0C4", which
                        // onCreate's parseColor reads back as opaque.
                        AppConfig.them_color_sel=String.format("#%06X", (0xFFFFFF & selectedColor));
                        (((RecyclerView) findViewById(AppConfig.object_s[2])).getAdapter()).notifyItemChanged(0);
                        showSaveButton();
                    }
                })
                .setNegativeButton(getString(R.string.labrden), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }
    /**
     * The dialog is kept in the static AppConfig.edig so the inner listeners can dismiss it.
     * spl[0] and spl[1] set AppConfig.cat and tell the grid adapter to redraw, and spl[2] just
     * closes the dialog.
     */
    public void showAvatarDialog(){
        AppConfig.prefs=getSharedPreferences("", MODE_PRIVATE);
        AppConfig.edig = new Dialog(this);
        AppConfig.edig.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppConfig.edig.setContentView(R.layout.sp_dg);
        GridView gridView = (GridView) AppConfig.edig.findViewById(R.id.gr_img);
        final AvatarAdapter gridviewadapter = new AvatarAdapter(this);
        gridView.setAdapter(gridviewadapter);
        AppConfig.edig.findViewById(AppConfig.spl[0]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.cat=0;
                gridviewadapter.notifyDataSetChanged();
            }
        });
        AppConfig.edig.findViewById(AppConfig.spl[1]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.cat=1;
                gridviewadapter.notifyDataSetChanged();
            }
        });
        AppConfig.edig.findViewById(AppConfig.spl[2]).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConfig.edig.dismiss();
            }
        });
        AppConfig.edig.show();
        // Stretches the dialog window to the full screen width while its height follows the
        // content.
        AppConfig.edig.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                (v.findViewById(R.id.selimg)).setVisibility(View.VISIBLE);
                AppConfig.edig.dismiss();
                try {
                    if(AppConfig.cat==0){
                        // The grid position becomes the file number. For example, cat 0 at
                        // position 2 opens "imags/boy/boy_2.png". The stream is opened before
                        // img_selected is set, so a missing asset leaves the previous selection in
                        // place.
                        AppConfig.ims = getAssets().open("imags/boy/boy_" + String.valueOf(position) + ".png");
                        AppConfig.img_selected="imags/boy/boy_" + String.valueOf(position) + ".png";
                    }
                    if(AppConfig.cat==1){
                        AppConfig.ims = getAssets().open("imags/girl/girl_" + String.valueOf(position) + ".png");
                        AppConfig.img_selected="imags/girl/girl_" + String.valueOf(position) + ".png";
                    }
                    CircleImageView imgLogo= (CircleImageView) findViewById(R.id.simg_login);
                    // If cat is neither 0 nor 1, ims still holds the previously opened stream,
                    // already closed, so nothing is shown.
                    imgLogo.setImageBitmap(BitmapFactory.decodeStream(AppConfig.ims));
                    AppConfig.ims.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even when opening the image failed, so the save button can appear with no
                // new avatar.
                showSaveButton();
            }
        });
    }
    /**
     * A name is accepted only with at least four characters. For example, "abc" is rejected with a
     * toast and the label keeps its old text. The dialog closes either way.
     */
    public void showNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("تکایە ناوێک داخڵ بکە:");
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setHint("لێرە داخڵ بکە...");
        builder.setView(input);
        builder.setPositiveButton("تەواو", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(input.getText().length()>=4){
                    TextView uName= (TextView) findViewById(R.id.s_user_name);
                    uName.setText(input.getText());
                    showSaveButton();
                }else{
                    Toast.makeText(ProfileSettingsActivity.this,"تکایە ناوێک داخڵ بکە کە کەمتر لە چوار پیت نەبێت."  , Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton("لابردن", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }
    /**
     * Every edit path calls this, and btn_save is the only place that hides the button again.
     */
    private void showSaveButton(){
        findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the polling loop, so run does not touch the seek bar after the activity is gone.
        // Playback itself is not stopped here.
        seekHandler.removeCallbacks(run);
        super.onDestroy();
    }
}
