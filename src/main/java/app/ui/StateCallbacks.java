/*
 * Result callback tied to a ManageCardPresenterImpl. A result puts the view into loading and
 * passes the tag and result to handleResult2. A dismissal sends an empty ping through the data
 * manager, then shows loading and refreshes the view.
 */
package app.ui;

public class StateCallbacks implements ResultCallback42 {

    public final ManageCardPresenterImpl owner;

    public StateCallbacks(ManageCardPresenterImpl presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(String tag, ResultWrapper result) {
        ManageCardPresenterImpl.getView(owner).onLoading();
        owner.handleResult2(tag, result);
    }

    @Override
    public void onDismissed() {
        ManageCardPresenterImpl.getDataManager(owner).sendEmptyPing();
        ManageCardPresenterImpl.getView(owner).onLoading();
        ManageCardPresenterImpl.getView(owner).refreshView();
    }
}
