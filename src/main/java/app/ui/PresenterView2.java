/*
 * View callbacks a presenter drives: progress, an amount with a string, empty and retry states.
 */
package app.ui;

import java.math.BigDecimal;

public interface PresenterView2 {
    void hideProgress();

    void showAmount(BigDecimal bigDecimal, String str);

    void showEmptyState();

    void showProgress();

    void showRetry();

    void start();
}
