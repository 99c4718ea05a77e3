package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Grid of avatar images read from assets. The asset folder depends on AppConfig.cat when the
 * adapter is built.
 */
public class AvatarAdapter extends BaseAdapter
{
    /*ارگومێتمان دەوێت کلاسێکی تر بەناوی لایوتئێنیفلەیتەر*/
    LayoutInflater inflater;
    private Context context;


    /*دروسکەر*/
    public AvatarAdapter(Context _context)
    {
        /* بۆ ئەوەی بە ئاسانی لایوتەکەی تایبەت بەخۆتت
         *  هاوردە بکەیت و لە نێو لست ڤیوەکەت شیکەیتەوە*/
        context = _context;
        inflater = LayoutInflater.from(context);
        try
        {
            // Fills the shared img_list. getCount reads that array, so it must be set here or
            // earlier.
            if (AppConfig.cat == 0)
                AppConfig.img_list = context.getAssets().list("imags/boy");
            if (AppConfig.cat == 1)
                AppConfig.img_list = context.getAssets().list("imags/girl");
        } catch (IOException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount()
    {
        // The row count comes from the asset listing.
        return AppConfig.img_list.length;
    }

    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
//Inflate لایوتئیکت وەردێنێت/.view
        View itemview = inflater.inflate(R.layout.item_gr, null);
        ImageView lIcon = itemview.findViewById(R.id.l_icon);
        ImageView selimg = itemview.findViewById(R.id.selimg);



        try
        {
            // Files are named by position: with cat 0, row 3 opens "imags/boy/boy_3.png". Each
            // call replaces the stream held in AppConfig.ims and closes it once decoded.
            if (AppConfig.cat == 0)
                AppConfig.ims = context.getAssets().open("imags/boy/boy_" + String.valueOf(i) + ".png");
            if (AppConfig.cat == 1)
                AppConfig.ims = context.getAssets().open("imags/girl/girl_" + String.valueOf(i) + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(AppConfig.ims);
            lIcon.setImageBitmap(bitmap);
            AppConfig.ims.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }


        return itemview;
    }

}
