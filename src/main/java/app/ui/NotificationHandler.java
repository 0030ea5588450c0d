/*
 * Receives the outcome of a payment-request call for a RequestPaymentPresenter. On success it
 * passes the key and data to the presenter. On failure it stores four values in the navigator's
 * store under keys built at runtime: the user joined with the token, the token, the code and the
 * enabled flag. It then ends the view's loading state and shows one message chosen by connection
 * state, whether the code is blank, and the enabled flag.
 */
package app.ui;

public class NotificationHandler implements ResultCallback41 {
    public final RequestPaymentPresenter session;

    public NotificationHandler(RequestPaymentPresenter session) {
        this.session = session;
    }

    @Override
    public void onSuccess(String key, ResultWrapper data) {
        session.handleResult2(key, data);
    }

    @Override
    public void onFailure(ResultData e) {
        // The user comes from a ServerResponse held as a navigator attribute. If that attribute is
        // missing, a NullPointerException is thrown; if it holds another type, a
        // ClassCastException is thrown. t is plain concatenation: user "ab" and token "12" give
        // "ab12".
        String t = ((ServerResponse) RequestPaymentPresenter.getNavigator(session)
                .getAttribute(StringDecryptor.decryptAndOr("", (short) (CipherMask.value() ^ 0xffffe520))))
                .getUser() + e.getToken();
        // decode the key for the combined user token
        short userKeyShift = (short) (CipherSalt.value() ^ 0xffffbe7e);
        short userKeyOffset = (short) (CipherSalt.value() ^ 0xffffb3ba);
        int[] userKeyChars = new int["".length()];
        CodePointIterator userKeyIterator = new CodePointIterator("");
        int userKeyLength = 0;
        while (userKeyIterator.hasNext()) {
            int codePoint = userKeyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is its codec value minus userKeyShift, minus its position, minus
            // userKeyOffset.
            userKeyChars[userKeyLength] = codec.fromValue(codec.toValue(codePoint) - (userKeyShift + userKeyLength) - userKeyOffset);
            userKeyLength++;
        }
        RequestPaymentPresenter.getNavigator(session).putStored(new String(userKeyChars, 0, userKeyLength), t);

        RequestPaymentPresenter.getNavigator(session).putStored(StringDecryptor.decryptOffset("",
                (short) (CipherMask.value() ^ 0xffff9890),
                (short) (CipherMask.value() ^ 0xffff926d)), e.getToken());

        String code = e.getCode();
        // decode the key for the code
        short codeKeyShift = (short) (CipherMask.value() ^ 0xffffa73e);
        short codeKeyOffset = (short) (CipherMask.value() ^ 0xffffd995);
        int[] codeKeyChars = new int["".length()];
        CodePointIterator codeKeyIterator = new CodePointIterator("");
        int codeKeyLength = 0;
        while (codeKeyIterator.hasNext()) {
            int codePoint = codeKeyIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is its codec value minus codeKeyShift and its position, plus
            // codeKeyOffset.
            codeKeyChars[codeKeyLength] = codec.fromValue(codec.toValue(codePoint) - (codeKeyShift + codeKeyLength) + codeKeyOffset);
            codeKeyLength++;
        }
        RequestPaymentPresenter.getNavigator(session).putStored(new String(codeKeyChars, 0, codeKeyLength), code);

        RequestPaymentPresenter.getNavigator(session).putStored(StringDecryptor.getStringShifted("",
                (short) (CipherOffset.value() ^ 0x12bb),
                (short) (CipherOffset.value() ^ 0x2ad5)), e.isEnabled());
        // Called on every failure before a message is chosen, after all four values are stored.
        RequestPaymentPresenter.getView(session).onLoading();

        // Chooses among four branches. Connected with a non-blank code and enabled gives the first
        // message. Connected with a blank code and enabled gives the second. Connected and not
        // enabled gives the third, whatever the code. Not connected gives the fourth. As long as
        // isConnected returns the same value on each call, exactly one branch runs.
        if (SessionConfig3.getInstance().getHandler().isConnected() && !AppUtils2.isBlank(e.getCode()) && e.isEnabled()) {
            short messageKey = (short) (CipherOffset.value() ^ 0x49b1);
            int[] messageChars = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is lowered by three times messageKey plus its position.
                messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (messageKey + messageKey + messageKey + messageLength));
                messageLength++;
            }
            RequestPaymentPresenter.getView(session).showMessage(new String(messageChars, 0, messageLength));
        } else if (SessionConfig3.getInstance().getHandler().isConnected() && AppUtils2.isBlank(e.getCode()) && e.isEnabled()) {
            short messageKey = (short) (CipherOffset.value() ^ 0x14f3);
            int[] messageChars = new int["".length()];
            CodePointIterator messageIterator = new CodePointIterator("");
            int messageLength = 0;
            while (messageIterator.hasNext()) {
                int codePoint = messageIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is raised by three times messageKey plus its position.
                messageChars[messageLength] = codec.fromValue(messageKey + messageKey + messageKey + messageLength + codec.toValue(codePoint));
                messageLength++;
            }
            RequestPaymentPresenter.getView(session).showMessage(new String(messageChars, 0, messageLength));
        } else if (SessionConfig3.getInstance().getHandler().isConnected() && !e.isEnabled()) {
            RequestPaymentPresenter.getView(session).showMessage(
                    StringDecryptor.decryptShiftSub("", (short) (CipherOffset.value() ^ 0x5cac)));
        } else if (!SessionConfig3.getInstance().getHandler().isConnected()) {
            RequestPaymentPresenter.getView(session).showMessage(
                    StringDecryptor.decryptXor("", (short) (CipherMask.value() ^ 0xffffd046)));
        }
    }
}
