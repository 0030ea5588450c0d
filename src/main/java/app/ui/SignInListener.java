package app.ui;

public class SignInListener implements TransferCallback2 {

    public final Preferences3 owner;
    public final RequestBuilder4 session;
    public final ResultListener19 flow;

    public SignInListener(Preferences3 owner, RequestBuilder4 session, ResultListener19 flow) {
        this.owner = owner;
        this.session = session;
        this.flow = flow;
    }

    @Override
    public void completeTransfer(String payload, boolean flagAlt, ConfigSource config1) {
        Preferences3.requestWithFlagAlt(owner, StringDecryptor.decryptShiftSub("", (short) (SaltTable.current() ^ 0x38d1)), flagAlt, (short) 0, config1);
        if (!AppUtils2.isBlank(session.getLink()) && session.getLink().equalsIgnoreCase(StringDecryptor.decryptXor("", (short) (SeedTable.current() ^ 0x576)))) {
            Preferences3.getConfig(owner).register(session);
        }
        flow.onCancel();
    }

    @Override
    public void requestTransfer(String paramA, ConfigSource config, String paramC, String paramD) {
    ResultWrapper result = Preferences3.requestByUrl(owner, paramA, paramC, config, paramD);
    flow.onResult(paramC, result);
    }
}
