package app.ui;

import java.util.HashMap;

public class SessionActionDispatcher implements TransferCallback2 {
    public final RequestBuilder session;
    public final ResultSink navigator;

    public SessionActionDispatcher(RequestBuilder session, ResultSink navigator) {
        this.session = session;
        this.navigator = navigator;
    }

    @Override
    public void completeTransfer(String reference, boolean autoPayEnabled, ConfigSource details) {
        short first = (short) (UnusedRandom.nextRandomInt() ^ 0x4531);
        short second = (short) (UnusedRandom.nextRandomInt() ^ 0x6f09);
        int[] codes = new int["".length()];
        EncodedText text = new EncodedText("");
        int i = 0;
        // decode obfuscated string
        while (text.hasNext()) {
            int point = text.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            codes[i] = shifter.toCodePoint(first + i + shifter.toValue(point) - second);
            i++;
        }
        RequestBuilder.sendFlagged9(this.session, new String(codes, 0, i), autoPayEnabled, (short) 0, details);
        RequestBuilder.setSession(this.session, new ContactData(details));
        HashMap<Object, Object> attributes = ((BaseHandler) this.session).attributes;
        short key = (short) (SeedProvider.nextSeed() ^ 0xfffffa0a);
        int[] keyCodes = new int["".length()];
        EncodedText keyText = new EncodedText("");
        int j = 0;
        // decode obfuscated string
        while (keyText.hasNext()) {
            int point = keyText.nextCodePoint();
            CodePointShifter shifter = CodePointShifter.forCodePoint(point);
            keyCodes[j] = shifter.toCodePoint(shifter.toValue(point) - (key + key + key + j));
            j++;
        }
        RequestBuilder.setHandler(this.session, (FeedItem) attributes.get(new String(keyCodes, 0, j)));
        RequestBuilder.getHandler(this.session).setPlayer(RequestBuilder.getSession(this.session));
        RequestBuilder.storeHandler(this.session, RequestBuilder.getHandler(this.session));
        this.navigator.onResult(RequestBuilder.getHandler(this.session));
    }

    @Override
    public void requestTransfer(String name, ConfigSource details, String destination, String purpose) {
        ResultWrapper response = RequestBuilder.sendPlain6(this.session, name, destination, details, purpose);
        this.navigator.onMessage(destination, response);
    }
}
