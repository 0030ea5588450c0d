/*
 * Keeps session values for the process in the inherited attributes map, through one instance that
 * getInstance creates on first use. A cached AccountList and a Boolean flag are stored there under
 * keys decoded from encoded strings. end clears every attribute and resets SessionConfig3.
 */
package app.ui;

import java.util.HashMap;

public class UserSession extends BaseHandler {

    private static UserSession instance;

    public static UserSession getInstance() {
        // The first call creates the instance; later calls return the same one.
        if (instance == null) {
            instance = new UserSession();
        }

        return instance;

    }

    /**
     * Returns null when nothing is stored under the key; a stored value of another type fails the
     * cast with ClassCastException.
     */
    public AccountList getCachedEntry() {
        HashMap<Object, Object> map = super.attributes;
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffcb3f);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd0b0);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codePoints[index] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + index) - offset);
            index++;
        }
        return (AccountList) map.get(new String(codePoints, 0, index));
    }

    public void putCachedEntry(AccountList data) {
        // The key here comes from a different decoder than the one in getCachedEntry; a stored
        // list can be read back only if both produce the same string.
        super.attributes.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x6b03), (short) (SeedGenerator2.nextInt() ^ 0x6eaf)), data);

    }

    public void setFlagTrue() {
        Boolean flag = true;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x7c18);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x536e);
        int[] codePoints = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codePoints[index] = unitType.decodeChar(unitType.cipherKey(codePoint) - (key + index) + offset);
            index++;
        }
        // Stores Boolean true through BaseHandler.setAttribute under the decoded key.
        setAttribute(new String(codePoints, 0, index), flag);
    }

    /**
     * Ends the signed-in session (after the registration was cancelled): what the services left
     * for one another and the server settings of the session are forgotten.
     */
    public void end() {
        // Clearing the map drops the cached list and the flag together, so getCachedEntry returns
        // null afterwards.
        super.attributes.clear();
        SessionConfig3.reset();
    }
}
