/*
 * Builds a payment outcome from a ConfigSource: a boolean success flag, and an optional nested
 * object that is wrapped as PaymentDetails3. Both field names are rebuilt at runtime by
 * per-character loops before lookup. The private setters are called only from the constructor, so
 * the values never change after construction.
 */
package app.ui;

public class PaymentOutcome {

    private PaymentDetails3 result;
    private boolean successful;

    public PaymentOutcome(ConfigSource json) {
        short flagKey = (short) (RandomSource.nextInt() ^ 0xffffb87f);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // For the flag name, the key plus the index is added to each decoded code point. The
            // result name below subtracts that sum instead.
            flagChars[flagLength] = codec.encode(flagKey + flagLength + codec.decode(codePoint));
            flagLength++;
        }
        setSuccessful(json.readBoolean(new String(flagChars, 0, flagLength)));
        short resultKey = (short) (RandomSource2.nextRandomInt() ^ 0x658b);
        int[] resultChars = new int["".length()];
        CodePointReader resultReader = new CodePointReader("");
        int resultLength = 0;
        while (resultReader.hasNext()) {
            int codePoint = resultReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            resultChars[resultLength] = codec.encode(codec.decode(codePoint) - (resultKey + resultLength));
            resultLength++;
        }
        // The nested object is looked up independently of the flag.
        ConfigSource resultJson = json.readObject(new String(resultChars, 0, resultLength));
        // A missing object leaves result null instead of building an empty PaymentDetails3. So
        // getResult can return null even when isSuccessful returns true.
        setResult(resultJson == null ? null : new PaymentDetails3(resultJson));
    }

    private void setResult(PaymentDetails3 result) {
        this.result = result;
    }

    private void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public PaymentDetails3 getResult() {
        return result;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
