// Stand-in for the Pdfium Android binding, written for this project:
// plain holders for a PDF's outline entries (Bookmark) and its document information (Meta).
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

/**
 * Only these two holders exist here, while the library's PdfDocument also keeps native document
 * and page pointers.
 */
public class PdfDocument {

    public static class Bookmark {
        private final String title;
        private final long pageIdx;
        private final List<Bookmark> children;

        public Bookmark(String title, long pageIdx, List<Bookmark> children) {
            this.title = title;
            this.pageIdx = pageIdx;
            this.children = children != null ? children : new ArrayList<Bookmark>();
        }

        public String getTitle() {
            return title;
        }

        /** Zero-based index of the destination page, or -1 if the entry has none. */
        public long getPageIdx() {
            return pageIdx;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }

    /** Document information; the app only asks for it, so it holds nothing. */
    public static class Meta {
    }
}
