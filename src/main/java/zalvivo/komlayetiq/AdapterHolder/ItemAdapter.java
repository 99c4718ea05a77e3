/*
 * Feeds a list with one row per entry of Constants.labelsPrimary, seven in all. Each row shows its
 * 1-based number, a title and a count subtitle built from the Constants tables. The value stored
 * under the preference key "soran" chooses the label set, and the accent colour comes from a
 * stored preference or falls back to a fixed default. AppConfig.prefs must already be loaded
 * before the list asks for views, since getView reads it directly.
 */
package zalvivo.komlayetiq.AdapterHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import zalvivo.komlayetiq.AppConfig;
import zalvivo.komlayetiq.QuizScreen;
import zalvivo.komlayetiq.R;

public class ItemAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    public ItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return Constants.labelsPrimary.length;
    }
    @Override
    public Object getItem(int position) {
        return Constants.labelsPrimary[position];
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled convertView is discarded, so each
        // bind redoes all the lookups and colouring below.
        convertView = inflater.inflate(R.layout.item_besh, null);

        ImageView iKl = convertView.findViewById(R.id.i_lk);
        TextView nBand = convertView.findViewById(R.id.n_band);
        TextView tIt = convertView.findViewById(R.id.subtitle_band);

        nBand.setText(String.valueOf(position + 1));

        TextView titleBand = convertView.findViewById(R.id.title_band);
        String akey = "soran";
        if (AppConfig.prefs.contains(akey)) {
            // A stored "soran" pairs prefixStrings[0] with labelsPrimary, and "badin" pairs
            // prefixStrings[1] with labelsSecondary. For position 1 the subtitle becomes "60"
            // followed by prefixStrings[4]. Any other value, or a missing key, leaves the layout's
            // own texts.
            if (AppConfig.prefs.getString(akey, "").equals("soran")) {
                titleBand.setText(Constants.prefixStrings[0] + " " + Constants.labelsPrimary[position]);
                tIt.setText(Constants.menuSizes[position] + Constants.prefixStrings[4]);
            }
            if (AppConfig.prefs.getString(akey, "").equals("badin")) {
                titleBand.setText(Constants.prefixStrings[1] + " " + Constants.labelsSecondary[position]);
                tIt.setText(Constants.menuSizes[position] + Constants.prefixStrings[4]);
            }
        }

        // The preference key is the default colour string itself. A stored non-empty value is
        // copied into AppConfig.them_color_sel, a stored empty value leaves the icon and subtitle
        // untinted, and only a missing key falls back to the default. A string that
        // Color.parseColor cannot read throws IllegalArgumentException.
        String aKey = "#013e70";
        if(AppConfig.prefs.contains(aKey)){
            if(!AppConfig.prefs.getString(aKey, "").equals("")){
                AppConfig.them_color_sel = AppConfig.prefs.getString(aKey, "");
                iKl.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
                tIt.setTextColor(Color.parseColor(AppConfig.them_color_sel));
            }
        }else {
            AppConfig.them_color_sel = "#013e70";
            iKl.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            tIt.setTextColor(Color.parseColor(AppConfig.them_color_sel));
        }

        QuizScreen.refreshIcon(context,"find", iKl);
        iKl.setVisibility(View.GONE);
        AppConfig.applyFonts(context, convertView);

        return convertView;
    }
}
