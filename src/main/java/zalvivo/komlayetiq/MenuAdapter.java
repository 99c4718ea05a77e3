/*
 * Supplies the rows of a menu list. Each row is inflated from mn_back, labelled from
 * AppUtils.mn_string or mn_string_b depending on the stored language, given the icon at the same
 * index from AppUtils.mn_item, tinted with the theme colour, and then passed through
 * AppConfig.applyFonts. The row count comes from mn_string, so the other two arrays need at least
 * as many entries. Building rows reads AppConfig.prefs and also writes AppConfig.them_color_sel.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Menu rows built from AppUtils arrays indexed by position.
 */
public class MenuAdapter extends BaseAdapter
{
    /*ارگومێتمان دەوێت کلاسێکی تر بەناوی لایوتئێنیفلەیتەر*/
    LayoutInflater inflater;
    Context context;

    /*دروسکەر*/
    public MenuAdapter(Context _context)
    {
        /* بۆ ئەوەی بە ئاسانی لایوتەکەی تایبەت بەخۆتت
         *  هاوردە بکەیت و لە نێو لست ڤیوەکەت شیکەیتەوە*/
        context = _context;
        inflater = LayoutInflater.from(context);
    }


    /*جەمی ئایتمەکانت بۆ دەناسێت*/
    @Override
    public int getCount()
    {
        return AppUtils.mn_string.length;
    }


    /*ئەو ئایتمەی کە کلیکی لەسەر کرا دەیناسێت*/
    @Override
    public Object getItem(int i)
    {
        return AppUtils.mn_string[i];
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        //Inflate لایوتێکت وەردێنێت/.view
        View itemview = inflater.inflate(R.layout.mn_back, null);

        ImageView img1 = itemview.findViewById(R.id.lg_itm);

        RelativeLayout c_back = itemview.findViewById(R.id.c_back);
        // If the language key is missing, or its value is neither "soran" nor "badin", the label
        // keeps the text from the layout.
        if (AppConfig.prefs.contains(AppConfig.LNG))
        {



            if (AppConfig.prefs.getString(AppConfig.LNG, "").equals("soran"))
                ((TextView) itemview.findViewById(R.id.m_itm)).setText(AppUtils.mn_string[i]);
            if (AppConfig.prefs.getString(AppConfig.LNG, "").equals("badin"))
                ((TextView) itemview.findViewById(R.id.m_itm)).setText(AppUtils.mn_string_b[i]);
        }

        ((ImageView) itemview.findViewById(R.id.lg_itm)).setImageResource(AppUtils.mn_item[i]);
        /*کۆدی هاوڕەنگجون*/
        if (AppConfig.prefs.contains(AppConfig.COLR))
           {
            // A saved empty string leaves the icon untinted and does not change them_color_sel.
            if (AppConfig.prefs.getString(AppConfig.COLR, "").equals(""))
            { }
            else
            {
                AppConfig.them_color_sel = AppConfig.prefs.getString(AppConfig.COLR, "");
                img1.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            }
        } else
            {
            // With no saved colour, the default "#013e70" is used and copied into them_color_sel.
            AppConfig.them_color_sel = AppConfig.COLR;
            img1.setColorFilter(Color.parseColor(AppConfig.them_color_sel));
            }

        AppConfig.applyFonts(context,itemview);
        return itemview;
    }
}
