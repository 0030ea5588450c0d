package app.ui;

import java.util.List;

/**
 * Presenter of the consent-maintenance screen: loads the third-party providers the customer has
 * given access to and hands them to the list.
 */
public class ItemListPresenter3 extends ActionHandler3 implements Startable7, ListDetailCallback {
    private final ApiSession session;
    private final StateListView view;

    public ItemListPresenter3(ApiSession session, StateListView view) {
        super(session, view);
        this.session = session;
        this.view = view;
        view.attachPresenter(this);
    }

    @Override
    public void start() {
        view.showLoading();
        session.subscribe(this);
    }

    @Override
    public void onItemsLoaded(List<AccountSummary> list) {
        view.retry();
        if (list == null) {
            // The answer carried no provider list at all.
            view.showEmpty();
        } else if (list.isEmpty()) {
            view.hideLoading();
        } else {
            view.showStates(list);
        }
    }

    @Override
    public void onDetailLoaded(String type, ResultWrapper result) {
        view.retry();
        handleResult2(type, result);
    }
}
