/*
 * Shows a PDF asset full-screen with vertical swiping, annotation rendering and a scroll handle,
 * while a progress dialog covers the load. The dialog closes at whichever comes first:
 * loadComplete or a runnable posted with a 3-second delay. Page changes write back into
 * Constants.pageNumber and the title. onDestroy cancels the pending runnable before it sets the
 * shared static fields to null.
 */
package zalvivo.komlayetiq.AdapterHolder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

import zalvivo.komlayetiq.AppUtils;
import zalvivo.komlayetiq.R;

public class PdfActivity extends AppCompatActivity implements OnPageChangeListener,OnLoadCompleteListener {

    private static final String TAG = "p_p";
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_ef);
        setTitle(null);
        AppUtils.applyViewColor(this, findViewById(R.id.band_title), "#013e70");

        Constants.progressDialog = ProgressDialog.show(PdfActivity.this, "", "\u06a9\u06d5\u0645\u06ce\u06a9 \u0686\u0627\u0648\u06d5\u0631\u0648\u0627\u0646 \u0628\u06d5...",true);
        Constants.progressDialog.show();
        handler  = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // This reads the static field when it fires, which is why onDestroy removes the
                // callback before setting the field to null.
                Constants.progressDialog.dismiss();
            }
        };
        handler.postDelayed(runnable, 3000);

        // The view must be stored before displayFromAsset runs, because that method builds its
        // load chain on Constants.pdfView.
        Constants.pdfView = findViewById(R.id.pf);
        displayFromAsset(Constants.pdfFile);
    }

    private void displayFromAsset(String assetFileName ) {
        // The argument is kept only as the name onPageChanged puts in the title. The document
        // comes from Constants.pdfFile and opens at Constants.pageNumber.
        Constants.pd_name = assetFileName;

        Constants.pdfView .fromAsset(Constants.pdfFile)
                .defaultPage(Constants.pageNumber)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * The loading dialog and its delayed dismiss go with this screen, and the static fields let
     * go of it.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        Constants.progressDialog.dismiss();
        Constants.progressDialog = null;
        Constants.pdfView = null;
        super.onDestroy();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Constants.pageNumber = page;
        // The page index is zero-based, so page 0 of 12 shows as "name 1 / 12".
        setTitle(String.format("%s %s / %s", Constants.pd_name, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int nbPages) {
        // Once the document is ready, this logs the table of contents and then closes the dialog
        // early if the 3-second timer has not already done so.
        Constants.pdfView.getDocumentMeta();

        printBookmarksTree(Constants.pdfView.getTableOfContents(), "-");
        Constants.progressDialog.dismiss();
    }

    /**
     * Logs the bookmarks depth-first with one dash per level: a top entry logs with "-" and its
     * children with "--". The recursion goes as deep as the outline.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
