/*
 * Shows a list of six rows labelled Item0 to Item5, each displaying the head1 text of one
 * Item_Text entry in ar_list. The list is built once in onCreate before the adapter is set, and
 * the adapter reads ar_list directly.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectiveActivity extends AppCompatActivity {
    private ListView listView;

    /**
     * This is the backing list for the adapter, and getCount and getView index into it by
     * position.
     */
    public ArrayList<Item_Text> ar_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selective);

        Item_Text obj;
        // The bound i <= 5 includes 5, so six items are added, labelled Item0 through Item5.
        for (int i = 0; i <= 5; i++) {
            obj = new Item_Text();
            obj.setHead1("Item" + i);
            ar_list.add(obj);
        }
        listView = findViewById(R.id.lst_ko);
        listView.setAdapter(new ItemListAdapter(this));
    }

    /**
     * Holds two text fields that default to the empty string, and only head1 is set and shown
     * here.
     */
    private class Item_Text {
        String head1 = "";
        String head2 = "";

        public String getHead1() {
            return head1;
        }

        public void setHead1(String head1) {
            this.head1 = head1;
        }

        public String getHead2() {
            return head2;
        }

        public void setHead2(String head2) {
            this.head2 = head2;
        }

    }

    private class ItemListAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;

        public ItemListAdapter(Context context) {
            super();
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return ar_list.size();
        }

        @Override
        public Object getItem(int position) {
            return ar_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows report id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each row is inflated fresh, ignoring convertView, and shows the entry's head1 in
            // btn_item.
            View view = inflater.inflate(R.layout.item_selective, null);
            TextView txt = view.findViewById(R.id.btn_item);
            txt.setText(ar_list.get(position).getHead1());
            return view;
        }
    }
}
