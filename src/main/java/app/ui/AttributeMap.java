/*
 * Keeps a map from display name to AccountDetails8, either empty or built from a list read out of
 * a ConfigSource. The list key and the toString prefix and suffix are strings computed at run time
 * from seed values, not literals. loadAttributes turns each list element into an AccountDetails8
 * and indexes it by display name. Callers then read the whole map through getAttributes or one
 * entry through getAttribute.
 */
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {

    private static final String KEY_ATTRIBUTES;

    static {
        // Each code point is moved up by three times the seed key plus its position before being
        // re-encoded, so the result depends on both the seed and the character order.
        short key = (short) (OffsetSeed.value() ^ 0xfffffe6e);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.encode(key + key + key + index + mapper.decode(codePoint));
            index++;
        }
        KEY_ATTRIBUTES = new String(codes, 0, index);
    }

    private Map<String, AccountDetails8> attributes;

    public AttributeMap() {
        attributes = new HashMap<String, AccountDetails8>();
    }

    public AttributeMap(ConfigSource prefs) {
        // With a null prefs nothing is loaded and the map field is never assigned.
        loadAttributes(prefs);
    }

    private void setAttributes(Map<String, AccountDetails8> attributes) {
        this.attributes = attributes;
    }

    private void loadAttributes(ConfigSource prefs) {
        if (prefs != null) {
            short key = (short) (MaskSeed.value() ^ 0x2513);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                // Builds the list key by moving each code point down by twice the seed key plus
                // its position.
                codes[index] = mapper.encode(mapper.decode(codePoint) - (key + key + index));
                index++;
            }
            ConfigArray jsonAttributes = prefs.getList(new String(codes, 0, index));
            Map<String, AccountDetails8> attributes = new HashMap<String, AccountDetails8>();

            // A missing list still produces an empty map, so getAttribute then returns null for
            // every name instead of the map staying unset.
            if (jsonAttributes != null) {
                int size = jsonAttributes.length();
                for (int i = 0; i < size; i++) {

                    AccountDetails8 attribute = new AccountDetails8(jsonAttributes.getObject(i));
                    // Keyed by display name, so when two elements share a name the later one
                    // replaces the earlier and only the last survives.
                    attributes.put(attribute.getDisplayName(), attribute);

                }
            }
            // The new map replaces the field only after it is fully built.
            setAttributes(attributes);
        }
    }

    public Map<String, AccountDetails8> getAttributes() {
        return attributes;
    }

    public AccountDetails8 getAttribute(String displayName) {
        return attributes.get(displayName);
    }

    @Override
    public String toString() {
        String prefix = StringDecoder.decryptXor("", (short) (KeySeed.value() ^ 0xf27));
        short key = (short) (OffsetSeed.value() ^ 0xffff8fcd);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codes[index] = mapper.encode(mapper.decode(codePoint) - (key + index));
            index++;
        }
        // The map's own string form sits between a prefix and a suffix that are each derived from
        // seed values; the suffix moves each code point down by the key plus its position.
        return prefix + attributes + new String(codes, 0, index);
    }
}
