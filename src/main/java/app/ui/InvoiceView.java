/*
 * View contract for an invoice screen: showing and hiding progress, an empty state and an error,
 * plus the inherited ResultCallback25 of Startable10.
 */
package app.ui;

public interface InvoiceView extends ResultCallback25<Startable10> {
    void showProgress();

    void hideProgress();

    void showEmptyState();

    void showError();
}
