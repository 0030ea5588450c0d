/*
 * On a completed transfer, records the request through ConfigManager2 and stores a new LoginState
 * built from the source as the owner's settings. If the owner has an attributes map, it puts the
 * settings and a true flag into it under two keys built at runtime. It then tells the listener it
 * is done. Transfer requests go through sendRequestWithToken, and their result reaches onResult
 * along with the code.
 */
package app.ui;

import java.util.HashMap;

public class SessionCallback7 implements TransferCallback2 {
    public final ConfigManager2 owner;
    public final ResultCallback47 listener;

    public SessionCallback7(ConfigManager2 owner, ResultCallback47 listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String tag, boolean success, ConfigSource source) {
        ConfigManager2.sendRequest(owner, StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xFFFFFBB5), (short) (RandomSource.nextInt() ^ 0xFFFF8258)), success, (short) 0, source);
        // Settings are replaced before the attributes block, so getSettings below returns this new
        // LoginState.
        ConfigManager2.setSettings(owner, new LoginState(source));
        if (owner.attributes != null) {
            HashMap<Object, Object> attributes = owner.attributes;
            LoginState settings = ConfigManager2.getSettings(owner);
            short settingsShift = (short) (SeedGenerator.seedInt() ^ 0xFFFFE5C3);
            // Each key is built one value at a time from the cursor. The array is sized by the
            // literal's length, and the string is built only from the first settingsLength
            // entries.
            int[] settingsKey = new int["".length()];
            CharCursor settingsCursor = new CharCursor("");
            int settingsLength = 0;
            while (settingsCursor.hasNext()) {
                int current = settingsCursor.next();
                CharCodec codec = CharCodec.of(current);
                // The settings key subtracts three times settingsShift plus the current position
                // from each decoded value, then re-encodes it.
                settingsKey[settingsLength] = codec.encode(codec.decode(current) - (settingsShift + settingsShift + settingsShift + settingsLength));
                settingsLength++;
            }
            attributes.put(new String(settingsKey, 0, settingsLength), settings);
            HashMap<Object, Object> flags = owner.attributes;
            short flagShift = (short) (RandomSource.nextInt() ^ 0xFFFFC59F);
            int[] flagKey = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int current = flagCursor.next();
                CharCodec codec = CharCodec.of(current);
                // The flag key adds the offset instead, three times flagShift plus the position.
                flagKey[flagLength] = codec.encode(flagShift + flagShift + flagShift + flagLength + codec.decode(current));
                flagLength++;
            }
            flags.put(new String(flagKey, 0, flagLength), true);
        }

        listener.onDone();
    }

    @Override
    public void requestTransfer(String tag, ConfigSource source, String code, String token) {
        ResultWrapper result = ConfigManager2.sendRequestWithToken(owner, tag, code, source, token);
        listener.onResult(code, result);
    }
}
