/*
 * Relays callback results to a BoundStarter: an account list is cached before the detail view
 * opens, and keyed data goes to the holder's handler.
 */
package app.ui;

public class CallbackForwarder implements ResultCallback2 {
    public final BoundStarter holder;

    public CallbackForwarder(BoundStarter holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(AccountList accountList) {
        BoundStarter.getListener(holder).onLoading();
        // The list is stored first because openDetail is given the value read back from the
        // holder.
        BoundStarter.setCachedResult(holder, accountList);
        BoundStarter.getListener(holder).openDetail(BoundStarter.getCachedResult(holder));
    }

    @Override
    public void onData(String str, ResultWrapper resultWrapper) {
        holder.handleResult2(str, resultWrapper);
    }
}
