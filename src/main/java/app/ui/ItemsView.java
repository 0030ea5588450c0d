/*
 * View contract for a screen that lists beneficiaries, shows or hides a contact's detail, reports
 * progress as three counts and a flag, and shows an error.
 */
package app.ui;

import java.util.List;

public interface ItemsView {

    void showItems(List<Beneficiary> items);

    void showDetail(Contact item);

    void updateProgress(int first, int second, int third, boolean flag);

    void hideDetail(Contact item);

    void onStopped();

    void start();

    void showError();
}
