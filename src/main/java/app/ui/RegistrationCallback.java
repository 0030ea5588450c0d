/*
 * Handles the results of an authentication request for AuthPresenter2. A matching response goes
 * back to the presenter, and any other success stores the session. An error with code 7 sets a
 * stored flag and shows the error screen. The load, dismiss and retry paths mark the presenter
 * completed before updating its view. The class keeps no state of its own, and every effect goes
 * through the presenter, its store or its view.
 */
package app.ui;

public class RegistrationCallback implements EffectCallback {

    public final AuthPresenter2 presenter;

    public RegistrationCallback(AuthPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequest(String operation, ResultWrapper restResult) {
        // The response goes back to the presenter when its footer matches either of two values or
        // its headline matches a third, ignoring case; otherwise it is handled as a plain success.
        if (StringDecryptor.decodeText("", (short)(SeedGenerator.seedInt()^0xffff9df7)).equalsIgnoreCase(restResult.getFooter())
                || StringDecryptor.decryptText("", (short)(SeedGenerator.seedInt()^0xffffe718)).equalsIgnoreCase(restResult.getFooter())
                || StringDecryptor.unscrambleText("", (short)(SeedGenerator2.nextInt()^0x500b)).equalsIgnoreCase(restResult.getHeadline())) {

            this.presenter.handleResponse(operation, restResult);

        } else {
            // The session is set before the view is told through onSessionStored.
            this.presenter.setSession(restResult);
            AuthPresenter2.getView(presenter).onLoading();
            AuthPresenter2.getView(presenter).onSessionStored();
        }
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        // Only error code 7 is handled; any other code leaves the presenter and view untouched.
        if (errorResponse.getCode() == 7) {
            AuthPresenter2.getStore(presenter).putBoolean(
                    StringDecryptor.reveal("", (short)(SeedGenerator.seedInt()^0xffff80b9),(short)(SeedGenerator.seedInt()^0xffffb42f)),
                    true);
            AuthPresenter2.getView(presenter).showErrorScreen();
        }
    }

    @Override
    public void onLoaded(boolean isSuccessful, ConfigSource repo) {
        // The flag key is built at runtime by shifting each character code. The flag is saved as
        // true before the presenter is marked completed and the config is shown.
        short key = (short) (RandomSource.nextInt() ^ 0xffffe11c);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff84fe);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        AuthPresenter2.getStore(presenter).saveBoolean(
                new String(codes, 0, count),
                true);
        AuthPresenter2.setCompleted(presenter, true);
        AuthPresenter2.getView(presenter).onLoading();
        AuthPresenter2.getView(presenter).showConfig(repo);
    }

    @Override
    public void onDismiss() {
        AuthPresenter2.setCompleted(this.presenter, true);
        AuthPresenter2.getView(this.presenter).onLoading();
        AuthPresenter2.getView(this.presenter).showDismissed();
    }

    @Override
    public void onRetry() {
        // Retry calls showRetry before onLoading, the reverse of the order used on the other
        // paths.
        AuthPresenter2.setCompleted(this.presenter, true);
        AuthPresenter2.getView(this.presenter).showRetry();
        AuthPresenter2.getView(this.presenter).onLoading();
    }
}
