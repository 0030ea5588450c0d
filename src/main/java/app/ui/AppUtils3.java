/*
 * Static helpers around the application's session PrefsStore and the system ActivityManager. Each
 * key, service name, process name and message they need is built at run time, either by a
 * per-code-point loop through CharCodec or by a StringDecryptor call. Each loop draws its seeds
 * from a seed source XORed with a constant and truncated to short. showDailyDialog keeps a
 * timestamp in the store, getFlag and setFlag read and write a Boolean there, and isAppRunning
 * compares running process names with five built names. Store access casts the activity's
 * application to MainApplication, so callers must pass an activity whose application is one.
 */
package app.ui;

import android.app.Activity;
import android.app.ActivityManager;

import java.util.List;

public class AppUtils3 {

    /**
     * Built once in the static block below and fixed for the life of the class.
     */
    public static final String PREF_KEY;

    public static final String PREF_NAME;

    static {
        // Each code point gets a handler from CharCodec.forCodePoint. The handler's cipherKey
        // gives a base, the output is decodeChar(seed2 + position + base - seed1), and the result
        // is appended to keyChars.
        String keyCipher = "";
        // The short cast keeps only the low 16 bits of the XOR, so both seeds are bounded to the
        // short range before they enter the per-character sum.
        short seed2 = (short) (RandomSource.nextInt() ^ 0xffffeecf);
        short seed1 = (short) (RandomSource.nextInt() ^ 0xffffb9c9);
        int keyLen = keyCipher.length();
        int[] keyChars = new int[keyLen];
        CharReader keyReader = new CharReader(keyCipher);
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int encoded = keyReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            int decodedBase = handler.cipherKey(encoded);
            int shiftedSeed = seed2 + keyIndex + decodedBase;
            int shiftedSeed2 = shiftedSeed - seed1;
            int finalChar = handler.decodeChar(shiftedSeed2);
            keyChars[keyIndex++] = finalChar;
        }
        // new String(int[], offset, count) reads the ints as Unicode code points and uses only the
        // keyIndex entries the loop filled.
        PREF_KEY = new String(keyChars, 0, keyIndex);

        // PREF_NAME comes from StringDecryptor.decryptKeyed, with a short key taken from
        // SeedGenerator2.
        PREF_NAME = StringDecryptor.decryptKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x28c5));
    }

    // Shows the dialog when it has never been shown or was last shown more than a day ago.
    public static void showDailyDialog(BaseDialogActivity activity) {
        // The cast fails with ClassCastException if the activity's application is not a
        // MainApplication.
        PrefsStore store = ((MainApplication) activity.getApplication()).getSessionStore();
        // -1 is the sentinel for "never shown", returned when the key is absent.
        Long defaultValue = -1L;
        short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffff84df);
        short keyOffset = (short) (SeedGenerator.seedInt() ^ 0xffffa7ba);
        int[] keyChars = new int["".length()];
        CharReader keyReader = new CharReader("");
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int encoded = keyReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            // Same scheme as PREF_KEY: decodeChar(keySeed + position + cipherKey(code point) -
            // keyOffset).
            keyChars[keyIndex] = handler.decodeChar(keySeed + keyIndex + handler.cipherKey(encoded) - keyOffset);
            keyIndex++;
        }
        String flagKey = new String(keyChars, 0, keyIndex);
        // The stored value must be a Long. The put below stores a boxed long, so values written by
        // this method satisfy the cast.
        long lastShown = (Long) store.get(flagKey, defaultValue);
        long now = System.currentTimeMillis();
        // 86400000 ms is 24 × 60 × 60 × 1000, one day. Example: last shown at T and now T +
        // 90,000,000 gives a gap above 86,400,000, so the dialog shows again. At T + 3,600,000 it
        // does not.
        if (lastShown == -1 || now - lastShown > 86400000L) {
            String title = activity.getString(ResIds5.alertTitle);
            String buttonText = activity.getString(ResIds5.alertButton);
            ButtonClickListener13 positiveListener = new ButtonClickListener13(activity);
            ButtonClickListener9 negativeListener = new ButtonClickListener9(activity);
            // The message text comes from decryptKeyed. The two listener objects each receive the
            // activity.
            activity.showTwoButtonDialog(title, StringDecryptor.decryptKeyed("", (short) (SeedGenerator2.nextInt() ^ 0x5090)), null, buttonText,
                    false, positiveListener, negativeListener);
            // The timestamp is written as soon as the dialog is requested, not when a button is
            // pressed, so a dismissed dialog still waits a full day.
            store.put(flagKey, System.currentTimeMillis());
        }
    }

    /**
     * Returns true as soon as any running process name equals one of the five built names, and
     * false otherwise or on any exception inside the try.
     */
    public static boolean isAppRunning(Activity activity) {
        short firstSeed = (short) (RandomSource.nextInt() ^ 0xffff9ee7);
        int[] firstChars = new int["".length()];
        CharReader firstReader = new CharReader("");
        int firstIndex = 0;
        while (firstReader.hasNext()) {
            int encoded = firstReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            // This variant subtracts (2 × firstSeed + position) from the handler's cipherKey
            // before decodeChar.
            firstChars[firstIndex] = handler.decodeChar(handler.cipherKey(encoded) - (firstSeed + firstSeed + firstIndex));
            firstIndex++;
        }
        String firstName = new String(firstChars, 0, firstIndex);
        String secondName = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x6540));
        short thirdSeed = (short) (SeedGenerator2.nextInt() ^ 0x44db);
        int[] thirdChars = new int["".length()];
        CharReader thirdReader = new CharReader("");
        int thirdIndex = 0;
        while (thirdReader.hasNext()) {
            int encoded = thirdReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            thirdChars[thirdIndex] = handler.decodeChar(handler.cipherKey(encoded) - (thirdSeed + thirdIndex));
            thirdIndex++;
        }
        String thirdName = new String(thirdChars, 0, thirdIndex);
        short fourthSeed = (short) (SeedGenerator2.nextInt() ^ 0x4c60);
        int[] fourthChars = new int["".length()];
        CharReader fourthReader = new CharReader("");
        int fourthIndex = 0;
        while (fourthReader.hasNext()) {
            int encoded = fourthReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            fourthChars[fourthIndex] = handler.decodeChar(fourthSeed + fourthSeed + fourthIndex + handler.cipherKey(encoded));
            fourthIndex++;
        }
        String fourthName = new String(fourthChars, 0, fourthIndex);
        short fifthSeed = (short) (SeedGenerator.seedInt() ^ 0xffffdbe7);
        short fifthShift = (short) (SeedGenerator.seedInt() ^ 0xffff9515);
        int[] fifthChars = new int["".length()];
        CharReader fifthReader = new CharReader("");
        int fifthIndex = 0;
        while (fifthReader.hasNext()) {
            int encoded = fifthReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            fifthChars[fifthIndex] = handler.decodeChar(handler.cipherKey(encoded) - (fifthSeed + fifthIndex) - fifthShift);
            fifthIndex++;
        }
        // The array holds exactly five names, and the inner loop below uses the literal bound 5 to
        // match it.
        String[] processNames = {firstName, secondName, thirdName, fourthName, new String(fifthChars, 0, fifthIndex)};
        short someKey = (short) (SeedGenerator.seedInt() ^ 0xffff9c2b);
        short someShift = (short) (SeedGenerator.seedInt() ^ 0xffffd883);
        int[] serviceChars = new int["".length()];
        CharReader serviceReader = new CharReader("");
        int serviceIndex = 0;
        while (serviceReader.hasNext()) {
            int encoded = serviceReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encoded);
            serviceChars[serviceIndex] = handler.decodeChar(someKey + serviceIndex + handler.cipherKey(encoded) + someShift);
            serviceIndex++;
        }
        String serviceName = new String(serviceChars, 0, serviceIndex);
        // The built service name is passed to getSystemService and the result cast to
        // ActivityManager. This cast sits outside the try, so a mismatch is not caught.
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(serviceName);

        // getRunningAppProcesses may return null. The size() call would then throw, the catch logs
        // it, and the method returns false.
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();

            for (int processIndex = 0; processIndex < runningAppProcesses.size(); processIndex++) {
                for (int nameIndex = 0; nameIndex < 5; nameIndex++) {
                    if (runningAppProcesses.get(processIndex).processName.equals(processNames[nameIndex])) {
                        // The first match ends both loops, so the order of the names does not
                        // change the result.
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return false;
    }

    /**
     * Reads a Boolean from the session store under a built key. It defaults to true when the key
     * is absent.
     */
    public static boolean getFlag(BaseActivity2 activity) {
        PrefsStore store = ((MainApplication) activity.getApplication()).getSessionStore();
        Boolean defaultValue = true;
        String decryptTargetEnc = "";
        short flagSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc1da);
        int decryptTargetLen = decryptTargetEnc.length();
        int[] decryptTargetChars = new int[decryptTargetLen];
        CharReader decryptReader = new CharReader(decryptTargetEnc);
        int decryptIndex = 0;
        while (decryptReader.hasNext()) {
            int encryptedChar = decryptReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encryptedChar);
            int baseKey = handler.cipherKey(encryptedChar);
            // The key character is decodeChar(3 × flagSeed + position + cipherKey).
            int keyPart = flagSeed + flagSeed + flagSeed + decryptIndex + baseKey;
            int decryptedChar = handler.decodeChar(keyPart);
            decryptTargetChars[decryptIndex++] = decryptedChar;
        }
        String flagKey = new String(decryptTargetChars, 0, decryptIndex);
        // A non-Boolean value stored under this key would make the cast throw ClassCastException.
        return (Boolean) store.get(flagKey, defaultValue);
    }

    /**
     * Writes the value under a key built with its own seeds and formula, and returns whatever
     * store.put returns.
     */
    public static boolean setFlag(boolean value, BaseActivity2 activity) {
        PrefsStore store = ((MainApplication) activity.getApplication()).getSessionStore();
        Boolean boxedValue = value;
        String decryptTargetEnc = "";
        short flagSeed = (short) (SeedGenerator2.nextInt() ^ 0x2ade);
        short flagCipher = (short) (SeedGenerator2.nextInt() ^ 0x2128);
        int decryptTargetLen = decryptTargetEnc.length();
        int[] decryptTargetChars = new int[decryptTargetLen];
        CharReader decryptReader = new CharReader(decryptTargetEnc);
        int decryptIndex = 0;
        while (decryptReader.hasNext()) {
            int encryptedChar = decryptReader.nextChar();
            CharCodec handler = CharCodec.forCodePoint(encryptedChar);
            int baseKey = handler.cipherKey(encryptedChar);
            // The key character is decodeChar(cipherKey - (flagSeed + position) + flagCipher).
            int keyPart = baseKey - (flagSeed + decryptIndex);
            keyPart += flagCipher;
            int decryptedChar = handler.decodeChar(keyPart);
            decryptTargetChars[decryptIndex++] = decryptedChar;
        }
        String flagKey = new String(decryptTargetChars, 0, decryptIndex);
        return store.put(flagKey, boxedValue);
    }
}
