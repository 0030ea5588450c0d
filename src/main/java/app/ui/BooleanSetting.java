package app.ui;

public class BooleanSetting {
    private boolean enabled;

    public BooleanSetting(ConfigSource serverConfig) {
        // decode the hidden setting key
        short key = (short) (SeedGenerator2.nextInt() ^ 0x2905);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x6e2f);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[index] = codec.encode(codec.decode(codePoint) - (key + index) + offset);
            index++;
        }
        setEnabled(serverConfig.getBoolean(new String(chars, 0, index)));
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
