/*
 * Result callback for the card-management presenter: onResult goes straight to handleResult.
 * onFailure shows loading, sorts the given items, takes the first one as the request and reloads
 * the state from the data manager. When a request is set, it then shows that request's category
 * and details and refreshes the state and the actions.
 */
package app.ui;

import java.util.Collections;

public class SortingCallback implements ResultCallback45 {
    public final ManageCardPresenterImpl owner;

    public SortingCallback(ManageCardPresenterImpl presenter) {
        owner = presenter;
    }

    @Override
    public void onResult(String action, ResultWrapper data) {
        owner.handleResult(action, data);
    }

    @Override
    public void onFailure(MediaSettings settings) {
        ManageCardPresenterImpl.getView(owner).onLoading();

        // Items are ordered by their natural ordering. With no items, the earlier request stays,
        // so the view may still refresh from it.
        Collections.sort(settings.getItems());
        if (settings.itemCount() > 0) {
            ManageCardPresenterImpl.setRequest(owner, settings.getItems().get(0));
        }

        ManageCardPresenterImpl.setState(owner,
                (MediaSettings) ManageCardPresenterImpl.getDataManager(owner).getValue(
                        StringDecryptor.decryptXorFold("", (short) (KeySource.nextKey() ^ 0xcc0))));

        if (ManageCardPresenterImpl.getRequest(owner) != null) {
            ManageCardPresenterImpl.getView(owner).showCategory(
                    ManageCardPresenterImpl.getRequest(owner).getCategory());
            ManageCardPresenterImpl.getView(owner).showRequest(
                    ManageCardPresenterImpl.getRequest(owner));

            ManageCardPresenterImpl.renderStateOf(owner);
            ManageCardPresenterImpl.refreshActions(owner);
        }
    }
}
