/*
 * Screen contract driven through ResultCallback25 with StateListener4: loading, content, error,
 * success and confirm states, a five-field summary with start and length, and label formatting.
 */
package app.ui;

public interface ListingView extends ResultCallback25<StateListener4> {

    void setTitle(String title);

    void enableSubmit();

    void clearFields();

    void setVisible(boolean visible);

    void showLoading();

    void showContent();

    void showError();

    void hideLoading();

    void showSummary(String field1, String field2, String field3, String field4, String field5, int start, int length);
    
    String formatLabel(int index, String value);

    void showSuccess();

    void navigateNext();

    void showConfirm();

    void hideDialog();

    void showNotEnoughFunds();
}
