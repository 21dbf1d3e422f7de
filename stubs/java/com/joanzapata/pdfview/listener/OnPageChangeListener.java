/*
 * Stand-in for the PDF viewer's page listener, which no registry serves: the one callback the app
 * implements.
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
