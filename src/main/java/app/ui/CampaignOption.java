/*
 * Builds a payee entry whose name and label are decoded at construction from stored text with
 * per-character keyed shifts. The enabled flag is read once from the given ConfigSource under a
 * decoded key. The two name decoders differ only in the direction of the shift, and after
 * construction the flag is only exposed through isEnabled.
 */
package app.ui;

public class CampaignOption extends PayeeInfo {

    private boolean enabled;

    public CampaignOption(ConfigSource context) {

        super(context, decodeName(), decodeLabel());

        // The flag is read once here, and setEnabled has no other caller, so it never changes
        // afterwards.
        setEnabled(context.getBoolean(StringCodec.decodeWithKey("", (short) (OffsetSeed.get() ^ 0xeab))));
    }

    private static String decodeName(){
        // The key is a seed XORed with a constant and narrowed to short. Each code point is then
        // shifted forward by key plus its index through CharCodec.
        short key = (short) (KeySeed.get() ^ 0x4be7);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(key + n + codec.toValue(cp));
            n++;
        }
        // The codes array is sized by char count, which is never less than the code point count,
        // so n bounds the copied range.
        return new String(codes, 0, n);
    }

    private static String decodeLabel(){
        short key = (short) (KeySeed.get() ^ 0x37b1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            // Mirrors decodeName but subtracts key plus index instead of adding it.
            codes[n] = codec.fromValue(codec.toValue(cp) - (key + n));
            n++;
        }
        return new String(codes, 0, n);
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
