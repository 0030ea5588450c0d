/*
 * Adapter that forwards request lifecycle events to a Callback8 listener. For request events it
 * first builds a ResultWrapper through the speech recognizer. Title and message are empty, and
 * intents are ignored.
 */
package app.ui;

import android.content.Intent;

public class ScreenCallbackAdapter extends CancellableRequest {

    public final PageSpeechRecognizer repository;
    public final Callback8 listener;

    public ScreenCallbackAdapter(PageSpeechRecognizer repository, Callback8 listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public void onResponse(boolean completed, ConfigSource params) {
        listener.onFinish(completed, params);
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public void onRequest(String response, ConfigSource params, String action, String extraOptions) {
        // createRequest takes action before params, the reverse of this method's order. The same
        // action is then passed on to onFailure with the wrapper.
        ResultWrapper wrapper = PageSpeechRecognizer.createRequest(repository, response, action, params, extraOptions);
        listener.onFailure(wrapper, action);
    }

    @Override
    public void onResponse(ErrorResponse errorResponse) {
        listener.onResult(errorResponse);

    }

    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Override
    public void onCancelled() {
        // The base cancellation runs first, then the listener's onStart. onShown below maps to the
        // listener's onStop.
        super.onCancelled();
        listener.onStart();
    }

    @Override
    public void onShown() {
        listener.onStop();
    }
}
