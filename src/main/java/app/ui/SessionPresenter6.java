package app.ui;

public class SessionPresenter6 extends ActionHandler3 implements Startable2 {
    private SessionView view;
    private SettingsStore4 store;
    private String key;

    public SessionPresenter6(SessionView view, SettingsStore4 store, String key) {
        super(store, view);
        this.view = view;
        this.store = store;
        if (AppUtils2.isBlank(key)) {
            // fall back to the decoded default key
            short decodeKey = (short) (RandomSource.nextInt() ^ 0xfffff7f6);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (decodeKey + decodeKey + decodeKey + index));
                index++;
            }
            key = new String(chars, 0, index);
        }
        this.key = key;
        view.setPresenter(this);
    }

    private String buildParams() {
        ConfigSource sr = new ConfigSource();
        String pinNumber = view.getSessionId();
        sr.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffd183)), pinNumber);
        return sr.toString();
    }

    private void handleResult(boolean isLiveServerSelected, String pinNumber) {
        if (AppContext.getInstance().getStatus() != 98) {
            short flagKey = (short) (SeedGenerator.seedInt() ^ 0xffffca8e);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                chars[index] = codec.encode(codec.decode(codePoint) - (flagKey + flagKey + index));
                index++;
            }
            if (((Boolean) this.store.getValue(new String(chars, 0, index), Boolean.valueOf(true))).booleanValue()) {
                short checkKey = (short) (SeedGenerator2.nextInt() ^ 0x7341);
                int[] checkChars = new int["".length()];
                CodePointReader checkReader = new CodePointReader("");
                int checkIndex = 0;
                while (checkReader.hasNext()) {
                    int codePoint = checkReader.next();
                    GlyphCodec codec = GlyphCodec.of(codePoint);
                    checkChars[checkIndex] = codec.encode(checkKey + checkIndex + codec.decode(codePoint));
                    checkIndex++;
                }
                if (this.store.contains(new String(checkChars, 0, checkIndex))) {
                    this.view.hideDialog();
                    return;
                }
            }
            if (!isLiveServerSelected) {
                this.view.setLoading(true);
            } else {
                this.view.setLoading(true);
            }
        } else {
            this.view.showMessage(pinNumber);
        }
    }

    @Override
    public void onStop() {
        setActive(false);
    }

    @Override
    public void start() {
        this.view.saveCredentials(this.key, buildParams());
    }

    @Override
    public void setActive(boolean active) {
        String sessionId = this.view.getSessionId();
        boolean isLiveServerSelected = this.view.isValid(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc044)));
        SettingsStore4 settingsStore = this.store;
        String settingKey = StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffff8144));
        short defaultKey = (short) (SeedGenerator2.nextInt() ^ 0x5f14);
        short defaultOffset = (short) (SeedGenerator2.nextInt() ^ 0x436d);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            chars[index] = codec.encode(codec.decode(codePoint) - (defaultKey + index) - defaultOffset);
            index++;
        }
        String storedValue = (String) settingsStore.getValue(settingKey, new String(chars, 0, index));
        this.store.putValue(settingKey,
                storedValue + StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff848c), (short) (RandomSource.nextInt() ^ 0xffffc86a))
                + StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffff9e65), (short) (SeedGenerator.seedInt() ^ 0xffffd063)));
        short matchKey = (short) (SeedGenerator2.nextInt() ^ 0xf19);
        short matchOffset = (short) (SeedGenerator2.nextInt() ^ 0x4e4f);
        int[] matchChars = new int["".length()];
        CodePointReader matchReader = new CodePointReader("");
        int matchIndex = 0;
        while (matchReader.hasNext()) {
            int codePoint = matchReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            matchChars[matchIndex] = codec.encode(matchKey + matchIndex + codec.decode(codePoint) - matchOffset);
            matchIndex++;
        }
        if (sessionId.equalsIgnoreCase(new String(matchChars, 0, matchIndex))) {
            this.view.showDialog();
        } else if (sessionId.compareToIgnoreCase(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x2f0))) == 0) {
            handleResult(isLiveServerSelected, sessionId);
        }
    }
}
