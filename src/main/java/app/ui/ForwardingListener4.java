/*
 * Passes each message to the activity's presenter as a name change. The message is dropped when
 * the presenter is null.
 */
package app.ui;

public class ForwardingListener4 implements ValueCallback2 {
    public final CreateAutoTopupActivity delegate;

    public ForwardingListener4(CreateAutoTopupActivity delegate) {
        this.delegate = delegate;
    }

    
    @Override
    public void onMessage(String message) {
        if (CreateAutoTopupActivity.getPresenter(delegate) == null) {
            return;
        }
        CreateAutoTopupActivity.getPresenter(delegate).onNameChanged(message);
    }
}
