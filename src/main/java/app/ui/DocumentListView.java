/*
 * Contract that the document-list presenter drives: loading on and off, showing the documents, and
 * the error and retry states.
 */
package app.ui;

import java.util.List;

public interface DocumentListView extends ResultCallback25<Startable13> {

    void hideLoading();

    void showDocuments(List<StringFields> list);

    void showError();

    void showLoading();

    void showRetry();
}
