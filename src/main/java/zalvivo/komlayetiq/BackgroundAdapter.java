/*
 * Fills a list of round background thumbnails from the app assets and records which one the user
 * taps. The item count comes from the asset listing that the constructor stores in
 * AppConfig.circle_i_list. Each row instead loads its picture by the name at the same index of
 * AppConfig.circle_i_name. A tap shows AppConfig.save_view and stores the choice in
 * AppConfig.img_Background_selected, and row 0 stands for a picture kept on external storage.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.abdularis.civ.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.PaletteViewHolder> {

    Context context;

    /**
     * Lists the file names under the asset folder imags/background into AppConfig.circle_i_list,
     * which getItemCount reads. If the listing throws IOException, the trace is printed and the
     * shared array keeps whatever it held before.
     */
    public BackgroundAdapter(Context context) {
        this.context = context;
        try {
            String[] files = context.getAssets().list("imags/background");
            AppConfig.circle_i_list = files;
        } catch (IOException e) {

            e.printStackTrace();

        }
    }

    private int currentColor;

    @Override
    public PaletteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hor_item_cimg, parent, false);
        PaletteViewHolder paletteViewHolder = new PaletteViewHolder(view);
        return paletteViewHolder;
    }

    @Override
    public void onBindViewHolder(PaletteViewHolder holder, final int position) {

        try {
            // The asset path is the name from AppConfig.circle_i_name plus .jpg, so a name sea
            // reads imags/background/sea.jpg. On IOException the trace is printed and no thumbnail
            // is set.
            AppConfig.imageStream2 = context.getAssets().open("imags/background/" + AppConfig.circle_i_name[position] + ".jpg");

            // Decodes the full asset, then scales it to exactly 50 by 50 pixels with filtering
            // off, whatever its aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(AppConfig.imageStream2), 50, 50, false);
            ByteArrayOutputStream streamz = new ByteArrayOutputStream();
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, streamz);

            holder.circleImage.setImageBitmap(scaledBitmap);
            AppConfig.imageStream2.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // When IHistory/RHistory.jpg exists on external storage, row 0 shows it decoded at full
        // size in place of the asset thumbnail set above.
        if (position == 0) {
            File imgFile = new File(Environment.getExternalStorageDirectory() + "/IHistory/RHistory.jpg");
            if (imgFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                holder.circleImage.setImageBitmap(myBitmap);
            }
        }

        holder.circleImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.getContext();
                AppConfig.save_view.setVisibility(View.VISIBLE);
                // Row 0 selects a fixed path string for the stored picture, and every other row
                // selects its name from AppConfig.circle_i_name.
                if (position == 0) {
                    AppConfig.img_Background_selected = "Rsl/IHistory/RHistory.jpg";
                } else {
                    AppConfig.img_Background_selected = AppConfig.circle_i_name[position];
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return AppConfig.circle_i_list.length;
    }

    class PaletteViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTextView;
        private TextView subtitleTextView;
        private CircleImageView circleImage;


        public PaletteViewHolder(View itemView) {
            super(itemView);
            circleImage = itemView.findViewById(R.id.img_back);


        }

        public TextView getTitleTextView() {
            return titleTextView;
        }

        public TextView getSubtitleTextView() {
            return subtitleTextView;
        }

        public View getCircleView() {
            return circleImage;
        }

    }
}
