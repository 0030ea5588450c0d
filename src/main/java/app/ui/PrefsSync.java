/*
 * Sends settings requests through AppSession2.sendKuTask and turns the replies into typed
 * payloads. Each save method puts entries under derived key names into the inherited pending
 * table, then sends a named task with that table and this object as its callback. clearAll and
 * clearCache send a task with null parameters. On a reply, completeTransfer empties pending, has
 * AbstractTransport build a result, chooses the payload type by comparing the source name with
 * several derived names, and passes the result to notifyReceived. In this class pending is cleared
 * only in completeTransfer, so saves made before a reply add to the same table.
 */
package app.ui;

import java.util.Hashtable;
import java.util.Vector;

public class PrefsSync extends AbstractTransport
        implements TransferCallback2 {

    public PrefsSync(TransferCallback5 cb) {
        super(cb);
    }

    /**
     * Wraps each ConfigArray element in a SessionInfo, keeping order. A null array gives an empty
     * Vector rather than null, so the payload is always a list.
     */
    private Vector toSessionVector(ConfigArray array) {
        if (array == null) return new Vector();
        int size = array.length();
        Vector vector = new Vector(size);
        for (int i = 0; i < size; i++) {
            vector.addElement(new SessionInfo(array.get(i)));
        }
        return vector;
    }

    /**
     * Same as toSessionVector, but each element becomes a ConnectionSettings2.
     */
    private Vector toSettingsVector(ConfigArray array) {
        if (array == null) return new Vector();
        int size = array.length();
        Vector vector = new Vector(size);
        for (int i = 0; i < size; i++) {
            vector.addElement(new ConnectionSettings2(array.get(i)));
        }
        return vector;
    }

    /**
     * Sends a task with null parameters, with this object passed as the callback for the reply.
     */
    public void clearAll() {
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffa25f)), null, this);
    }

    /**
     * Puts data under a key from decryptOffset, then derives the task name in the local loop and
     * sends pending with it.
     */
    public void saveValue(String data) {
        pending.put(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x6222), (short) (SeedGenerator2.nextInt() ^ 0x4018)), data);
        AppSession2 session = AppSession2.getInstance();
        short sKey1 = (short) (SeedGenerator.seedInt() ^ 0xffff9f71);
        short sKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffc7f9);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey1 + cpIndex) + sKey2);
            codePoints[cpIndex++] = codePoint;
        }
        session.sendKuTask(new String(codePoints, 0, cpIndex), pending, this);
    }

    /**
     * Puts data under a decryptAndOr key and sends pending under a task name from decryptSubtract,
     * whose two keys come from RandomSource2.
     */
    public void saveSecret(String data) {
        pending.put(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffd539)), data);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x580c), (short) (RandomSource2.nextRandomInt() ^ 0x5017)), pending, this);
    }

    @Override
    public void completeTransfer(String source, boolean forward, ConfigSource bag) {
        // Clearing first drops the parameters of the request just answered, along with any other
        // saved ones, before the next save adds its own.
        pending.clear();
        // buildRequest is given 0 for its short argument; what that value selects lies in
        // AbstractTransport.
        ResultWrapper result = super.buildRequest(source, forward, (short) 0, bag);
        short sKey1 = (short) (RandomSource2.nextRandomInt() ^ 0x2ab6);
        short sKey2 = (short) (RandomSource2.nextRandomInt() ^ 0x1c64);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) - sKey2);
            codePoints[cpIndex++] = codePoint;
        }
        Object payload;

        // the payload type depends on which request this response belongs to
        if (source.equals(new String(codePoints, 0, cpIndex))) {
            // First match: the whole bag becomes a ServerSettings.
            payload = new ServerSettings(bag);
        } else {
            short sKey3 = (short) (SeedGenerator.seedInt() ^ 0xffff9418);
            int[] codePoints2 = new int["".length()];
            int cpIndex2 = 0;
            for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey3 + sKey3 + sKey3 + cpIndex2));
                codePoints2[cpIndex2++] = codePoint;
            }
            // Second match: the array stored under a derived key becomes a Vector of SessionInfo.
            if (source.equals(new String(codePoints2, 0, cpIndex2))) {
                short sKey4 = (short) (RandomSource.nextInt() ^ 0xffff85d2);
                int[] codePoints3 = new int["".length()];
                int cpIndex3 = 0;
                for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                    int cp = cr.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                    int codePoint = codeUnitType.decodeChar(sKey4 + sKey4 + sKey4 + cpIndex3 + codeUnitType.cipherKey(cp));
                    codePoints3[cpIndex3++] = codePoint;
                }
                payload = toSessionVector(bag.getArray(new String(codePoints3, 0, cpIndex3)));
            } else {
                short sKey4 = (short) (RandomSource2.nextRandomInt() ^ 0x6829);
                int[] codePoints3 = new int["".length()];
                int cpIndex3 = 0;
                for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                    int cp = cr.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                    int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey4 + sKey4 + cpIndex3));
                    codePoints3[cpIndex3++] = codePoint;
                }
                if (source.equals(new String(codePoints3, 0, cpIndex3))) {
                    // Third match: the array under a decryptXor key is converted by
                    // Converters.fromJsonArray.
                    payload = Converters.fromJsonArray(bag.getArray(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff85ca))));
                } else {
                    // key2 is derived before branching because both remaining branches read the
                    // array stored under it.
                    boolean matches = source.equals(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x644d)));
                    String key2 = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffb64f));
                    if (matches) {
                        // A two-entry Hashtable: the plain value under key, and a
                        // ConnectionSettings2 Vector built from the array under key2.
                        Hashtable kv = new Hashtable(2);
                        payload = kv;
                        String key = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x2b1e), (short) (RandomSource2.nextRandomInt() ^ 0x2818));
                        kv.put(key, bag.getValue(key));
                        kv.put(key2, toSettingsVector(bag.getArray(key2)));
                    } else {
                        short sKey5 = (short) (RandomSource2.nextRandomInt() ^ 0x5dc6);
                        short sKey6 = (short) (RandomSource2.nextRandomInt() ^ 0x4616);
                        int[] codePoints4 = new int["".length()];
                        int cpIndex4 = 0;
                        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                            int cp = cr.nextChar();
                            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                            int codePoint = codeUnitType.decodeChar(sKey5 + cpIndex4 + codeUnitType.cipherKey(cp) + sKey6);
                            codePoints4[cpIndex4++] = codePoint;
                        }
                        // Last match gives the settings Vector alone. A source matching none of
                        // the names leaves payload null, and that null is still set on the result
                        // and delivered.
                        payload = source.equals(new String(codePoints4, 0, cpIndex4)) ? toSettingsVector(bag.getArray(key2)) : null;
                    }
                }
            }
        }

        result.setPayload(payload);
        super.notifyReceived(result);
    }

    /**
     * Stores two entries, the caller's key under a decryptKeyed name and the value under a locally
     * derived name, then sends pending under a decryptShift task name.
     */
    public void saveEntry(String key, String value) {
        pending.put(StringDecryptor.decryptKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x6013)), key);
        short sKey = (short) (SeedGenerator2.nextInt() ^ 0x5541);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(sKey + cpIndex + codeUnitType.cipherKey(cp));
            codePoints[cpIndex++] = codePoint;
        }
        pending.put(new String(codePoints, 0, cpIndex), value);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffed9e)), pending, this);
    }

    @Override
    public void requestTransfer(String source, ConfigSource bag, String value1, String value2) {
        // value1 is passed both as the first argument of notifyEvent and into createNotice,
        // together with source, bag and value2.
        super.notifyEvent(value1, super.createNotice(source, value1, bag, value2));
    }

    /**
     * Like clearAll, but sent under a different task name, from decryptOffset with RandomSource2
     * keys.
     */
    public void clearCache() {
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x3b7a), (short) (RandomSource2.nextRandomInt() ^ 0x5d8a)), null, this);
    }

    /**
     * The boolean is not sent as a Boolean. Each branch derives its own string with a different
     * formula and seed source, so true and false map to two separate derived texts.
     */
    public void saveFlag(boolean data) {
        String value;
        if (data) {
            short sKey1 = (short) (SeedGenerator.seedInt() ^ 0xffffbfe3);
            short sKey2 = (short) (SeedGenerator.seedInt() ^ 0xffff83ee);
            int[] codePoints = new int["".length()];
            int cpIndex = 0;
            for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey1 + cpIndex) + sKey2);
                codePoints[cpIndex++] = codePoint;
            }
            value = new String(codePoints, 0, cpIndex);
        } else {
            short sKey1 = (short) (RandomSource.nextInt() ^ 0xffffa2ed);
            short sKey2 = (short) (RandomSource.nextInt() ^ 0xffffae09);
            int[] codePoints = new int["".length()];
            int cpIndex = 0;
            for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) - sKey2);
                codePoints[cpIndex++] = codePoint;
            }
            value = new String(codePoints, 0, cpIndex);
        }
        short sKey = (short) (RandomSource2.nextRandomInt() ^ 0x6f10);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey + sKey + sKey + cpIndex));
            codePoints[cpIndex++] = codePoint;
        }
        // The flag string is stored under a key derived with three times sKey, then sent under a
        // decryptXorMix task name.
        pending.put(new String(codePoints, 0, cpIndex), value);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xfffff174)), pending, this);
    }

    /**
     * Fills four entries: value1, trace, value2 and a string chosen by value3 in the same way as
     * saveFlag. Each key is derived separately, and the whole table is sent under a decryptShift
     * task name.
     */
    public void saveTriple(String trace, String value1, String value2, boolean value3) {
        pending.put(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 0xde0), (short) (SeedGenerator2.nextInt() ^ 0x57a2)), value1);
        short sKey1 = (short) (RandomSource.nextInt() ^ 0xffffcb97);
        short sKey2 = (short) (RandomSource.nextInt() ^ 0xffffc196);
        int[] codePoints = new int["".length()];
        int cpIndex = 0;
        for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
            int cp = cr.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
            int codePoint = codeUnitType.decodeChar(sKey1 + cpIndex + codeUnitType.cipherKey(cp) - sKey2);
            codePoints[cpIndex++] = codePoint;
        }
        pending.put(new String(codePoints, 0, cpIndex), trace);
        pending.put(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x97c)), value2);
        String flag;
        if (value3) {
            short sKey = (short) (SeedGenerator2.nextInt() ^ 0x2dbf);
            int[] flagPoints = new int["".length()];
            int flagIndex = 0;
            for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(sKey + sKey + sKey + flagIndex + codeUnitType.cipherKey(cp));
                flagPoints[flagIndex++] = codePoint;
            }
            flag = new String(flagPoints, 0, flagIndex);
        } else {
            short sKey = (short) (RandomSource2.nextRandomInt() ^ 0xb2c);
            int[] flagPoints = new int["".length()];
            int flagIndex = 0;
            for (CharReader cr = new CharReader(""); cr.hasNext(); ) {
                int cp = cr.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(cp);
                int codePoint = codeUnitType.decodeChar(codeUnitType.cipherKey(cp) - (sKey + sKey + flagIndex));
                flagPoints[flagIndex++] = codePoint;
            }
            flag = new String(flagPoints, 0, flagIndex);
        }
        pending.put(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffff9d7d)), flag);
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffe044)), pending, this);
    }
}
