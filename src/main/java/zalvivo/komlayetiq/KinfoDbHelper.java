/*
 * Gives access to a SQLite database shipped as the asset kinfo.db, which SQLiteAssetHelper
 * installs on first open. Callers pass complete SQL strings to query methods that return one
 * column across all rows, one value from the first row, or row and column counts, and to a method
 * that runs statements. Two static launchers gate a PDF screen on the same stored "find" checks
 * that AppNavigator uses, and pick the file from the "soran" preference.
 */
package zalvivo.komlayetiq;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

import zalvivo.komlayetiq.AdapterHolder.Constants;
import zalvivo.komlayetiq.AdapterHolder.PdfActivity;

public class KinfoDbHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "kinfo.db";
    private static final int DATABASE_VERSION = 1;

    public KinfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * id holds a full SELECT, run without bind arguments. Each row adds its columnID value in
     * cursor order, and an empty result gives an empty list. The finally block closes the cursor
     * even if a read throws.
     */
    public List<String> getListOfRow(String id, String columnID){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(id,null);
        List<String> strings = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                strings.add(cursor.getString(cursor.getColumnIndex(columnID)));
            }
        } finally {
            cursor.close();
        }
        return strings;
    }

    public String getString(String ID, String columnID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(ID,null);
        // Only the first row is read. On an empty result moveToFirst returns false and the read
        // throws, as in getInt and getBlob. A missing column gives index -1, which also throws.
        // The cursor is closed either way.
        cursor.moveToFirst();
        try {
            return cursor.getString(cursor.getColumnIndex(columnID));
        } finally {
            cursor.close();
        }
    }

    public int getInt(String ID, String columnID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(ID,null);
        cursor.moveToFirst();
        try {
            return cursor.getInt(cursor.getColumnIndex(columnID));
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs one SQL statement that returns no rows. Writes change the installed copy of the
     * database, not the asset.
     */
    public void Querry(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(ID);
    }

    public byte[] getBlob(String ID, String columnID) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(ID,null);
        cursor.moveToFirst();
        try {
            return cursor.getBlob(cursor.getColumnIndex(columnID));
        } finally {
            cursor.close();
        }
    }

    /**
     * getCount makes the cursor run the whole query before the count is known. The cursor is
     * closed right after.
     */
    public int getRowCount(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(ID,null);
        int rowCount = cursor.getCount();
        cursor.close();
        return rowCount;
    }

    /**
     * The column count comes from the statement's result shape, so it is available even when the
     * query matches no rows.
     */
    public int getColumnCount(String ID){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(ID,null);
        int colCount = cursor.getColumnCount();
        cursor.close();
        return colCount;
    }

    /**
     * When the stored "find" value passes both checks, PdfActivity opens. "soran" or "badin" in
     * the "soran" preference selects one of two files. Any other value, or a missing key, leaves
     * Constants.pdfFile as it was. Failing any of the three checks shows toast 8 and opens
     * MainActivity.
     */
    public static void launchSoranMode(Context context){
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains("find")) {
            if (QuizUtils.reverseLower(AppConfig.prefs.getString("find","")).equals(QuizScreenHelper.decryptText(AppConfig.wordB))) {
                if (QuizUtils.substringLower(AppConfig.prefs.getString("find","")).equals(QuizUtils.substringLower(AppHelper.readPref(context,"find")))) {
                    if (AppConfig.prefs.contains("soran")) {
                        if (AppConfig.prefs.getString("soran", "").equals("soran")) {
                            Constants.pdfFile = Constants.getMalSampleFile();
                        }
                        if (AppConfig.prefs.getString("soran", "").equals("badin")) {
                            Constants.pdfFile = Constants.getMalBookAlt();
                        }
                    }
                    AppConfig.startActivityWithAnim(context,PdfActivity.class);

                }else{
                    AppHelper.showToast(context, 8);
                    AppConfig.startActivityWithAnim(context,MainActivity.class);}
            } else{
                AppHelper.showToast(context, 8);
                AppConfig.startActivityWithAnim(context,MainActivity.class);}
        } else{
            AppHelper.showToast(context, 8);
            AppConfig.startActivityWithAnim(context,MainActivity.class);}
    }
    /**
     * Same gate and fallback as launchSoranMode, but the two preference values select a different
     * pair of files.
     */
    public static void launchSoranModeAlt(Context context){
        AppConfig.prefs = context.getSharedPreferences("", Context.MODE_PRIVATE);
        if (AppConfig.prefs.contains("find")) {
            if (QuizUtils.reverseLower(AppConfig.prefs.getString("find","")).equals(QuizScreenHelper.decryptText(AppConfig.wordB))) {
                if (QuizUtils.substringLower(AppConfig.prefs.getString("find","")).equals(QuizUtils.substringLower(AppHelper.readPref(context,"find")))) {
                    if (AppConfig.prefs.contains("soran")) {
                        if (AppConfig.prefs.getString("soran", "").equals("soran")) {
                            Constants.pdfFile = Constants.getSorFile();
                        }
                        if (AppConfig.prefs.getString("soran", "").equals("badin")) {
                            Constants.pdfFile = Constants.getBadFile();
                        }
                    }
                    AppConfig.startActivityWithAnim(context,PdfActivity.class);
                }else{
                    AppHelper.showToast(context, 8);
                    AppConfig.startActivityWithAnim(context,MainActivity.class);}
            } else{
                AppHelper.showToast(context, 8);
                AppConfig.startActivityWithAnim(context,MainActivity.class);}
        } else{
            AppHelper.showToast(context, 8);
            AppConfig.startActivityWithAnim(context,MainActivity.class);}
    }
    public static AlertDialog.Builder dialogBuilder;
}
