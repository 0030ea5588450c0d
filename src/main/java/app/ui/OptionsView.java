/*
 * View contract for showing account detail options, toggling a loading indicator and refreshing.
 */
package app.ui;

import java.util.List;

public interface OptionsView<T> extends Tracker<T> {

    /**
     * Display options
     */
    void showOptions(List<AccountDetail> rItems);

    void showLoading();

    void hideLoading();

    void refresh();
}
