/*
 * Runs the steps for a WebView load error on a GiftAidDeclarationActivity. It logs a warning with
 * the prefix and error code, stops the WebView only for code -11, then hides progress, clears the
 * address-confirmed flag and refreshes the button state.
 */
package app.ui;

import android.webkit.WebView;

public class WebLoadTask implements Runnable {

    public final WebErrorHandler owner;
    public final String prefix;
    public final int errorCode;
    public final WebView webView;

    public WebLoadTask(WebErrorHandler owner, String prefix, int errorCode, WebView webView) {
        this.owner = owner;
        this.prefix = prefix;
        this.errorCode = errorCode;
        this.webView = webView;
    }

    @Override
    public void run() {
        // The tag comes from the owner's activity. The message joins decodeKey, prefix, decodeMid
        // and errorCode in that order.
        LogUtil.warning(GiftAidDeclarationActivity.getTokenKey(owner.activity),
                decodeKey()
                        + prefix
                        + decodeMid()
                        + errorCode);

        // Only -11 stops loading; every other code leaves the WebView as it is.
        if (errorCode == -11) {
            webView.stopLoading();
        }

        owner.activity.hideProgress();
        // The flag is cleared before refreshButtonState, so the button is refreshed with the
        // address unconfirmed.
        GiftAidDeclarationActivity.setAddressConfirmed(owner.activity, false);
        GiftAidDeclarationActivity.refreshButtonState(owner.activity);
    }

    /**
     * Moves each code point by twice dCfKey plus its index, through the CharCodec chosen for that
     * code point.
     */
    private String decodeKey() {
        final short dCfKey = (short) (RandomSource2.nextRandomInt() ^ 30818);
        int[] keyChars = new int["".length()];
        CharIterator keyIterator = new CharIterator("");
        int keyIndex = 0;
        while (keyIterator.hasNext()) {
            int code = keyIterator.next();
            CharCodec codec = CharCodec.of(code);
            keyChars[keyIndex] = codec.fromCode(dCfKey + dCfKey + keyIndex + codec.toCode(code));
            keyIndex++;
        }
        final String dCfKT = new String(keyChars, 0, keyIndex);
        return dCfKT;
    }

    private String decodeMid() {
        final short contEcho = (short) (SeedGenerator.seedInt() ^ 63750);
        final String contEchoB = StringDecryptor.decryptSubtract("", contEcho,
                (short) (SeedGenerator.seedInt() ^ 35936));
        return contEchoB;
    }

}
