package app.ui;

public class ConnectionEventListener implements Callback8 {

    public final SecureScreen screen;

    public ConnectionEventListener(SecureScreen secureScreen) {
        this.screen = secureScreen;
    }

    @Override
    public void onStart() {
        SecureScreen.getView(this.screen).showProgress();
    }

    @Override
    public void onStop() {
        SecureScreen.getView(this.screen).hideProgress();
        SecureScreen.getView(this.screen).onRequestFinished();
    }

    @Override
    public void onResult(ErrorResponse errorResponse) {
        if (errorResponse.getCode() == 0) {
            SecureScreen.getView(this.screen).onResultOk();
        } else if (errorResponse.getCode() == 7) {
            SecureScreen.refreshFlagFor(this.screen);
            SecureScreen.getView(this.screen).clearPending();
            SecureScreen.getView(this.screen).onActivationRequired();
        }
    }

    @Override
    public void onFailure(ResultWrapper resultWrapper, String str) {
        SecureScreen.getView(this.screen).hideProgress();
        SecureScreen.getView(this.screen).clearPending();
        this.screen.handleFailure(str, resultWrapper);
    }

    @Override
    public void onFinish(boolean z, ConfigSource configSource) {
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
        SecureScreen.getView(this.screen).clearPending();
        SecureScreen.refreshFlagFor(this.screen);
    }
}
