package app.ui;

/** Names in the app's own preferences file: the file itself and the keys kept in it. */
public enum PrefKeys {
    PREFS_NAME(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x1d7a))),
    SOUND_ENABLED(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2e41)));

    private final String value;

    PrefKeys(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
