/*
 * Produces an identifier string for the device and keeps it in a static byte cache, so later calls
 * return it without deriving it again. When the cache is empty it first asks the session's
 * hashString for a value stored under a key decoded at run time. If that gives nothing, it uses a
 * hex-encoded random UUID when the session enables random ids. Otherwise it hex-encodes a session
 * digest built from the telephony id, a value read by reflection and a secure-settings value. Each
 * newly derived id is passed to AppSession.storeKey with the decoded key, and clearCache blanks
 * the bytes so the next call derives the id again.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceId {
    /**
     * The id is kept as bytes so that clearCache can overwrite them with TextUtil.blankBytes
     * before dropping the reference; null means nothing is cached.
     */
    private static byte[] cachedId;
    /**
     * Prefix for every log message this class writes.
     */
    private static String TAG = DeviceId.class.getSimpleName();

    /**
     * Private constructor: the class is only used through its static methods.
     */
    private DeviceId() {
    }

    /**
     * Returns "" only when the session digest yields null; that result is not cached, so the next
     * call goes through the whole derivation again.
     */
    public static String getDeviceId(Context context) {
        DebugLog.log(TAG + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff88f9),
                (short) (SeedGenerator.seedInt() ^ 0xffffda01)));
        // Snapshot of the cache taken before any work; the hashString lookup below runs only if
        // the cache was empty at this point.
        byte[] cached = cachedId;
        short seed1 = (short) (SeedGenerator2.nextInt() ^ 0x5f1c);
        short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x340b);
        // Every loop of this shape decodes a string at run time: each character is mapped through
        // its CodeUnitType, shifted by seed values and by its own index, and the result is
        // collected as a code point. The output array is sized from the source string, so an empty
        // source gives an empty result.
        int[] iArr = new int["".length()];
        CharReader sb = new CharReader("");
        int i = 0;
        while (sb.hasNext()) {
            int c = sb.nextChar();
            CodeUnitType cct = CodeUnitType.forCodePoint(c);
            iArr[i] = cct.decodeChar(cct.cipherKey(c) - (seed1 + i) + seed2);
            i++;
        }
        // The decoded key serves both as the hashString lookup and as the second argument of every
        // storeKey call below, which ties stored and looked-up ids to the same key.
        String key = new String(iArr, 0, i);
        if (cached == null) {
            StringBuilder sb1 = new StringBuilder().append(TAG);
            short seed3 = (short) (RandomSource.nextInt() ^ 0xffffe6b0);
            short seed4 = (short) (RandomSource.nextInt() ^ 0xffffadbf);
            int[] iArr1 = new int["".length()];
            CharReader cb = new CharReader("");
            int i1 = 0;
            while (cb.hasNext()) {
                int c1 = cb.nextChar();
                CodeUnitType cct1 = CodeUnitType.forCodePoint(c1);
                iArr1[i1] = cct1.decodeChar(seed3 + i1 + cct1.cipherKey(c1) - seed4);
                i1++;
            }
            DebugLog.log(sb1.append(new String(iArr1, 0, i1)).toString());
            // A non-null result becomes the cached id; null leaves the cache empty and falls
            // through to the derivation paths.
            String key2 = AppSession.getInstance().hashString(key);
            if (key2 != null) {
                DebugLog.log(TAG + StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff821a)) + key2);
                cachedId = key2.getBytes();
            }
        }
        // This covers both an id cached by an earlier call and one just filled from hashString.
        if (cachedId != null) {
            return new String(cachedId);
        }
        // Random ids are used only when the session is initialized and its application reports
        // them enabled; otherwise control continues to the hardware-based derivation further down.
        if (AppSession.isInitialized() && AppSession.getInstance().getApplication().isRandomIdEnabled()) {
            StringBuilder sb2 = new StringBuilder().append(TAG);
            short seed12 = (short) (SeedGenerator.seedInt() ^ 0xffff8985);
            int[] iArr2 = new int["".length()];
            CharReader cb = new CharReader("");
            int i3 = 0;
            while (cb.hasNext()) {
                int c2 = cb.nextChar();
                CodeUnitType cct2 = CodeUnitType.forCodePoint(c2);
                iArr2[i3] = cct2.decodeChar(seed12 + seed12 + seed12 + i3 + cct2.cipherKey(c2));
                i3++;
            }
            DebugLog.log(sb2.append(new String(iArr2, 0, i3)).toString());
            // The UUID's text is hex-encoded and cached. A new UUID is made only when nothing was
            // cached, so the same random id is returned until clearCache runs.
            cachedId = Hex.toHex(UUID.randomUUID().toString().getBytes()).getBytes();
            String tmp = new String(cachedId);
            StringBuilder sb3 = new StringBuilder().append(TAG);
            short seed13 = (short) (RandomSource2.nextRandomInt() ^ 0x23bc);
            int[] iArr3 = new int["".length()];
            CharReader cb2 = new CharReader("");
            int i5 = 0;
            while (cb2.hasNext()) {
                int c3 = cb2.nextChar();
                CodeUnitType cct3 = CodeUnitType.forCodePoint(c3);
                iArr3[i5] = cct3.decodeChar(cct3.cipherKey(c3) - (seed13 + seed13 + i5));
                i5++;
            }
            DebugLog.log(sb3.append(new String(iArr3, 0, i5)).append(tmp).toString());
            // Stores the new random id under the decoded key before returning a fresh String copy
            // of the cache.
            AppSession.getInstance().storeKey(new String(cachedId), key);
            return new String(cachedId);
        }
        DebugLog.log(TAG + StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1c35)));
        ContentResolver contentResolver = context.getContentResolver();
        short seed22 = (short) (RandomSource2.nextRandomInt() ^ 0x63c7);
        int[] iArr4 = new int["".length()];
        CharReader cb3 = new CharReader("");
        int i8 = 0;
        while (cb3.hasNext()) {
            int c4 = cb3.nextChar();
            CodeUnitType cct4 = CodeUnitType.forCodePoint(c4);
            iArr4[i8] = cct4.decodeChar(cct4.cipherKey(c4) - (seed22 + i8));
            i8++;
        }
        // Reads a secure-settings value by a name decoded just above. The result may be null or
        // empty, and the code below only logs that case.
        String androId = Settings.Secure.getString(contentResolver, new String(iArr4, 0, i8));
        // A null result means reading failed and is turned into "" here. A result of "" already
        // means no id was available, so both cases add nothing to the digest input.
        String imei = readTelephonyId(context);
        if (imei == null) {
            DebugLog.logWarning(TAG + StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x56bd)));
            imei = "";
        }
        short seed23 = (short) (RandomSource2.nextRandomInt() ^ 0xba);
        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x7df4);
        int[] iArr5 = new int["".length()];
        CharReader cb4 = new CharReader("");
        int i11 = 0;
        while (cb4.hasNext()) {
            int c5 = cb4.nextChar();
            CodeUnitType cct5 = CodeUnitType.forCodePoint(c5);
            iArr5[i11] = cct5.decodeChar(cct5.cipherKey(c5) - (seed23 + i11) - seed3);
            i11++;
        }
        // Class name for the reflective lookup below, decoded at run time.
        String ptn = new String(iArr5, 0, i11);
        String meid = null;
        Exception error = null;
        Class clazz = null;
        // The three reflective steps (load the class, find a method taking two Strings, invoke it)
        // are chained through error. Once one fails, the later steps are skipped and the failure
        // is logged below.
        try {
            clazz = Class.forName(ptn);
        } catch (Exception e) {
            error = e;
        }
        Method getValue = null;
        Object[] objArr = null;
        if (error == null) {
            String methodName = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x3da8), (short) (SeedGenerator2.nextInt() ^ 0x4b79));
            try {
                getValue = clazz.getMethod(methodName, String.class, String.class);
                objArr = new Object[2];
            } catch (Exception e) {
                error = e;
            }
        }
        if (error == null) {
            String argument = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffeb2e), (short) (RandomSource.nextInt() ^ 0xfffff16b));
            try {
                objArr[0] = argument;
                objArr[1] = "";
                // Passes the decoded argument and "" to the method, with the Class object as
                // receiver. The String cast is inside the try, so a wrong return type is caught
                // like any other failure.
                meid = (String) getValue.invoke(clazz, objArr);
            } catch (Exception e) {
                error = e;
            }
        }
        // Any reflective failure is logged with the exception's simple name and its stack, and the
        // value falls back to "".
        if (error != null) {
            StringBuilder append = new StringBuilder().append(TAG);
            short seed15 = (short) (RandomSource.nextInt() ^ 0xffffe4f4);
            short seed16 = (short) (RandomSource.nextInt() ^ 0xffffb8fa);
            int[] iArr7 = new int["".length()];
            CharReader cb6 = new CharReader("");
            int i17 = 0;
            while (cb6.hasNext()) {
                int c6 = cb6.nextChar();
                CodeUnitType cct6 = CodeUnitType.forCodePoint(c6);
                iArr7[i17] = cct6.decodeChar(seed15 + i17 + cct6.cipherKey(c6) - seed16);
                i17++;
            }
            StringBuilder append2 = append.append(new String(iArr7, 0, i17)).append(error.getClass().getSimpleName());
            short seed17 = (short) (SeedGenerator2.nextInt() ^ 0x64d7);
            int[] iArr8 = new int["".length()];
            CharReader cb7 = new CharReader("");
            int i20 = 0;
            while (cb7.hasNext()) {
                int c7 = cb7.nextChar();
                CodeUnitType cct7 = CodeUnitType.forCodePoint(c7);
                iArr8[i20] = cct7.decodeChar(cct7.cipherKey(c7) - (seed17 + seed17 + seed17 + i20));
                i20++;
            }
            DebugLog.logWarning(append2.append(new String(iArr8, 0, i20)).toString());
            DebugLog.logException(error);
            meid = "";
        }
        // This check and the two below only log which source came up empty; they do not change the
        // values that are hashed.
        if (imei.equals("")) {
            DebugLog.log(TAG + StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x6537)));
        }
        if (meid == null || meid.equals("")) {
            StringBuilder append3 = new StringBuilder().append(TAG);
            short seed18 = (short) (RandomSource2.nextRandomInt() ^ 0x15ab);
            int[] iArr9 = new int["".length()];
            CharReader cb8 = new CharReader("");
            int i23 = 0;
            while (cb8.hasNext()) {
                int c8 = cb8.nextChar();
                CodeUnitType cct8 = CodeUnitType.forCodePoint(c8);
                iArr9[i23] = cct8.decodeChar(cct8.cipherKey(c8) - (seed18 + seed18 + i23));
                i23++;
            }
            DebugLog.log(append3.append(new String(iArr9, 0, i23)).toString());
        }
        if (androId == null || androId.equals("")) {
            StringBuilder append4 = new StringBuilder().append(TAG);
            short seed19 = (short) (SeedGenerator2.nextInt() ^ 0x52d7);
            int[] iArr10 = new int["".length()];
            CharReader cb9 = new CharReader("");
            int i26 = 0;
            while (cb9.hasNext()) {
                int c9 = cb9.nextChar();
                CodeUnitType cct9 = CodeUnitType.forCodePoint(c9);
                iArr10[i26] = cct9.decodeChar(seed19 + i26 + cct9.cipherKey(c9));
                i26++;
            }
            DebugLog.log(append4.append(new String(iArr10, 0, i26)).toString());
        }
        // String concatenation turns a null meid or androId into the text null, so null and ""
        // produce different input. Example: imei "", meid "" and androId "abc" give the bytes of
        // "abc".
        byte[] input = (imei + meid + androId).getBytes();
        // The digest is computed by the session. A null result ends the call with "" and leaves
        // the cache empty.
        byte[] out = AppSession.getInstance().digest(input);
        if (out == null) {
            DebugLog.log(TAG + StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x644a)));
            return "";
        }
        StringBuilder append5 = new StringBuilder().append(TAG);
        short seed25 = (short) (RandomSource2.nextRandomInt() ^ 0x1b2);
        int[] iArr11 = new int["".length()];
        CharReader cb10 = new CharReader("");
        int i29 = 0;
        while (cb10.hasNext()) {
            int c10 = cb10.nextChar();
            CodeUnitType cct10 = CodeUnitType.forCodePoint(c10);
            iArr11[i29] = cct10.decodeChar(seed25 + seed25 + i29 + cct10.cipherKey(c10));
            i29++;
        }
        DebugLog.log(append5.append(new String(iArr11, 0, i29)).toString());
        // The hex form of the digest becomes the cached id and is stored under the decoded key.
        // Each return builds a new String from the cached bytes.
        cachedId = Hex.toHex(out).getBytes();
        AppSession.getInstance().storeKey(new String(cachedId), key);
        DebugLog.log(TAG + StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x2fab),
                (short) (SeedGenerator2.nextInt() ^ 0x4c2)) + new String(cachedId));
        return new String(cachedId);
    }

    // Returns the telephony device id ("" when absent), or null when it cannot be read.
    private static String readTelephonyId(Context context) {
        // The system service name is decoded at run time and the returned object is cast to
        // TelephonyManager. A wrong name, a failed cast or a failing getDeviceId all end up in the
        // catch below.
        DebugLog.log(TAG + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff9962)));
        short seed1 = (short) (RandomSource.nextInt() ^ 0xffff88e3);
        int[] iArr = new int["".length()];
        CharReader sb = new CharReader("");
        int i = 0;
        while (sb.hasNext()) {
            int c = sb.nextChar();
            CodeUnitType cct = CodeUnitType.forCodePoint(c);
            iArr[i] = cct.decodeChar(seed1 + i + cct.cipherKey(c));
            i++;
        }
        String str = new String(iArr, 0, i);
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(str);
            // getDeviceId is called twice when it is non-null; the null check turns a missing id
            // into "".
            return tm.getDeviceId() == null ? "" : tm.getDeviceId();
        } catch (Exception ex) {
            StringBuilder sb2 = new StringBuilder().append(TAG);
            short seed12 = (short) (RandomSource2.nextRandomInt() ^ 0x8b);
            int[] iArr2 = new int["".length()];
            CharReader cb = new CharReader("");
            int i4 = 0;
            while (cb.hasNext()) {
                int c2 = cb.nextChar();
                CodeUnitType cct2 = CodeUnitType.forCodePoint(c2);
                iArr2[i4] = cct2.decodeChar(cct2.cipherKey(c2) - (seed12 + i4));
                i4++;
            }
            DebugLog.logWarning(sb2.append(new String(iArr2, 0, i4)).toString());
            DebugLog.logException(ex);
            return null;
        }
    }

    /**
     * Strings already returned to callers are separate objects and keep their value; only the
     * shared cache is wiped, so the next getDeviceId derives the id again.
     */
    public static void clearCache() {
        StringBuilder append = new StringBuilder().append(TAG);
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff87af);
        int[] iArr = new int["".length()];
        CharReader cb = new CharReader("");
        int i = 0;
        while (cb.hasNext()) {
            int c = cb.nextChar();
            CodeUnitType cct = CodeUnitType.forCodePoint(c);
            iArr[i] = cct.decodeChar(seed + seed + i + cct.cipherKey(c));
            i++;
        }
        DebugLog.log(append.append(new String(iArr, 0, i)).toString());
        if (cachedId != null) {
            DebugLog.log(TAG + StringDecryptor.decryptSubtract("",
                    (short) (RandomSource.nextInt() ^ 0xffffae9b), (short) (RandomSource.nextInt() ^ 0xffffe41c)));
            // The array is overwritten in place before the reference is released.
            TextUtil.blankBytes(cachedId);
            cachedId = null;
        }
    }
}
