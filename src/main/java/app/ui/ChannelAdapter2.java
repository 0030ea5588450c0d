/*
 * Bridges transfer callbacks to a SessionParams connection and an ActionCallback7 listener. On
 * completion it sends the flag and config through the connection, wraps the config in an
 * EffectCatalog, stores that catalog on the connection and then hands it to the listener. A
 * transfer request is delegated as an upload, and its result goes to the listener.
 */
package app.ui;

public class ChannelAdapter2 implements TransferCallback2 {
    public final SessionParams connection;
    public final ActionCallback7 listener;

    public ChannelAdapter2(SessionParams sessionParams, ActionCallback7 actionCallback7) {
        this.connection = sessionParams;
        this.listener = actionCallback7;
    }

    @Override
    public void completeTransfer(String str, boolean z, ConfigSource configSource) {
        SessionParams sessionParams = this.connection;
        // The request name used below is built from CharReader output, each code unit shifted by
        // its position and by the difference of these two seeds.
        short nextInt = (short) (SeedGenerator.seedInt() ^ -30422);
        short nextInt2 = (short) (SeedGenerator.seedInt() ^ -1897);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar((nextInt + i + forCodePoint.cipherKey(nextChar)) - nextInt2);
            i++;
        }
        // The request carries the built name, the flag, a zero short and the config.
        SessionParams.delegateRequestAlt(sessionParams, new String(iArr, 0, i), z, (short) 0, configSource);
        EffectCatalog effectCatalog = new EffectCatalog(configSource);
        // The catalog is stored on the connection before the listener is called with it.
        SessionParams.putValue(this.connection, effectCatalog);
        this.listener.onRequest(effectCatalog);
    }

    @Override
    public void requestTransfer(String str, ConfigSource configSource, String str2, String str3) {
        ResultWrapper delegateUpload = SessionParams.delegateUpload(this.connection, str, str2, configSource, str3);
        // The upload result is passed to the listener together with str2.
        this.listener.sendMessage(str2, delegateUpload);
    }
}
