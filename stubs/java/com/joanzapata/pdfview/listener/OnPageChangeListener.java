/* Stand-in for Android PDFView (not served): the page change callback. */
package com.joanzapata.pdfview.listener;

/**
 * Told the page now shown, counted from 1, and the number of pages.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
