/*
 * View contract for a statement list: turn progress on and off, and show error text.
 */
package app.ui;

public interface StatementListView extends ValueSink<LookupStore> {

    void showProgress();

    void showError(String errorMsg);

    void hideProgress();
}
