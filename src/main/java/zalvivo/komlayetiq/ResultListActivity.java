/*
 * Shows a list screen whose ListView lst_b is backed by AdapterHolder.ItemAdapter, which is built
 * with this activity and supplies all of the row content.
 */
package zalvivo.komlayetiq;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import zalvivo.komlayetiq.AdapterHolder.ItemAdapter;

public class ResultListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        ItemAdapter ad = new ItemAdapter(ResultListActivity.this);
        ListView listView=findViewById(R.id.lst_b);
        listView.setAdapter(ad);

    }

}
