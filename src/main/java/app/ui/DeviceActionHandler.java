package app.ui;

public class DeviceActionHandler implements TransferCallback2
{
    public final ResultListener23 presenter;
    public final Session owner;

    public DeviceActionHandler(Session session, ResultListener23 presenter)
    {
        this.owner = session;
        this.presenter = presenter;
    }

    @Override
    public void completeTransfer(String reference, boolean result, ConfigSource configStore)
    {
        Session.applyExclude(this.owner, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffbaee)), result, (short) 0, configStore);
        presenter.onEnabledChanged(configStore.getBoolean(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff8e93))));
    } // method ends

    @Override
    public void requestTransfer(String reference, ConfigSource configStore, String payload, String value)
    {
        ResultWrapper response = Session.invokeZone(this.owner, reference, payload, configStore, value);
        presenter.onMessage(payload, response);
    } // method ends

} // class ends
