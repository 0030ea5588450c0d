/*
 * Loads typefaces from the app's assets by path and keeps each one that loads in a process-wide
 * map, so later calls for that path return the same object. The lookup, load and store all run
 * under a lock on the class. A failed load is logged with the path and yields null, and nothing is
 * cached for it, so the next call tries the asset again.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class FontCache {
    /**
     * Keyed by asset path and guarded by the FontCache class lock; the initial capacity of 3 is
     * only a sizing hint, and the map grows as needed.
     */
    private static final HashMap<String, Typeface> fonts = new HashMap<>(3);

    public static final Typeface load(Context context, String str) {
        // Holding the lock across the check and the put means two threads asking for the same path
        // can't both miss and both load it.
        synchronized (FontCache.class) {
            Typeface typeface = null;
            try {
                typeface = fonts.get(str);
                // A cache hit returns at once without touching the assets.
                if (typeface != null) {
                    return typeface;
                }
                // Typeface.createFromAsset normally throws on a missing or unreadable asset, so
                // the catch below handles most failures and the null branch handles the rest.
                typeface = Typeface.createFromAsset(context.getAssets(), str);
                if (typeface != null) {
                    fonts.put(str, typeface);
                } else {
                    // The log tag and the message prefix are built from CharReader output, and the
                    // asset path is appended to the prefix.
                    short seedInt = (short) (RandomSource2.nextRandomInt() ^ 7112);
                    short seedInt2 = (short) (RandomSource2.nextRandomInt() ^ 20762);
                    int[] iArr = new int["".length()];
                    CharReader charReader = new CharReader("");
                    int i = 0;
                    while (charReader.hasNext()) {
                        int nextChar = charReader.nextChar();
                        CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                        iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i) - seedInt2);
                        i++;
                    }
                    String tag = new String(iArr, 0, i);
                    StringBuilder sb = new StringBuilder();
                    short nextInt = (short) (RandomSource.nextInt() ^ -26488);
                    short nextInt2 = (short) (RandomSource.nextInt() ^ -21180);
                    int[] iArr2 = new int["".length()];
                    CharReader charReader2 = new CharReader("");
                    int i2 = 0;
                    while (charReader2.hasNext()) {
                        int nextChar2 = charReader2.nextChar();
                        CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
                        iArr2[i2] = forCodePoint2.decodeChar(nextInt + i2 + forCodePoint2.cipherKey(nextChar2) + nextInt2);
                        i2++;
                    }
                    LogUtil.verbose(tag, sb.append(new String(iArr2, 0, i2)).append(str).toString());
                }
            } catch (Exception e) {
                // Any exception from the load is swallowed here and logged with the path, so the
                // caller sees only a null return.
                short seedInt = (short) (SeedGenerator2.nextInt() ^ 32169);
                short seedInt2 = (short) (SeedGenerator2.nextInt() ^ 9846);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i) + seedInt2);
                    i++;
                }
                String tag = new String(iArr, 0, i);
                StringBuilder sb = new StringBuilder();
                String prefix = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 17297), (short) (SeedGenerator2.nextInt() ^ 22542));
                LogUtil.verbose(tag, sb.append(prefix).append(str).toString());
            }
            // On every failure path typeface is still null here, so null is what the caller gets.
            return typeface;
        }
    }
}
