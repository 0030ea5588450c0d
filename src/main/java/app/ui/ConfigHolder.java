/*
 * Reads an enabled flag and a nested section from a ConfigSource once, at construction, and keeps
 * them for isEnabled and getConfig. The section's name is assembled character by character before
 * the lookup, and the section is wrapped in a PriceData.
 */
package app.ui;

public class ConfigHolder {

    private boolean enabled;

    private PriceData config;

    public ConfigHolder(ConfigSource configSource) {
        // With a null source nothing is set, so isEnabled returns false and getConfig returns
        // null.
        if (configSource != null) {
            setEnabled(configSource.getBoolean(SdkLookup.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 14242))));
            short sectionKey = (short) (RandomSource2.nextRandomInt() ^ 0x5f8e);
            short sectionOffset = (short) (RandomSource2.nextRandomInt() ^ 0x64d5);
            int[] sectionChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int sectionLength = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                // Each code point is shifted back by sectionKey plus its own index and by
                // sectionOffset, so the shift grows by one per character.
                sectionChars[sectionLength] = codec.fromIndex(codec.toIndex(codePoint) - (sectionKey + sectionLength) - sectionOffset);
                sectionLength++;
            }
            // Only the first sectionLength entries of the buffer form the section name.
            setConfig(configSource.getSection(new String(sectionChars, 0, sectionLength)));
        }
    }

    private void setConfig(ConfigSource contactlessSMSConfig) {
        // Each call builds a new PriceData from the section, replacing any earlier one.
        this.config = new PriceData(contactlessSMSConfig);
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PriceData getConfig() {
        return config;
    }
}
