/*
 * Presenter contract for address picking: start, row picks by position, clearing the search, back
 * presses and enabling confirmation.
 */
package app.ui;

public interface ChooseAddressPresenter {

    void setConfirmEnabled(Boolean enabled);

    void onItemPicked(int pos);

    void onSearchCleared();

    void onBackPressed();

    void start();
}
