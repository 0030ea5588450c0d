/*
 * Keeps one lazily created SessionManager2 that builds a DelegatingListener request, adds entries
 * from AppSession2 state to the caller's extras map, sets two computed strings on the request and
 * registers it with the AppSession2 singleton. Until configure has run, request is null and
 * cancelIfPending returns false. Both boolean setters store through putStored, and the remaining
 * methods forward to AppSession2 or createNotice.
 */
package app.ui;

import java.util.HashMap;

public class SessionManager2 extends BaseHandler {
    /**
     * Created on the first getInstance call and reused afterwards; nothing in this class resets
     * it.
     */
    private static SessionManager2 sessionManager;

    public static SessionManager2 getInstance() {
        if (sessionManager == null) {
            sessionManager = new SessionManager2();
        }
        return sessionManager;
    }

    /**
     * Static pass-through to createNotice on the given manager; a null manager throws
     * NullPointerException.
     */
    public static ResultWrapper buildRequest(SessionManager2 manager, String tag, String data, ConfigSource source, String value) {
        return manager.createNotice(tag, data, source, value);
    }

    /**
     * Null until the first configure call, then replaced by a new DelegatingListener on each call.
     */
    public BaseRequest4 request = null;

    /**
     * Mutates the caller's extras map, adding at most two entries, before handing that map to the
     * request.
     */
    public void configure(HashMap extras, EffectCallback callback) {
        // Each call replaces the previous request without dismissing it.
        request = new DelegatingListener(this, callback);
        // The secure property entry is added only when checkSecure is true.
        if (AppSession2.getInstance().checkSecure()) {
            String propertyString = AppSession2.getInstance().getPropertyString();
            // decode the key for the property value
            short keyBase = (short) (SeedGenerator.seedInt() ^ 0xffffd1a1);
            short keyShift = (short) (SeedGenerator.seedInt() ^ 0xffffd609);
            int[] keyCodes = new int["".length()];
            CharIterator keyChars = new CharIterator("");
            int keyIndex = 0;
            while (keyChars.hasNext()) {
                int code = keyChars.next();
                CharCodec codec = CharCodec.of(code);
                // Each output code is the codec value of the input character plus keyBase and its
                // index, minus keyShift; the loop runs once per source character, so keyIndex ends
                // equal to the literal's length.
                keyCodes[keyIndex] = codec.encode(keyBase + keyIndex + codec.decode(code) - keyShift);
                keyIndex++;
            }
            // Only the first keyIndex codes form the map key.
            extras.put(new String(keyCodes, 0, keyIndex), propertyString);
        }
        // Logged-in sessions also carry getCount as a decimal string, so a count of 3 is stored as
        // "3".
        if (AppSession2.getInstance().isLoggedIn()) {
            String languagePreference = Integer.toString(AppSession2.getInstance().getCount());
            extras.put((NativeRequest.decryptBreakable("", (short) (RandomSource2.nextRandomInt() ^ 0x1310))), languagePreference);
        }
        short firstBase = (short) (RandomSource2.nextRandomInt() ^ 0x376f);
        int[] firstCodes = new int["".length()];
        CharIterator firstChars = new CharIterator("");
        int firstIndex = 0;
        while (firstChars.hasNext()) {
            int code = firstChars.next();
            CharCodec codec = CharCodec.of(code);
            // The offset is three times firstBase plus the position; with firstBase 2, the
            // character at index 1 is raised by 7.
            firstCodes[firstIndex] = codec.encode(firstBase + firstBase + firstBase + firstIndex + codec.decode(code));
            firstIndex++;
        }
        request.setFirstValue(new String(firstCodes, 0, firstIndex));
        short secondBase = (short) (ObfuscationHelper.key() ^ 0x27db);
        int[] secondCodes = new int["".length()];
        CharIterator secondChars = new CharIterator("");
        int secondIndex = 0;
        while (secondChars.hasNext()) {
            int code = secondChars.next();
            CharCodec codec = CharCodec.of(code);
            // Here the offset is subtracted: twice secondBase plus the position, so with
            // secondBase 2 the character at index 1 is lowered by 5.
            secondCodes[secondIndex] = codec.encode(codec.decode(code) - (secondBase + secondBase + secondIndex));
            secondIndex++;
        }
        request.setSecondValue(new String(secondCodes, 0, secondIndex));
        // Extras are attached only after both values are set, and registration comes last.
        request.setExtras(extras);
        if (AppSession2.getInstance() != null) {
            AppSession2.getInstance().register(request);
        }
    }

    /**
     * Hashing is delegated to the AppSession2 singleton.
     */
    public String resolveString(String fingerprint) {
        return AppSession2.getInstance().hashString(fingerprint);
    }

    // Flags the login callbacks keep across restarts go to the stored values.
    public void putBoolean(String key, boolean value) {
        putStored(key, value);
    }

    /**
     * Same effect as putBoolean, because both store through putStored.
     */
    public void saveBoolean(String key, boolean value) {
        putStored(key, value);
    }

    /**
     * Returns true only when a request exists and has a signal that is not yet canceled, in which
     * case onDismiss is called. Any exception from these calls is swallowed and reported as false.
     */
    public boolean cancelIfPending() {
        try {
            if (request != null && request.getSignal() != null && !request.getSignal().isCanceled()) {
                request.onDismiss();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public AppSession2 getSession() {
        return AppSession2.getInstance();
    }
}
