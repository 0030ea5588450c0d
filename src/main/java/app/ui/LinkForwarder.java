/*
 * Forwards each incoming string to the activity's presenter as a search, and does nothing while
 * the activity has no presenter.
 */
package app.ui;

public class LinkForwarder implements ValueCallback2 {

    public final CreateAutoTopupActivity service;

    public LinkForwarder(CreateAutoTopupActivity service) {
        this.service = service;
    }

    @Override
    public void onMessage(String value) {
        if(CreateAutoTopupActivity.getPresenter(service) == null){
            return;
        }
        CreateAutoTopupActivity.getPresenter(service).onSearch(value);
    }
}
