/*
 * Runs the login screen. Opening it fills the name field with any saved user name, applies fonts,
 * the saved avatar and the theme colour, and wires two start buttons. Each start button saves the
 * name, avatar path and dialect and then opens NavigationDrawerActivity. onAClick opens a dialog
 * whose grid lets the user pick an avatar from the boy or girl asset folders. State is shared
 * through static AppConfig fields and the SharedPreferences file that onCreate opens, so onCreate
 * has to run before any of these handlers.
 */
package zalvivo.komlayetiq;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.github.abdularis.civ.CircleImageView;

import java.util.ArrayList;

public class LoginActivity extends AppCompatActivity{
	Adapter adapter;
	ArrayList<String> listPath;
	EditText ed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//شاردنەوەی topbare
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		// AppConfig.prefs is static and shared with other screens (NumberedItemAdapter reads it),
		// so it has to be assigned here before any lookup below.
		AppConfig.prefs = getSharedPreferences("" ,MODE_PRIVATE);
		
		ed = findViewById(AppConfig.settingIds[2]);
		// Prefills the field only when a non-empty name was stored; a missing key or an empty
		// value leaves the field as the layout defines it.
		if(AppConfig.prefs.contains("userName") && !AppConfig.prefs.getString("userName","").equals("")){
			ed.setText(AppConfig.prefs.getString("userName", ""));
		}
		
		//کلاس گۆرینی فۆنت:
		AppConfig.applyFonts(this , getWindow().getDecorView());
		
		//لۆد و هێنانی ڕەنگ و وێنەی گیراو:
		// header image
		AppUtils.loadSavedImage(LoginActivity.this , "UserLogo" , (CircleImageView)findViewById(R.id.img_login));
		//**************** background imag
		AppUtils.applyThemeColor(LoginActivity.this , findViewById(R.id.back_pg1) , "#013e70" , 1250067);
		
		
		//کارپێکردنی سۆرانی:
		findViewById(AppConfig.settingIds[0]).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// An empty name blocks the start and shows toast resource 2 instead. Only the
				// length is checked, so a name of spaces passes.
				if(ed.getText().length()>0){
					AppConfig.startActivityWithAnim(LoginActivity.this , NavigationDrawerActivity.class);
					AppUtils.saveString("userName",ed.getText().toString());
					// Saves whatever AppConfig.img_selected currently holds, which is the path set
					// by the avatar dialog if the user picked one.
					AppUtils.saveString("UserLogo",AppConfig.img_selected);
					AppConfig.catagory = "soran";
					// The dialect is stored under the key "soran" whichever button is pressed;
					// only its value, "soran" or "badin", tells them apart.
					AppUtils.saveString("soran",String.valueOf(AppConfig.catagory));
					AppUtils.saveInt("0",1);
					// Closes the login screen so that Back from the next screen does not return
					// here.
					finish();
				}else{
					AppUtils.showToastResource(LoginActivity.this,2);
				}
			}
		});
		
		//کارپێکردنی بادینی:
		findViewById(AppConfig.settingIds[1]).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				if(ed.getText().length()>0){
					AppConfig.startActivityWithAnim(LoginActivity.this , NavigationDrawerActivity.class);
					AppUtils.saveString("userName",ed.getText().toString());
					AppUtils.saveString("UserLogo",AppConfig.img_selected);
					// This handler matches the Sorani one above except that the saved dialect
					// value is "badin".
					AppConfig.catagory = "badin";
					AppUtils.saveString("soran",String.valueOf(AppConfig.catagory));
					AppUtils.saveInt("0",1);
					finish();
				}else{
					AppUtils.showToastResource(LoginActivity.this,2);
				}
			}
		});
		
	}
	//دیالۆگ هەڵبژاردنی وێنە:
	public void onAClick(View view){
		// Reopens the same preferences file as onCreate before the dialog uses AppConfig.prefs.
		AppConfig.prefs = this.getSharedPreferences("", Context.MODE_PRIVATE);
		AppConfig.edig = new Dialog(this);
		AppConfig.edig.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppConfig.edig.setContentView(R.layout.sp_dg);
		final GridView gridView = AppConfig.edig.findViewById(R.id.gr_img);
		final AvatarAdapter gridAdapter = new AvatarAdapter(LoginActivity.this);
		gridView.setAdapter(gridAdapter);
		//کارپێکردنی جیاوازیکردنی باشگەنەو کچ
		((View)AppConfig.edig.findViewById(AppConfig.spl[0])).setOnClickListener(
		new View.OnClickListener(){
			public void onClick(View v){
				// Category 0 means boy avatars and 1 means girl avatars. The grid is refreshed so
				// it redraws with the new choice.
				AppConfig.cat = 0;
				gridAdapter.notifyDataSetChanged();
			}
		});
		((View)AppConfig.edig.findViewById(AppConfig.spl[1])).setOnClickListener(
		new View.OnClickListener(){
			public void onClick(View v){
				AppConfig.cat = 1;
				gridAdapter.notifyDataSetChanged();
			}
		});
		((View)AppConfig.edig.findViewById(AppConfig.spl[2])).setOnClickListener(
		new View.OnClickListener(){
			public void onClick(View v){
				AppConfig.edig.dismiss();
			}
		});
		
		AppConfig.edig.show();
		// Runs after show(). It widens the dialog window to the full screen width and fits its
		// height to the content.
		AppConfig.edig.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
		
		gridView.setOnItemClickListener(
		new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent,View view , int position,long id){
				// Shows the tick on the tapped cell before the dialog closes.
				ImageView selectedIcon = view.findViewById(R.id.selimg);
				selectedIcon.setVisibility(View.VISIBLE);
				AppConfig.edig.dismiss();
				try{
					if(AppConfig.cat == 0){
						// Builds the asset path from the grid position. For example, cat 0 and
						// position 3 give "imags/boy/boy_3.png".
						AppConfig.ims = getAssets().open("imags/boy/boy_"+String.valueOf(position)+".png");
						AppConfig.img_selected = "imags/boy/boy_"+String.valueOf(position)+".png";
					}
					if(AppConfig.cat == 1){
						AppConfig.ims = getAssets().open("imags/girl/girl_"+String.valueOf(position)+".png");
						AppConfig.img_selected = "imags/girl/girl_"+String.valueOf(position)+".png";
					}
					Bitmap bitmap = BitmapFactory.decodeStream(AppConfig.ims);
					((CircleImageView)findViewById(R.id.img_login)).setImageBitmap(bitmap);
					// The stream is closed only after the bitmap has been decoded from it.
					AppConfig.ims.close();
					// The choice is saved only when opening and decoding succeed. On any exception
					// the trace is printed and the previous avatar and saved value stay.
					AppUtils.saveString("UserLogo" , AppConfig.img_selected);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		
	}
}
