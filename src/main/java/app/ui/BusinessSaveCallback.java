/*
 * Completion callback for a request started from ManageCardPresenterImpl; both outcomes first hide
 * the progress indicator. On load, it passes the type and result to the presenter's processResult.
 * On failure, it writes the display name and address captured at construction back into the
 * request's source pair and copies that pair to matching tracker records. It then refreshes the
 * data and redraws the account list with the first item selected and editing off.
 */
package app.ui;

import java.util.List;

public class BusinessSaveCallback implements ResultCallback37 { 
    public final String displayName;
    public final String address;
    public final AccountList callback;
    public final ManageCardPresenterImpl owner;

    public BusinessSaveCallback(ManageCardPresenterImpl owner,String displayName, String address,
                                 AccountList callback) {
								 
		
        this.owner = owner;
        this.displayName = displayName;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void onLoaded(String type, ResultWrapper result) {
        ManageCardPresenterImpl.getView(owner).showProgress(false);
        owner.processResult(type, result);
    }

    @Override
    public void onFailed() {
        ManageCardPresenterImpl.getView(owner).showProgress(false);
        ParcelableValuePair value = ManageCardPresenterImpl.getRequest(owner).getSource();
        value.setSecondValue(displayName);
        value.setFirstValue(address);
        List<TransferRecord> trackerList = ManageCardPresenterImpl.getState(owner).getTrackerList();
        // Each tracker whose label equals the request label, ignoring case, gets the updated
        // source; the loop bound comes from getTrackerCount, not from the list size.
        for (int i = 0; i < ManageCardPresenterImpl.getState(owner).getTrackerCount(); i++) {
            if (trackerList.get(i).getLabel().equalsIgnoreCase(ManageCardPresenterImpl.getRequest(owner).getLabel())) {
                trackerList.get(i).setSource(value);
            }
        }
        ManageCardPresenterImpl.getDataManager(owner).refresh();
        ManageCardPresenterImpl.moveDefaultToTopOf(owner, callback);
        ManageCardPresenterImpl.getView(owner).showAccounts(callback,
                ManageCardPresenterImpl.getDataManager(owner).getProfile().getCards(), owner.isDeclared(), 0, false, ManageCardPresenterImpl.isEditable(owner));
        ManageCardPresenterImpl.selectItem(owner, callback, 0);
        ManageCardPresenterImpl.getView(owner).setEditing(false);
        ManageCardPresenterImpl.getView(owner).showConfirmation();
    }
}
