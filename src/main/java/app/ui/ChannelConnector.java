package app.ui;

public class ChannelConnector implements TransferCallback2 {

    public final ConfigConverter channel;
    public final PaymentEvents callback;

    public ChannelConnector(ConfigConverter channel, PaymentEvents callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String transactionId, boolean internationalTransfer, ConfigSource session) {
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff8f5a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc17f);
        int[] codePoints = new int["\u000enoqr".length()];
        CodePointIterator iterator = new CodePointIterator("\u000enoqr");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromIndex(codec.toIndex(codePoint) - (seed + index) + offset);
            index++;
        }
        String requestKey = new String(codePoints, 0, index);
        ConfigConverter.createRequestWithFlags(channel, requestKey, internationalTransfer, (short) 0, session);
        ConfigConverter.setConfig(channel, new SessionConfig2(session));
        ConfigConverter.applyConfig(channel, ConfigConverter.getConfig(channel));

        SessionConfig2 result = ConfigConverter.getConfig(channel);
        callback.onTransfer(result);
    }

    @Override
    public void requestTransfer(String transactionType, ConfigSource session, String sourceAccount, String targetAccount) {
        ResultWrapper result = ConfigConverter.createRequest(channel, transactionType, sourceAccount, session, targetAccount);
        callback.onContactSelected(sourceAccount, result);
    }

}
