/*
 * Consent-flow listener that updates a request detail screen once a group is closed. On success it
 * dismisses progress, sets the closed-status note, stores a true flag in the payment service,
 * reloads the feed item from that service and sets its status, then rebuilds members, entries,
 * summary, status and layout before showing content. A data result instead goes to the presenter's
 * error handling.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class GroupStatusHandler implements ConsentFlowListener {

    public final RequestDetailPresenter presenter;

    public GroupStatusHandler(RequestDetailPresenter requestDetailPresenter) {
        this.presenter = requestDetailPresenter;
    }

    @Override
    public void onSuccess() {
        RequestDetailPresenter.getView(this.presenter).dismissProgress();
        RequestDetailPresenter.getCallback(this.presenter).setNote(RequestDetailPresenter.getView(this.presenter).resolveString(R.string.fst_group_status_closed));
        RequestDetailPresenter.getView(this.presenter).bindStatus(RequestDetailPresenter.getCallback(this.presenter));
        RequestBuilder paymentService = RequestDetailPresenter.getPaymentService(this.presenter);
        Boolean bool = true;
        // The loop below builds the map key for the true flag; each character is its cipher key
        // minus (key plus its index) minus offset, so at index 2 it subtracts key + 2 + offset.
        short key = (short) (RandomSource2.nextRandomInt() ^ 17178);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 8893);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codePoints[length] = type.decodeChar(type.cipherKey(codePoint) - (key + length) - offset);
            length++;
        }
        paymentService.putValue(new String(codePoints, 0, length), bool);
        RequestDetailPresenter current = this.presenter;
        // The request info is replaced by the value the payment service holds under a second
        // decoded key; the cast throws ClassCastException if that value is not a FeedItem.
        RequestDetailPresenter.setRequestInfo(current, (FeedItem) RequestDetailPresenter.getPaymentService(current)
                .getValue(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ -13790), (short) (RandomSource.nextInt() ^ -16141))));
        RequestDetailPresenter.getFeedItem(this.presenter).setStatus(5);
        int size = RequestDetailPresenter.getFeedItem(this.presenter).getPlayer().getMembers().size();
        // Members are copied one by one into a new list, so the view receives a list separate from
        // the player's.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < size; i++) {
            arrayList.add(RequestDetailPresenter.getFeedItem(this.presenter).getPlayer().getMembers().get(i));
        }
        RequestDetailPresenter.getView(this.presenter).showMembers(arrayList);
        // Entries are cleared and set on the callback, then set again after rebuildSummary and
        // updateStatus run, so the callback is given the list in its final state.
        RequestDetailPresenter.getEntries(this.presenter).clear();
        RequestDetailPresenter.getCallback(this.presenter).setItems(RequestDetailPresenter.getEntries(this.presenter));
        RequestDetailPresenter.getView(this.presenter).notifyEntriesChanged();
        RequestDetailPresenter.rebuildSummary(this.presenter);
        RequestDetailPresenter.updateStatus(this.presenter);
        RequestDetailPresenter.getCallback(this.presenter).setItems(RequestDetailPresenter.getEntries(this.presenter));
        RequestDetailPresenter.refreshLayout(this.presenter);
        RequestDetailPresenter.getView(this.presenter).showContent();
    }

    @Override
    public void onDataReceived(String str, ResultWrapper lVar) {
        this.presenter.handleError(str, lVar);
    }
}
