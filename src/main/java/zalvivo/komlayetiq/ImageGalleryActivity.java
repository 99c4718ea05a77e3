/*
 * Shows a full-screen list, without a title, of the five drawable pictures in imgs_n, one per row.
 * The activity applies the shared fonts from AppConfig and gives the list a MapAdapter that reads
 * each position straight from imgs_n.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

public class ImageGalleryActivity extends AppCompatActivity {

    ListView imageList;
    public static int[] imgs_n = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4, R.drawable.n5};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView below, because Android
        // rejects window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.nxshe);
        AppConfig.applyFonts(this, getWindow().getDecorView());
        imageList = findViewById(R.id.ls_img);
        imageList.setAdapter(new MapAdapter(this));

    }

    public class MapAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;

        public MapAdapter(Context ctx) {
            super();
            this.context = ctx;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return imgs_n.length;
        }

        @Override
        public Object getItem(int position) {
            return imgs_n[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list has no stable ids that tell rows apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A fresh row view is inflated on every call, and convertView is never reused.
            View view = inflater.inflate(R.layout.nx_itm, null);
            ImageView imgnx = view.findViewById(R.id.nxs_e);
            imgnx.setImageResource(imgs_n[position]);

            return view;
        }
    }
}
