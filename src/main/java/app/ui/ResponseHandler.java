/*
 * Takes raw response bytes, decodes them as UTF-8 into a ConfigSource and passes it to the
 * loader's completeTransfer together with the loader's last value. If building the ConfigSource,
 * logging or completing throws, the exception is reported and requestTransfer is called instead,
 * with a null argument and two derived strings. onComplete does nothing.
 */
package app.ui;

import java.nio.charset.StandardCharsets;

public class ResponseHandler implements ByteResponseListener {


    public final RemoteDataLoader callback;

    public ResponseHandler(RemoteDataLoader callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onResponse(byte[] data) {
        ConfigSource result;
        try {

            result = new ConfigSource(
                    new String(data, StandardCharsets.UTF_8)
            );
        } catch (Exception e) {
            LogUtil.reportException(e);
            callback.requestTransfer(RemoteDataLoader.getLastValue(callback), null,
                    StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0xe3)),
                    StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffb3b8)));
            return;
        }

        String tag = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff236));
        String prefix = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xfffffe68));
        // Failures thrown inside completeTransfer are caught here too, so they also fall back to
        // requestTransfer.
        try {
            LogUtil.info(tag, prefix + result.toString());


            callback.completeTransfer(RemoteDataLoader.getLastValue(callback), false, result);
        } catch (Exception e) {
            LogUtil.reportException(e);
            callback.requestTransfer(RemoteDataLoader.getLastValue(callback), null,
                    StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0xe3)),
                    StringDecryptor.decryptShift("", (short)(RandomSource.nextInt() ^ 0xffffb3b8)));
        }
    }
}
