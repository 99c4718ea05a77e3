// Stand-in for the PDF viewer library, written for this project: nothing is rendered.
// load() reads the asset with Apache PDFBox, keeps its page count and outline, then calls the
// load and page-change listeners synchronously.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private static final String TAG = "PDFView";

    private final PdfDocument.Meta meta = new PdfDocument.Meta();
    private List<PdfDocument.Bookmark> tableOfContents = new ArrayList<PdfDocument.Bookmark>();

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /**
     * This always returns the same empty Meta, whereas the library's Meta carries the document's
     * title, author and other information fields.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        return tableOfContents;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Accepted and ignored: nothing is displayed. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /** Accepted and ignored: nothing is displayed. */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /** Accepted and ignored: nothing is displayed. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        /** Accepted and ignored: nothing is displayed. */
        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        int pageCount;
        tableOfContents = new ArrayList<PdfDocument.Bookmark>();

        // On failure (missing asset, unreadable PDF) the error is logged, the view stays empty
        // and no listener is called.
        PDDocument doc = null;
        try {
            // The whole asset is read into memory and parsed with PDFBox, where the library opens
            // it through Pdfium; the document is closed before the listeners run, and the
            // bookmarks stay usable because they hold only titles and page indexes.
            doc = Loader.loadPDF(readAsset(config.assetName));
            pageCount = doc.getNumberOfPages();
            PDDocumentOutline outline = doc.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                tableOfContents = readOutline(doc, outline);
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot load PDF asset " + config.assetName, e);
            return;
        } finally {
            if (doc != null) {
                try {
                    doc.close();
                } catch (IOException ignored) {
                    // nothing more to do
                }
            }
        }

        int currentPage = Math.max(0, Math.min(config.defaultPage, pageCount - 1));
        if (config.onLoadCompleteListener != null) {
            config.onLoadCompleteListener.loadComplete(pageCount);
        }
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
    }

    private byte[] readAsset(String name) throws IOException {
        InputStream in = getContext().getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static List<PdfDocument.Bookmark> readOutline(PDDocument doc, PDOutlineNode node) {
        List<PdfDocument.Bookmark> list = new ArrayList<PdfDocument.Bookmark>();
        for (PDOutlineItem item : node.children()) {
            long pageIdx = -1;
            try {
                PDPage page = item.findDestinationPage(doc);
                if (page != null) {
                    pageIdx = doc.getPages().indexOf(page);
                }
            } catch (IOException e) {
                Log.w(TAG, "Cannot resolve outline destination", e);
            }
            list.add(new PdfDocument.Bookmark(text(item.getTitle()), pageIdx,
                    readOutline(doc, item)));
        }
        return list;
    }

    private static String text(String s) {
        return s != null ? s : "";
    }
}
