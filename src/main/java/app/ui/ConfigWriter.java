/*
 * Starts session tasks through AppSession2 for several endpoints with itself as the callback, then
 * turns each reply into a ResultWrapper for the inherited notifiers. completeTransfer builds the
 * result for a finished task and requestTransfer forwards a notice.
 */
package app.ui;

public class ConfigWriter extends AbstractTransport implements TransferCallback2 {

    public ConfigWriter(TransferCallback5 listener) {
        super(listener);
    }

    public void fetchStatus() {
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffc78e), (short) (SeedGenerator.seedInt() ^ 0xffffc5b3)), null, this);
    }

    @Override
    public void completeTransfer(String endpoint, boolean flag, ConfigSource inst) {
        // The inherited pending map is cleared first, so flags queued by putFlag are sent only
        // once.
        pending.clear();
        ResultWrapper result = super.buildRequest(endpoint, flag, (short) 0, inst);
        // Only replies for one matching endpoint get a TopupConfig payload built from the returned
        // ConfigSource; all others carry a null payload.
        result.setPayload(endpoint.equals(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x5c00), (short) (RandomSource2.nextRandomInt() ^ 0x351c))) ? new TopupConfig(inst) : null);
        super.notifyReceived(result);
    }

    /**
     * The flag is stored as the text "true" or "false" in pending and sent with the task; it stays
     * there until completeTransfer clears the map.
     */
    public void putFlag(boolean state) {
        pending.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x319f), (short) (RandomSource2.nextRandomInt() ^ 0x243f)), String.valueOf(state));
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffc38f)), pending, this);
    }

    public void fetchConfig() {
        AppSession2 session = AppSession2.getInstance();
        short key = (short) (RandomSource.nextInt() ^ 0xffffc677);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[length] = codec.encode(key + key + length + codec.decode(ch));
            length++;
        }
        session.sendKuTask(new String(codes, 0, length), null, this);
    }


    public void fetchProfile() {
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffa060), (short) (RandomSource.nextInt() ^ 0xffff8eb8)),null,this);
    }

    @Override
    public void requestTransfer(String endpoint, ConfigSource config, String method, String payload) {
        ResultWrapper response = super.createNotice(endpoint, method,config,payload);
        super.notifyEvent(method, response);
    }
}
