package app.ui;

import java.util.List;

public class SessionCallbackImpl2 implements ResultCallbacks {
    public final AppInfoFetcher appInfoFetcher;
    public final Session session;

    public SessionCallbackImpl2(AppInfoFetcher appInfoFetcher, Session session) {
        this.appInfoFetcher = appInfoFetcher;
        this.session = session;
    }

    @Override // app.ui.ResultCallbacks
    public void onLoaded(Session session, WorkItem workItem, List<AuthResultWrapper> list) {
        AppInfoFetcher.getHandler(this.appInfoFetcher).onLoading();
        this.session.setCover(workItem);
        AppInfoFetcher.getHandler(this.appInfoFetcher).showResults(this.session, list, false);
    }

    @Override // app.ui.ResultCallbacks
    public void onFailure(String message, ResultWrapper resultWrapper) {
        this.appInfoFetcher.handleFailure(message, resultWrapper);
    }
}
