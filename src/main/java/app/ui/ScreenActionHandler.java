package app.ui;

/**
 * Action handler.
 */
public class ScreenActionHandler implements TransferCallback2 {

    public final SessionManager host;
    public final CallbackListener navigator;

    public ScreenActionHandler(
            SessionManager host,
            CallbackListener listener
    ) {

        this.host = host;
        this.navigator = listener;
    }

    @Override
    public void completeTransfer(
            String reference,
            boolean success,
            ConfigSource configSource
    ) {

        SessionManager session = host;
        short shift = (short) (KeyStream.nextKey() ^ 0xffff9109);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            codes[length] = transform.fromValue(shift + shift + length + transform.toValue(codePoint));
            length++;
        }
        SessionManager.applyResult(session, new String(codes, 0, length), success, (short) 0, configSource);

        navigator.onDataReceived(configSource);

    }

    @Override
    public void requestTransfer(
            String message,
            ConfigSource ti,
            String vc,
            String iso3DSData
    ) {

        final ResultWrapper iso8583Response =
                SessionManager.buildResult(
                        host,
                        message,
                        vc,
                        ti,
                        iso3DSData
                );

        navigator.onCodeError(vc, iso8583Response);
    }

}
