/*
 * Relays transfer callbacks from a ConfigCache presenter to a ResponseListener6. On completion it
 * fetches with the given online flag, then builds a ProfileSettings3 session from the handshake
 * and stores it. A session kept in the presenter's attributes then takes precedence before the
 * current session is reported through onPayload. On a transfer request it fetches a session result
 * and reports it through onFailure with the suite alias.
 */
package app.ui;

public class ConversationListener implements TransferCallback2 {

    public final ConfigCache presenter;
    public final ResponseListener6 callback;

    public ConversationListener(ConfigCache presenter, ResponseListener6 callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String sessionId, boolean online, ConfigSource handshake) {
        // The fetch name is decoded character by character, each key adjusted by position, a
        // seeded offset and a shift.
        int offset = (short) (((short)RandomSource.nextInt()) ^ 43464);
        int shift = (short) (((short)RandomSource.nextInt()) ^ 55383);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = "".length();
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int key = unitType.cipherKey(codePoint);
            decoded[length] = unitType.decodeChar(offset + length + key - shift);
            length++;
        }
        ConfigCache.fetchWithFlags(presenter, new String(decoded, "".length(), length),
                        online, (short)0, handshake);
        ConfigCache.setSession(presenter, new ProfileSettings3(handshake));
        // Stores the handshake-based session before the attribute check below, so the stored copy
        // stays the handshake one even if an attribute then replaces the current session.
        ConfigCache.storeSession(presenter, ConfigCache.getSession(presenter));

        int keyOffset = (short) (((short)RandomSource2.nextRandomInt()) ^ 9574);
        int[] keyChars = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyLength = "".length();
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            int key = unitType.cipherKey(codePoint);
            keyChars[keyLength] = unitType.decodeChar(key - (keyOffset + keyOffset + keyOffset + keyLength));
            keyLength++;
        }
        final String attributeKey = new String(keyChars, "".length(), keyLength);
        // Only a non-null attribute replaces the session; otherwise the handshake-based one is
        // reported.
        if(presenter.attributes.get(attributeKey) != null){
            ConfigCache
                    .setSession(presenter, (ProfileSettings3)presenter.attributes.get(attributeKey));
        }
        callback.onPayload(ConfigCache.getSession(presenter));
    }

    @Override
    public void requestTransfer(String sessionId, ConfigSource handshake, String suiteAlias, String suiteData) {
        ResultWrapper result = ConfigCache.fetchSession(presenter,
                sessionId, suiteAlias ,
                        handshake, suiteData);
        callback.onFailure(suiteAlias, result);
    }
}
