/*
 * A lazily created singleton reads a ServerResponse from the inherited attributes map under a key
 * built at run time and returns that response's kind. When the kind is blank, it falls back to a
 * stored value looked up under a second run-time key, with an empty default.
 */
package app.ui;

import java.util.HashMap;

public class ConfigStore5 extends BaseHandler {

    private static ConfigStore5 mInstance;

    /**
     * Created on the first call and reused by every later call.
     */
    public static ConfigStore5 getInstance() {
        if (mInstance == null) {
            mInstance = new ConfigStore5();
        }
        return mInstance;
    }

    public String getConfigValue() {
        String data = "";

        HashMap<Object, Object> attributes = super.attributes;
        // decode embedded key
        short base = (short) (SeedGenerator2.nextInt() ^ 0x1f69);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x951);
        int[] codePoints = new int["Wb`WYV2N`L".length()];
        CodePointReader reader = new CodePointReader("Wb`WYV2N`L");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(base + index + codec.toValue(codePoint) + offset);
            index++;
        }
        // A missing entry leaves data as the empty string, which sends the lookup to the fallback
        // below.
        final ServerResponse response = (ServerResponse) attributes.get(new String(codePoints, 0, index));

        if (response != null) {
            data = response.getKind();
        }
        // A blank kind, including the untouched empty start value, triggers the stored lookup. In
        // this second loop each code point has base plus its position subtracted and the offset
        // added, rather than all three added.
        if (AppUtils2.isBlank(data)) {
            // decode embedded key
            short storedBase = (short) (RandomSource2.nextRandomInt() ^ 0x191f);
            short storedOffset = (short) (RandomSource2.nextRandomInt() ^ 0x203f);
            int[] storedCodePoints = new int["48K7EKRM#AIN\"EOVUI:XS".length()];
            CodePointReader storedReader = new CodePointReader("48K7EKRM#AIN\"EOVUI:XS");
            int storedIndex = 0;
            while (storedReader.hasNext()) {
                int codePoint = storedReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                storedCodePoints[storedIndex] = codec.fromValue(codec.toValue(codePoint) - (storedBase + storedIndex) + storedOffset);
                storedIndex++;
            }
            data = (String) getStoredOrDefault(new String(storedCodePoints, 0, storedIndex), "");
        }
        return data;
    }
}
