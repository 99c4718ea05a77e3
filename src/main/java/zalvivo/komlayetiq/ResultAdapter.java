/*
 * Adapts the shared AppConfig._result list for a ListView, one row per entry, numbered from 1.
 * getCount and getItem read the list directly, so changes to it appear after notifyDataSetChanged.
 * Each getView builds a fresh l_i_res row and stores its views in static AppConfig fields. It then
 * picks one of three looks, depending on whether the entry's wrong answer and timed-out answer
 * strings are empty. A per-row options button opens a popup that copies the question and one
 * answer to the clipboard or shares them as plain text.
 */
package zalvivo.komlayetiq;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ResultAdapter extends BaseAdapter {
    PopupMenu popupMenu;
    LayoutInflater inflater;
    Context context;
    String status ;
    /**
     * The inflater comes from the same context that is later used for the clipboard, the popup
     * menu and the share chooser.
     */
    public ResultAdapter(Context ctx) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {
        return AppConfig._result.size();
    }

    @Override
    public Object getItem(int position) {
        return AppConfig._result.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0L;
    }

    public View getView(final int i, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is ignored.
        convertView = inflater.inflate(R.layout.l_i_res, null);

        // These static AppConfig fields are overwritten on each call, so once the list has been
        // drawn they point at the last row built, not at any particular entry.
        AppConfig.t1 = convertView.findViewById(R.id.nu_id);
        AppConfig.t2 = convertView.findViewById(R.id.tx_qu);
        AppConfig.t3 = convertView.findViewById(R.id.tx_right);
        AppConfig.t4 = convertView.findViewById(R.id.tx_error);
        AppConfig.layout1= convertView.findViewById(R.id.l_right);
        AppConfig.layout2= convertView.findViewById(R.id.l_err);
        AppConfig.img1 = convertView.findViewById(R.id.user_logo);
        // Positions are shown counting from 1, so position 0 displays "1".
        AppConfig.t1.setText(String.valueOf(i + 1));
        try {
                String s=QuizUtils.decryptAes(AppConfig._result.get(i).getQuestion(),context.getString(R.string.st));
                AppConfig.t2.setText(s+"sam");

        }catch (Exception e){e.printStackTrace();}
    AppConfig.t2.setText(AppConfig._result.get(i).getQuestion());
        // These are the texts kept when the wrong answer is empty; the checks below may swap or
        // replace them.
        AppConfig.t3.setText(AppConfig._result.get(i).getRightAnswer());
        AppConfig.t4.setText(AppConfig._result.get(i).getWrongAnswer());
        // getWrongAnswer() and getTimedOutAnswer() must not return null, because equals is called on them. An empty
        // getWrongAnswer hides the error panel. Otherwise both panels show, and t3 and t4 swap so that t3
        // holds getWrongAnswer and t4 holds getRightAnswer.
        if (AppConfig._result.get(i).getWrongAnswer().equals("")) {
            AppConfig.layout2.setVisibility(View.GONE);
            AppConfig.t1.setBackgroundResource(R.drawable.item_result_cr);
            AppConfig.img1.setImageResource(R.drawable.err_gr);

        } else {
            AppConfig.layout2.setVisibility(View.VISIBLE);
            AppConfig.layout1.setBackgroundResource(R.drawable.back_item_result3);
            AppConfig.layout2.setBackgroundResource(R.drawable.back_item_result2);
            AppConfig.t1.setBackgroundResource(R.drawable.item_result_cred);
            AppConfig.img1.setImageResource(R.drawable.eror);
            AppConfig.t4.setText(AppConfig._result.get(i).getRightAnswer());
            AppConfig.t3.setText(AppConfig._result.get(i).getWrongAnswer());
        }
        // A non-empty getTimedOutAnswer overrides either branch above: the error panel is hidden and t3 shows
        // getTimedOutAnswer.
        if (!AppConfig._result.get(i).getTimedOutAnswer().equals("")) {
            AppConfig.layout2.setVisibility(View.GONE);
            AppConfig.t1.setBackgroundResource(R.drawable.item_result_yel);
            AppConfig.layout1.setBackgroundResource(R.drawable.back_item_result4);
            AppConfig.img1.setImageResource(R.drawable.ic_desk);
           AppConfig.t3.setText(AppConfig._result.get(i).getTimedOutAnswer());
        }
        // Declared final so the anonymous listener can use the button as the popup's anchor.
        final ImageView bm = convertView.findViewById(R.id.btn_opt);
        AppConfig.t1.setText(String.valueOf(i + 1));
        bm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each click; i is the row position captured from getView.
                PopupMenu popup = new PopupMenu(context, bm);
                popup.getMenuInflater()
                        .inflate(R.menu.popp, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.copy:
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = null;
                               // Copy uses the question plus getTimedOutAnswer when getTimedOutAnswer is non-empty, and
                               // the question plus getRightAnswer otherwise. Share follows the same rule.
                               if(!AppConfig._result.get(i).getTimedOutAnswer().equals("")){
                                    clip = ClipData.newPlainText(null, AppConfig._result.get(i).getQuestion() + "\n" +
                                            AppConfig._result.get(i).getTimedOutAnswer().toString());
                               }else {
                                   clip = ClipData.newPlainText(null, AppConfig._result.get(i).getQuestion() + "\n" +
                                           AppConfig._result.get(i).getRightAnswer().toString());
                               }
                                // Set the clipboard's primary clip.
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(context, context.getString(R.string.copy), Toast.LENGTH_SHORT).show();
                                return true;
                            case R.id.share:
                                // The subject and the chooser title both come from string
                                // resources; the text is the question, a newline and the chosen
                                // answer.
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.sel_persyar));
                                if(!AppConfig._result.get(i).getTimedOutAnswer().equals("")){
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig._result.get(i).getQuestion() + "\n" +
                                            AppConfig._result.get(i).getTimedOutAnswer().toString());
                                }else{
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig._result.get(i).getQuestion() + "\n" +
                                            AppConfig._result.get(i).getRightAnswer().toString());
                                }

                                // When ScoreActivity builds this adapter, context is that
                                // activity, so startActivity can launch the chooser without a
                                // new-task flag.
                                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.hawbesh)));
                                return true;

                            default:
                                return onMenuItemClick(item);
                        }
                    }
                });

                popup.show();
            }
        });
        // Fonts are applied to each row after its texts have been set.
        AppConfig.applyFonts(context, convertView);
        return convertView;
    }
}
