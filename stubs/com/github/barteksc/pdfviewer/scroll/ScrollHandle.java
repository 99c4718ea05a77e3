// Stand-in for the PDF viewer library, written for this project:
// marker type for a scroll handle passed to PDFView.Configurator.scrollHandle.
package com.github.barteksc.pdfviewer.scroll;

/**
 * This interface is empty here, while the library's declares the handle's layout, scroll and
 * show/hide methods.
 */
public interface ScrollHandle {
}
