package app.ui;

public class SecureRequestSender implements TransferCallback2 {

    public final DeviceReportBuilder client;
    public final ParserCallback store;

    public SecureRequestSender(DeviceReportBuilder client, ParserCallback store){
        this.client = client;
        this.store = store;
    }

    @Override
    public void completeTransfer(String requestData, final boolean doUpdate, ConfigSource extra) {
        // decode the hidden event name
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x2a3f);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x46f3);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
            index++;
        }
        DeviceReportBuilder.postWithDelay(client, new String(chars, 0, index), doUpdate, (short) 0, extra);
        final SettingsHolder3 params = new SettingsHolder3(extra);
        DeviceReportBuilder.handleResponse(client, params);
        store.onStart();
    }

    @Override
    public void requestTransfer(final String provider, final ConfigSource params, final String key, final String secret) {
        ResultWrapper result = DeviceReportBuilder.sendRequestSync(client, provider, key,params,secret);
        store.onParsed(key,result);
    }
}
