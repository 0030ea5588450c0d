/*
 * Screen contract: set title, toggle loading, show one or other accounts, navigate back.
 */
package app.ui;

public interface BranchView<T> extends Tracker<T> {
    void setScreenTitle(String query);

    void showOtherAccounts(int position);

    void showSingleAccount();

    void setLoading(boolean loading);

    void navigateBack();
}
