// Stand-in for the PDF viewer library, written for this project:
// a plain empty view; no scrolling is done.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.view.View;

/**
 * Here this is a plain View, while the library's DefaultScrollHandle is a RelativeLayout that
 * shows the page number.
 */
public class DefaultScrollHandle extends View implements ScrollHandle {

    public DefaultScrollHandle(Context context) {
        super(context);
    }
}
