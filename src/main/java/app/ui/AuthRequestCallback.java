/*
 * Starts an authentication task through the shared app session and receives transfer callbacks
 * from it. startAuthentication sends a task named by a decoded action string and passes this
 * object as the listener. Each callback decodes a type string at run time and compares it with the
 * contact id it was given.
 */
package app.ui;

public class AuthRequestCallback extends AbstractTransport implements TransferCallback2 {

    public AuthRequestCallback(TransferCallback5 callback) {
        super(callback);
    }

    @Override
    public void completeTransfer(String contactId, boolean success, ConfigSource configSource) {
        String completeType = StringDecryptor.deobfuscate("", (short) (RandomSource.nextInt() ^ 0xffffcade));
        if (completeType.equals(contactId)) {

        }
    }

    public void startAuthentication() {
        // The action name is built at run time from a key mixed with a value from SeedGenerator,
        // and this object is passed as the receiver of the task's callbacks.
        String action = StringDecryptor.restore("", (short) (SeedGenerator.seedInt() ^ 0xffffec4b));
        AppSession2.getInstance().sendKuTask(action, null, this);
    }

    @Override
    public void requestTransfer(String contactId, ConfigSource configSource, String message, String imagePath) {
        short shift = (short) (RandomSource2.nextRandomInt() ^ 0x2a8);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        // decode the obfuscated request type
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is moved down by the shift plus its position, so one character
            // decodes differently at different indexes; for shift 5 at index 2 the code drops by
            // 7.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (shift + count));
            count++;
        }
        String requestType = new String(codes, 0, count);
        if (requestType.equals(contactId)) {

        }
    }
}
