/*
 * Result callback built with an editor tag and two flags. On a successful load it closes the
 * navigator's dialog, stores the payment item as the presenter's page and sets it as the page
 * set's cover. It then opens the editor with that page set, the service list, the tag and the
 * flags. Failures go to the presenter's handleResult2.
 */
package app.ui;

import java.util.List;

public class MessageCallbackAdapter implements ResultCallbacks {
    public final boolean cleanSession;
    public final boolean keepAlive;
    public final PageEditorPresenter presenter;
    public final String tag;

    public MessageCallbackAdapter(PageEditorPresenter presenter, String tag, boolean keepAlive, boolean cleanSession) {
        this.presenter = presenter;
        this.tag = tag;
        this.keepAlive = keepAlive;
        this.cleanSession = cleanSession;
    }

    @Override // app.ui.ResultCallbacks
    public void onLoaded(Album album, PaymentItem paymentItem, List<ServiceInfo> list) {
        PageEditorPresenter.getNavigator(this.presenter).dismissDialog();
        PageEditorPresenter.setPage(this.presenter, paymentItem);
        // Must come after setPage, because the cover is read back from the presenter.
        PageEditorPresenter.getPageSet(this.presenter).setCover(PageEditorPresenter.getPage(this.presenter));
        PageEditorPresenter.getNavigator(this.presenter).openEditor(PageEditorPresenter.getPageSet(this.presenter), list, this.tag, this.keepAlive, this.cleanSession);
    }

    @Override // app.ui.ResultCallbacks
    public void onFailure(String message, ResultWrapper notice) {
        this.presenter.handleResult2(message, notice);
    }
}
