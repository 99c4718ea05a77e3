/*
 * Supplies one row for each string resource in AppConfig.subtitleIds, numbered from 1. Each row's
 * background is tinted with the saved theme colour or a fallback colour.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NumberedItemAdapter extends BaseAdapter{

	Context cn;
	LayoutInflater ln;

	public NumberedItemAdapter(Context context){
		this.cn = context;
		ln = LayoutInflater.from(context);
	}

	@Override
	public int getCount(){
		// The row count follows the static subtitleIds array, so changes to that array show up on
		// the next refresh.
		return AppConfig.subtitleIds.length;
	}

	@Override
	public Object getItem(int position){
		return AppConfig.subtitleIds[position];
	}

	@Override
	public long getItemId(int position){
		return 0;
	}

	@Override
	public View getView (final int position, View convertView, ViewGroup parent){
		// A new row is inflated on every call and convertView is not reused.
		convertView = ln.inflate(R.layout.item_dtl, null);

		final TextView t1 = convertView.findViewById(R.id.a_id);
		final TextView t2 = convertView.findViewById(R.id.a_itm);
		
		// Positions start at 0, so the first row is labelled "1".
		t1.setText(String.valueOf(position + 1));
		t2.setText(cn.getResources().getString(AppConfig.subtitleIds[position]));
		
		RelativeLayout t3 = convertView.findViewById(R.id.cba);
		// Three cases: a stored non-empty colour tints the row, a stored empty value leaves it
		// untinted, and a missing key uses "#600160". A stored value that Color.parseColor cannot
		// read throws IllegalArgumentException. AppConfig.prefs must already be assigned, as
		// LoginActivity.onCreate does.
		if(AppConfig.prefs.contains("#013e70")){
			if(!AppConfig.prefs.getString("#013e70", "").equals("")){
				AppConfig.them_color_sel = AppConfig.prefs.getString("#013e70" , "");
				t3.getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);			}
		}else{
			AppConfig.them_color_sel = "#600160"; 
			t3.getBackground().setColorFilter(Color.parseColor(AppConfig.them_color_sel), PorterDuff.Mode.SRC_ATOP);
		}
		
		return convertView;
	}
}
