package app.ui;

public class SessionStarter2 extends ActionHandler3 implements Startable3 {

    private AppSession provider;
    private AccountListener view;

    public SessionStarter2(AppSession provider, AccountListener view) {
        super(provider, view);
        this.provider = provider;
        this.view = view;
        this.view.attachPresenter(this);
    }

    @Override
    public void start() {
        this.provider.createSession();
        this.view.setUp();
        populateView();
    }

    private void populateView() {
        ServerInfo4 session = this.provider.getSession();

        this.view.showCardAmount(session.getAppId());
        this.view.showAvailableBalance(session.getDeviceId());
        this.view.showPaidFrom(session.getUserId());
        this.view.showCardNumber(session.getSessionName());
        this.view.showPaymentReference(session.getRegion());

        Object[] args = new Object[2];
        // decode the obfuscated literal character by character
        short argKey = (short) (CipherKey.value() ^ 0x3286);
        int[] argCodes = new int["".length()];
        CharCursor argCursor = new CharCursor("");
        int argLength = 0;
        while (argCursor.hasNext()) {
            int ch = argCursor.next();
            CharCodec codec = CharCodec.of(ch);
            argCodes[argLength] = codec.encode(argKey + argKey + argKey + argLength + codec.decode(ch));
            argLength++;
        }
        args[0] = new String(argCodes, 0, argLength);
        args[1] = StringDecryptor.decryptAndOr("", (short) (CipherMask.value() ^ 0x42bf));
        this.view.showCardExpiry(String.format(
                StringDecryptor.decryptXor("", (short) (CipherKey.value() ^ 0x552e)),
                args
        ));

        short statusKey = (short) (CipherSalt.value() ^ 0xffffb4f4);
        int[] statusCodes = new int["".length()];
        CharCursor statusCursor = new CharCursor("");
        int statusLength = 0;
        while (statusCursor.hasNext()) {
            int ch = statusCursor.next();
            CharCodec codec = CharCodec.of(ch);
            statusCodes[statusLength] = codec.encode(codec.decode(ch) - (statusKey + statusLength));
            statusLength++;
        }
        this.view.showTppStatus(new String(statusCodes, 0, statusLength));

        short headlineKey = (short) (CipherSeed.value() ^ 0xffffb8b8);
        int[] headlineCodes = new int["".length()];
        CharCursor headlineCursor = new CharCursor("");
        int headlineLength = 0;
        while (headlineCursor.hasNext()) {
            int ch = headlineCursor.next();
            CharCodec codec = CharCodec.of(ch);
            headlineCodes[headlineLength] = codec.encode(headlineKey + headlineKey + headlineLength + codec.decode(ch));
            headlineLength++;
        }
        this.view.showPaymentDate(new String(headlineCodes, 0, headlineLength));
    }
}
