/*
 * Display contract for an invoice or account screen, covering titles, messages, item lists, amount
 * breakdowns, loading and progress indicators, and navigation, all driven by calls from a
 * presenter.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public interface InvoiceView2 extends ResultCallback25<ResultListener34> {




    void showTitle(String title);

    void showMessage(String title, String message);

    void showError(String message);



    void showEmpty();

    void showItems(ArrayList<AccountDetails5> items);

    void appendItems(ArrayList<AccountDetails5> newRows);

    void showDialog(AccountDetail details);

    void dismiss();

    void setEnabled(boolean enabled);


    void openDetails();

    void navigateBack();

    void finishScreen();


    /**
     * The amounts are BigDecimal, so they keep exact decimal values for display.
     */
    void showBreakdown(BigDecimal subtotal, BigDecimal tax, BigDecimal total);

    void showTotal(BigDecimal total);

    void hideKeyboard();

    void clearFields();

    void resetForm();

    void showLoading();
    void hideLoading();
    void showProgress();
    void hideProgress();




    void showSaved();

    void showRetry();

    void showSubtitle(String title);

    void showItem(AccountDetails5 item);

    void showAccounts(ArrayList<AccountDetails5> accounts);

    // The presenter hands itself to its view under this name too.
    default void accept(ResultListener34 presenter) {
        // setPresenter is not declared here and comes from a supertype.
        setPresenter(presenter);
    }
}
