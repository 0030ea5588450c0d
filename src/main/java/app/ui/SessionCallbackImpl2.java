/*
 * Passes load results for one session to a presenter's view. On success, the view gets onLoading,
 * the loaded item becomes the held session's cover, and the session is shown with the list;
 * failures go to the presenter.
 */
package app.ui;

import java.util.List;

public class SessionCallbackImpl2 implements ResultCallbacks {
    public final SlotPresenter appInfoFetcher;
    public final Album session;

    public SessionCallbackImpl2(SlotPresenter appInfoFetcher, Album session) {
        this.appInfoFetcher = appInfoFetcher;
        this.session = session;
    }

    @Override // app.ui.ResultCallbacks
    public void onLoaded(Album session, PaymentItem workItem, List<ServiceInfo> list) {
        SlotPresenter.getView(this.appInfoFetcher).onLoading();
        // The session held since construction, not the session argument, receives the cover and is
        // shown.
        this.session.setCover(workItem);
        SlotPresenter.getView(this.appInfoFetcher).showGroup(this.session, list, false);
    }

    @Override // app.ui.ResultCallbacks
    public void onFailure(String message, ResultWrapper resultWrapper) {
        this.appInfoFetcher.handleFailure(message, resultWrapper);
    }
}
