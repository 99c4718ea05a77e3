/*
 * Shows and edits a seven-row weekly timetable kept in the xshte table, read through KinfoDbHelper
 * and written to kinfo.db. loadTable reads every row into the static rows list and binds
 * CellAdapter, whose row 0 is a header of localized day names instead of stored data. Save reads
 * the rows back from their views into savedRows, and saveRows replaces the whole table with seven
 * rows. Clear blanks the visible cells and refills savedRows but writes nothing. Values pass
 * through CellRow accessors whose names do not match the columns, but each path uses the same
 * pairing, so a cell returns to where it was shown.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class TimetableActivity extends AppCompatActivity {

    /**
     * Static, so the loaded rows outlive the activity and every instance shares them. loadTable clears
     * and refills it on each load.
     */
    public static ArrayList<CellRow> rows = new ArrayList<CellRow>();
    /**
     * Built from the on-screen cells on save or clear. saveRows reads its first seven entries.
     */
    public static ArrayList<CellRow> savedRows = new ArrayList<CellRow>();
    /**
     * Opened by saveRows straight from kinfo.db rather than through KinfoDbHelper, and closed
     * again before it returns; addRow writes through whatever it holds.
     */
    public static SQLiteDatabase database;
    /**
     * Assigned at the end of onCreate, after loadTable. The button handlers can only run after
     * onCreate, so they always find it set.
     */
    private ListView timetableList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.xhst);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Assigns the shared AppConfig.prefs, which other screens such as SelectActivity write
        // through.
        AppConfig.prefs = getSharedPreferences("", MODE_PRIVATE);
        ((TextView) findViewById(R.id.tab_tit)).setKeyListener(null);
        ((TextView) findViewById(R.id.tab_tit)).setEnabled(false);
        // loadTable clears it again, so the list stays empty until the query runs.
        rows.clear();

        // Only the two recognised languages replace the title and button text; any other keeps the
        // layout's text.
        if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {
            ((TextView) findViewById(R.id.tab_tit)).setText("خشتەی وانەکان");
            ((TextView) findViewById(R.id.btn_save)).setText("هەڵگرتن");

        }

        if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {
            ((TextView) findViewById(R.id.tab_tit)).setText("خشتێ وانەیان");
            ((TextView) findViewById(R.id.btn_save)).setText("هەلگرتن");
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedRows.clear();
                Integer[] fieldIds = { R.id.tb_0, R.id.tb_1, R.id.tb_2, R.id.tb_3, R.id.tb_4, R.id.tb_5 };
                // Reads the seven rows from their views, header row included. A row scrolled off
                // screen has no view, so its loaded values, blank for a row never loaded, are saved
                // unchanged.
                for (int i = 0; i < 7; i++) {
                    // Maps adapter position i to a child index. With position 2 first on screen, i
                    // = 0 gives -2 and a null view, and i = 3 gives child 1.
                    View cell = timetableList.getChildAt(i - timetableList.getFirstVisiblePosition());
                    if (cell == null) {
                        CellRow loaded = i < rows.size() ? rows.get(i) : new CellRow();
                        CellRow kept = new CellRow();
                        // Crossed the same way as the on-screen branch below: tb_0 shows getSat,
                        // and that value must travel in the sun field for saveRows and loadTable
                        // to put it back.
                        kept.setSun(loaded.getSat());
                        kept.setSat(loaded.getSun());
                        kept.setMon(loaded.getMon());
                        kept.setThu(loaded.getThu());
                        kept.setWed(loaded.getWed());
                        kept.setThe(loaded.getThe());
                        savedRows.add(kept);
                        continue;
                    }
                    TextView cell_sat = cell.findViewById(R.id.tb_0);
                    TextView cell_sun = cell.findViewById(R.id.tb_1);
                    TextView cell_mon = cell.findViewById(R.id.tb_2);
                    TextView cell_tue = cell.findViewById(R.id.tb_3);
                    TextView cell_wed = cell.findViewById(R.id.tb_4);
                    TextView cell_thu = cell.findViewById(R.id.tb_5);
                    CellRow str = new CellRow();
                    // The setter names do not match the field names, but the chain closes. tb_0
                    // goes through setSun, saveRows writes getSun into column 1, loadTable reads column
                    // 1 into setSat, and getView shows getSat in tb_0, so each cell comes back to
                    // the same field.
                    str.setSun(cell_sat.getText().toString());
                    str.setSat(cell_sun.getText().toString());
                    str.setMon(cell_mon.getText().toString());
                    str.setThu(cell_tue.getText().toString());
                    str.setWed(cell_wed.getText().toString());
                    str.setThe(cell_thu.getText().toString());
                    savedRows.add(str);
                }
                // Each pass of the loop adds exactly one entry, so saveRows always gets the seven
                // it reads. Row 0's visible cells hold the day names, so those are stored as row
                // 0. getView never shows row 0's stored values, so the header is unaffected.
                saveRows(v.getContext(), savedRows);
            }
        });


        findViewById(R.id.clearbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing touches only the screen and savedRows. The table keeps its rows until
                // Save is pressed, and Save rebuilds savedRows from the views anyway. rows is not
                // changed, so a cleared row that scrolls off and back shows its loaded values
                // again.
                savedRows.clear();
                for (int i = 0; i < 7; i++) {
                    View cell = timetableList.getChildAt(i - timetableList.getFirstVisiblePosition());
                    if (cell == null) {
                        // A row scrolled off screen has no view to blank.
                        savedRows.add(new CellRow());
                        continue;
                    }
                    TextView cell_sat = cell.findViewById(R.id.tb_0);
                    TextView cell_sun = cell.findViewById(R.id.tb_1);
                    TextView cell_mon = cell.findViewById(R.id.tb_2);
                    TextView cell_tue = cell.findViewById(R.id.tb_3);
                    TextView cell_wed = cell.findViewById(R.id.tb_4);
                    TextView cell_thu = cell.findViewById(R.id.tb_5);
                    cell_sat.setText("");
                    cell_sun.setText("");
                    cell_mon.setText("");
                    cell_tue.setText("");
                    cell_wed.setText("");
                    cell_thu.setText("");
                    CellRow str = new CellRow();
                    str.setSun("");
                    str.setSat("");
                    str.setMon("");
                    str.setThu("");
                    str.setWed("");
                    str.setThe("");
                    savedRows.add(str);
                }

                // The loop above blanked the header too, so row 0, when on screen, gets its white
                // day names back in the language's own spelling.
                Integer[] fieldIds = { R.id.tb_0, R.id.tb_1, R.id.tb_2, R.id.tb_3, R.id.tb_4, R.id.tb_5 };
                View cell = timetableList.getChildAt(-timetableList.getFirstVisiblePosition());
                for (int i2 = 0; cell != null && i2 < fieldIds.length; i2++) {
                    ((TextView)cell.findViewById(fieldIds[i2])).setTextColor(Color.WHITE);
                    ((TextView)cell.findViewById(fieldIds[i2])).setText(AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)
                            ? AppConfig._roj_bad[i2] : AppConfig._roj_sor[i2]);
                }
            }
        });


        // loadTable looks the ListView up itself, so it can run before timetableList is assigned.
        loadTable(this);
        timetableList = findViewById(R.id.lst_xs);
    }

    /**
     * Opens the database through KinfoDbHelper into the shared AppConfig fields, copies columns 1
     * to 6 of each xshte row into a CellRow, skipping column 0, and binds a new CellAdapter to
     * rows. Each row's id is its position in the result, not the stored id text. An empty table
     * leaves rows empty, so the list shows nothing and Save falls back to blank CellRows.
     */
    public void loadTable(Context context) {
        AppConfig.quizData = new KinfoDbHelper(context);
        AppConfig.database = AppConfig.quizData.getReadableDatabase();
        AppConfig.cursor = AppConfig.database.rawQuery("SELECT * FROM xshte", null);
        rows.clear();
        if (AppConfig.cursor.moveToFirst()) {
            AppConfig.cursor.moveToFirst();
            int rowId = 0;
            do {
                CellRow cellStr = new CellRow();
                cellStr.setnId(rowId);
                cellStr.setSat(AppConfig.cursor.getString(1));
                cellStr.setSun(AppConfig.cursor.getString(2));
                cellStr.setMon(AppConfig.cursor.getString(3));
                // Column 4 goes to setThu, 5 to setWed and 6 to setThe. saveRows writes getThu,
                // getWed and getThe in that same order, so these three round-trip directly.
                cellStr.setThu(AppConfig.cursor.getString(4));
                cellStr.setWed(AppConfig.cursor.getString(5));
                cellStr.setThe(AppConfig.cursor.getString(6));
                rows.add(cellStr);
                rowId++;
            } while (AppConfig.cursor.moveToNext());
        }
        AppConfig.cursor.close();
        AppConfig.quizData.close();
        ListView timetableListView = findViewById(R.id.lst_xs);
        timetableListView.setAdapter(new CellAdapter(this, rows));

    }

    /**
     * Deletes every row and inserts seven, with ids 0 to 6 stored as text, taking the first seven
     * list entries; a shorter list throws IndexOutOfBoundsException after the delete. The
     * statements run without a transaction, so a failure part way leaves the table partly
     * rewritten. Column order is id, then getSun, getSat, getMon, getThu, getWed, getThe.
     */
    public static void saveRows(Context context, ArrayList<CellRow> cellStrArrayList) {
        database = context.openOrCreateDatabase("kinfo.db", MODE_PRIVATE, null);
        database.execSQL("Delete from xshte");
        for (int i = 0; i < 7; i++) {
            String insertScript = "Insert into xshte Values (?,?,?,?,?,?,?)";
            database.execSQL(insertScript, new Object[] {
                    String.valueOf(i),
                    cellStrArrayList.get(i).getSun(),
                    cellStrArrayList.get(i).getSat(),
                    cellStrArrayList.get(i).getMon(),
                    cellStrArrayList.get(i).getThu(),
                    cellStrArrayList.get(i).getWed(),
                    cellStrArrayList.get(i).getThe() });
        }
        database.close();
        Toast.makeText(context, "نوێکرایەوە", Toast.LENGTH_SHORT).show();
    }

    /**
     * Inserts one row built from list index rowNo with rowNo as its id, leaving existing rows in
     * place. It then closes the static database and does not open one itself.
     */
    public static void addRow(Context context, ArrayList<CellRow> cellStrArrayList, int rowNo) {
        int rowId = rowNo;
        String insertScript = "Insert into xshte Values (?,?,?,?,?,?,?)";
        database.execSQL(insertScript, new Object[] {
                String.valueOf(rowId),
                cellStrArrayList.get(rowNo).getSun(),
                cellStrArrayList.get(rowNo).getSat(),
                cellStrArrayList.get(rowNo).getMon(),
                cellStrArrayList.get(rowNo).getThu(),
                cellStrArrayList.get(rowNo).getWed(),
                cellStrArrayList.get(rowNo).getThe() });
        database.close();
        Toast.makeText(context, "زیادکرا", Toast.LENGTH_SHORT).show();

    }

    /**
     * Plain holder for one timetable row. Every text field starts empty, so a new CellRow saves
     * six empty strings.
     */
    public static class CellRow {
        /**
         * Set by loadTable to the row's position in the query result and shown in the number
         * column for rows after the header.
         */
        Integer rowId = 0;
        String wane = "";
        String saturday = "";
        String sunday = "";
        String monday = "";
        String tuesday = "";
        String wednesday = "";
        String thursday = "";

        public Integer getnId() {
            return rowId;
        }

        public void setnId(Integer rowId) {
            this.rowId = rowId;
        }

        public String getSat() {
            return saturday;
        }

        public void setSat(String saturday) {
            this.saturday = saturday;
        }

        public String getSun() {
            return sunday;
        }

        public void setSun(String sunday) {
            this.sunday = sunday;
        }

        public String getMon() {
            return monday;
        }

        public void setMon(String monday) {
            this.monday = monday;
        }

        /**
         * Reads and writes tuesday despite the name. Every caller stores through setThe and reads
         * through getThe, so the pairing holds end to end.
         */
        public String getThe() {
            return tuesday;
        }

        public void setThe(String tuesday) {
            this.tuesday = tuesday;
        }

        public String getWed() {
            return wednesday;
        }

        public void setWed(String wednesday) {
            this.wednesday = wednesday;
        }

        /**
         * Likewise reads thursday, fed from tb_3 on save and shown back in tb_3 by getView.
         */
        public String getThu() {
            return thursday;
        }

        public void setThu(String thursday) {
            this.thursday = thursday;
        }

        public String getWane() {
            return wane;
        }

        public void setWane(String wane) {
            this.wane = wane;
        }
    }

    /**
     * Non-static so getView can call the activity's getApplicationContext for the language check.
     * It keeps a reference to the list passed in, the static rows, so loadTable's clear and refill
     * change what it shows.
     */
    public class CellAdapter extends BaseAdapter {
        Context context;
        ArrayList<CellRow> cells;

        public CellAdapter(Context context, ArrayList<CellRow> rows) {
            super();
            this.context = context;
            this.cells = rows;
        }

        @Override
        public int getCount() {
            return this.cells.size();
        }

        @Override
        public Object getItem(int i) {
            return this.cells.get(i);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row view is made on each call and the recycled one is ignored, so styling set
            // for one position never carries over to another.
            View rowView = LayoutInflater.from(context).inflate(R.layout.xsh_row, null);
            Integer[] fieldIds = {R.id.tb_0, R.id.tb_1, R.id.tb_2, R.id.tb_3, R.id.tb_4, R.id.tb_5};

            // Row 0 gets a fixed label. Other rows show their id, which loadTable made equal to
            // the position.
            if (position == 0) {
                ((TextView) rowView.findViewById(R.id.tb_n)).setText("چرکاندن");

            } else {
                ((TextView) rowView.findViewById(R.id.tb_n)).setText(this.cells.get(position).getnId().toString());
            }

            // row color
            if (position % 2 == 1) {
                // Odd positions get cell_back2 and even ones cell_back3. Row 0 is even but its
                // cells are restyled below.
                for (int i = 0; i < fieldIds.length; i++) {
                    rowView.findViewById(fieldIds[i]).setBackgroundResource(R.drawable.cell_back2);
                    ((TextView) rowView.findViewById(fieldIds[i])).setTextColor(Color.parseColor("#3F0E96"));
                }
            } else {
                for (int i = 0; i < fieldIds.length; i++) {
                    rowView.findViewById(fieldIds[i]).setBackgroundResource(R.drawable.cell_back3);
                    ((TextView) rowView.findViewById(fieldIds[i])).setTextColor(Color.parseColor("#3F0E96"));
                }
            }


            // In the header, every cell takes cell_back1 and a day name from _roj_sor or _roj_bad,
            // chosen by language. With neither language the header cells keep the even-row style
            // and their layout text. Data rows restyle only the number cell and show the six
            // fields in the same getter order saveRows writes.
            if (position == 0) {
                // header title
                ((TextView) rowView.findViewById(R.id.tb_n)).setBackgroundResource(R.drawable.cell_back1);
                ((TextView) rowView.findViewById(R.id.tb_n)).setTextColor(Color.WHITE);


                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.su)) {
                    for (int i = 0; i < fieldIds.length; i++) {
                        rowView.findViewById(fieldIds[i]).setBackgroundResource(R.drawable.cell_back1);
                        ((TextView) rowView.findViewById(fieldIds[i])).setTextColor(Color.WHITE);
                        ((TextView) rowView.findViewById(fieldIds[i])).setText(AppConfig._roj_sor[i]);
                    }
                }

                if (AppUtils.resolveLanguage(getApplicationContext(), null).equals(AppConfig.ba)) {
                    for (int i = 0; i < fieldIds.length; i++) {
                        rowView.findViewById(fieldIds[i]).setBackgroundResource(R.drawable.cell_back1);
                        ((TextView) rowView.findViewById(fieldIds[i])).setTextColor(Color.WHITE);
                        ((TextView) rowView.findViewById(fieldIds[i])).setText(AppConfig._roj_bad[i]);
                    }
                }


            } else {
                ((TextView) rowView.findViewById(R.id.tb_n)).setBackgroundResource(R.drawable.cell_back1);
                ((TextView) rowView.findViewById(R.id.tb_n)).setTextColor(Color.WHITE);

                ((TextView) rowView.findViewById(fieldIds[0])).setText(this.cells.get(position).getSat());
                ((TextView) rowView.findViewById(fieldIds[1])).setText(this.cells.get(position).getSun());
                ((TextView) rowView.findViewById(fieldIds[2])).setText(this.cells.get(position).getMon());
                ((TextView) rowView.findViewById(fieldIds[3])).setText(this.cells.get(position).getThu());
                ((TextView) rowView.findViewById(fieldIds[4])).setText(this.cells.get(position).getWed());
                ((TextView) rowView.findViewById(fieldIds[5])).setText(this.cells.get(position).getThe());

            }


            return rowView;
        }

    }

}
