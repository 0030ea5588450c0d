/*
 * Connects transfer callbacks to a PageSpeechRecognizer and a StatusListener3. Each callback
 * builds a request name with a code-point loop keyed by a computed short, passes it with the
 * caller's arguments to a static PageSpeechRecognizer method, and then reports to the listener.
 * completeTransfer sends the request and then signals cancellation. requestTransfer creates a
 * request and forwards the returned ResultWrapper under the caller's key.
 */
package app.ui;

public class ActionRouter3 implements TransferCallback2 {
    public final PageSpeechRecognizer controller;
    public final StatusListener3 listener;
    public ActionRouter3(PageSpeechRecognizer controller, StatusListener3 listener) {
        this.controller = controller;
        this.listener = listener;
    }
    @Override
    public void completeTransfer(String value, boolean flag, ConfigSource source) {
        // Decode the obfuscated request name.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1435);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Each ordinal is raised by the key plus its position: with key 3, an ordinal of 10 at
            // position 2 becomes 15.
            chars[count] = codec.fromOrdinal(key + count + codec.toOrdinal(codePoint));
            count++;
        }
        PageSpeechRecognizer.sendRequest(controller, new String(chars, 0, count), flag, (short) 0, source);
        // onCancelled runs only after sendRequest has returned, so the listener hears of it after
        // the request has been handed off.
        listener.onCancelled();
    }
    @Override
    public void requestTransfer(String cache, ConfigSource source, String key, String value) {
        short shift = (short) (RandomSource.nextInt() ^ 0xffffb759);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the key and position are subtracted instead: with shift 4, an ordinal of 20 at
            // position 1 becomes 15.
            chars[count] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (shift + count));
            count++;
        }
        ResultWrapper result = PageSpeechRecognizer.createRequest(controller, new String(chars, 0, count), key, source, value);
        // The listener receives the same key passed in, paired with the wrapper that createRequest
        // returned.
        listener.onResult(key, result);
    }
}
