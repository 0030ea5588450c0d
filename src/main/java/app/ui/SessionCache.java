package app.ui;

import java.util.ArrayList;
import java.util.HashMap;

public class SessionCache extends BaseHandler {

    private static SessionCache instance;

    public static SessionCache getInstance() {
        if (instance == null) {
            instance = new SessionCache();
        }
        return instance;
    }

    public ArrayList<Beneficiary> getAccounts() {
        return (ArrayList) super.attributes.get(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 24529), (short) (RandomSource2.nextRandomInt() ^ 1752)));
    }

    public boolean isOnboardingDone() {
        // The keys are decoded character by character before use
        short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x7299);
        int[] flagChars = new int["".length()];
        CodePointReader flagReader = new CodePointReader("");
        int flagLength = 0;
        while (flagReader.hasNext()) {
            int codePoint = flagReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            flagChars[flagLength] = codec.encode(flagKey + flagLength + codec.decode(codePoint));
            flagLength++;
        }
        if (ConfigLookup.matchesConfigFlag(new String(flagChars, 0, flagLength))) {
            short storeKey = (short) (RandomSource2.nextRandomInt() ^ 0x7192);
            int[] storeChars = new int["".length()];
            CodePointReader storeReader = new CodePointReader("");
            int storeLength = 0;
            while (storeReader.hasNext()) {
                int codePoint = storeReader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                storeChars[storeLength] = codec.encode(codec.decode(codePoint) - (storeKey + storeLength));
                storeLength++;
            }
            return ((Boolean) super.getStoredOrDefault(new String(storeChars, 0, storeLength), true)).booleanValue();
        }
        return false;
    }

    public void clearEntry() {
        HashMap<Object, Object> map = super.attributes;
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1670);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x79ed);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.encode(codec.decode(codePoint) - (key + length) + offset);
            length++;
        }
        map.put(new String(chars, 0, length), null);
    }

    public boolean isAutoLoginEnabled() {
        return ((Boolean) super.getStoredOrDefault(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ -10688)), false)).booleanValue();
    }

    public String getSavedUserId() {
        String storeKey = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 7196));
        short key = (short) (SeedGenerator2.nextInt() ^ 0xc7a);
        int[] chars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            chars[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
            length++;
        }
        return (String) super.getStoredOrDefault(storeKey, new String(chars, 0, length));
    }

    // The user remembered on this device, shown when the registration is cancelled.
    public String getSavedName() {
        return getSavedUserId();
    }

    // "Remember me" is the automatic sign-in of the saved user.
    public boolean isRememberMe() {
        return isAutoLoginEnabled();
    }

    @Override
    public boolean hasAttribute(String str) {
        return super.attributes.containsKey(str);
    }
}
