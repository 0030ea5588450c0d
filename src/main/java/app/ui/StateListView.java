/*
 * Declares view callbacks for showing, loading, emptying and retrying a list of entries.
 */
package app.ui;

import java.util.List;

public interface StateListView extends ResultCallback25<Startable7> {

    void showLoading();

    void showStates(List<AccountSummary> stateList);

    void hideLoading();

    void showEmpty();

    void retry();

}
