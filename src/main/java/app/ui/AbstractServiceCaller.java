package app.ui;

import java.util.HashMap;

/**
 * Base class for classes wishing to make service calls.
 */
public abstract class AbstractServiceCaller {

    private void sendRequest(String messageClass, ParamMap params, TransferCallback2 callback) {
        TransactionDetails2 transactionDetails = AppContext.getInstance().getApplication().getTransactionDetails();

        if (transactionDetails == null) {
            throw new IllegalStateException(StringDecoder.unscrambleKeyed("",
                    (short) (SeedSource.next() ^ 0xffffbf69), (short) (SeedSource.next() ^ 0xffffd79c)));
        }

        AppContext.getInstance().sendWithTask(transactionDetails.getAccountId(), messageClass, params, null, callback, transactionDetails.getBalance());
    }

    private ParsedMessage buildRequest(String messageClass, ParamMap params) {
        TransactionDetails2 transactionDetails = AppContext.getInstance().getApplication().getTransactionDetails();

        if (transactionDetails != null) {
            return AppContext.getInstance().buildRequest(transactionDetails.getAccountId(), messageClass, params, null, transactionDetails.getBalance());
        }

        // decode the error message
        short firstKey = (short) (KeySource.next() ^ 0xda1);
        short secondKey = (short) (KeySource.next() ^ 0x4c1c);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(firstKey + index + codec.toValue(codePoint) + secondKey);
            index++;
        }
        String message = new String(codePoints, 0, index);
        throw new IllegalStateException(message);
    }

    /**
     * Sends a request using the supplied message class and parameters.
     *
     * @param messageType the message class
     * @param params the message parameters
     * @param callback 回调监听器 {@link TransferCallback2}
     */
    public void sendRequest(String messageType, HashMap<String, String> params, TransferCallback2 callback) {
        sendRequest(messageType, new ParamMap(params), callback);
    }

    /**
     * Builds a request using the supplied message class and parameters.
     *
     * @param type the message class
     * @param p the message parameters
     * @return {@link ParsedMessage}
     */
    public ParsedMessage build(String type, HashMap<String, String> p) {
        return buildRequest(type, new ParamMap(p));
    }
}
