/*
 * Connects connection callbacks to SecureScreen, using SecureScreen's static accessors to reach
 * its view and model. Each callback toggles the loading state, error display and buttons, and
 * onFinish also writes a flag into the model before refreshing the screen.
 */
package app.ui;

public class ConnectionEventListener implements Callback8 {

    public final SecureScreen screen;

    public ConnectionEventListener(SecureScreen secureScreen) {
        this.screen = secureScreen;
    }

    @Override
    public void onStart() {
        // the adapter calls this when the finger was not recognised: the dialog asks again
        SecureScreen.getView(this.screen).hideLoading();
    }

    @Override
    public void onStop() {
        // the prompt is up: the progress goes and the fingerprint dialog shows
        SecureScreen.getView(this.screen).onLoading();
        SecureScreen.getView(this.screen).disableButtons();
    }

    @Override
    public void onResult(ErrorResponse errorResponse) {
        // Code 0 hides the business list; code 7 refreshes the screen flag, hides the error and
        // re-enables the buttons; any other code leaves the view as it is.
        if (errorResponse.getCode() == 0) {
            SecureScreen.getView(this.screen).hideBusinessList();
        } else if (errorResponse.getCode() == 7) {
            SecureScreen.refreshFlagFor(this.screen);
            SecureScreen.getView(this.screen).hideError();
            SecureScreen.getView(this.screen).enableButtons();
        }
    }

    @Override
    public void onFailure(ResultWrapper resultWrapper, String str) {
        // The view is returned to its loading state and the error is cleared before handleFailure
        // receives the message and result wrapper.
        SecureScreen.getView(this.screen).onLoading();
        SecureScreen.getView(this.screen).hideError();
        this.screen.handleFailure(str, resultWrapper);
    }

    @Override
    public void onFinish(boolean z, ConfigSource configSource) {
        // Neither argument is read: the handler stores true in the model under a key computed from
        // a RandomSource2 seed, then hides the error and refreshes the screen flag.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x72d8);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + index));
            index++;
        }
        SecureScreen.getModel(this.screen).putValue(new String(codes, 0, index), true);
        SecureScreen.getView(this.screen).hideError();
        SecureScreen.refreshFlagFor(this.screen);
    }
}
