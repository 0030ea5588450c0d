/*
 * Response listener that keeps the options of a pending send. When a payload arrives it calls
 * onLoading on the activity and opens the unlock screen with those options; on failure it calls
 * onLoading and shows the error.
 */
package app.ui;

public final class SendRequest implements ResponseListener6 {
    public final DialogAssets callback;
    public final BaseActivity connection;
    public final boolean secure;
    public final boolean compressed;
    public final boolean persistent;
    public final int priority;
    public final String topic;

    public SendRequest(BaseActivity baseActivity, boolean secure, boolean compressed, boolean persistent, int i, String str, DialogAssets dialogAssets) {
        this.connection = baseActivity;
        this.secure = secure;
        this.compressed = compressed;
        this.persistent = persistent;
        this.priority = i;
        this.topic = str;
        this.callback = dialogAssets;
    }

    @Override // app.ui.ResponseListener6
    public void onPayload(ProfileSettings3 profileSettings3) {
        this.connection.onLoading();
        // The stored flags, priority, topic and DialogAssets callback are passed on unchanged,
        // together with the received profile settings.
        Navigator.openUnlockScreen(this.connection, profileSettings3, this.secure, this.compressed, this.persistent, this.priority, this.topic, this.callback);
    }

    @Override // app.ui.ResponseListener6
    public void onFailure(String str, ResultWrapper resultWrapper) {
        this.connection.onLoading();
        // The dialog title comes from the ResultWrapper, while the message is the failure string.
        this.connection.onMessage(resultWrapper.getTitle(), str, resultWrapper);
    }
}
