/*
 * Reacts to each content change notification by writing a debug log entry and setting the static
 * loaded flag.
 */
package app.ui;

import android.database.ContentObserver;

public class ContentChangeObserver extends ContentObserver {
    /**
     * Static and not volatile; onChange sets it to true and nothing here ever clears it.
     */
    public static boolean loaded = false;

    public ContentChangeObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Both the log tag and the message are built at call time, the tag by the loop below and
        // the message by StringDecryptor.
        short key = (short) (CipherSeed.value() ^ 0x12c0);
        short offset = (short) (CipherSeed.value() ^ 0x486a);
        int[] array = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int codePoint = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(codePoint);
            array[i] = codeUnitType.decodeChar(key + i + codeUnitType.cipherKey(codePoint) + offset);
            i++;
        }
        LogUtil.debug(new String(array, 0, i), StringDecryptor.decryptWithKeys("", (short) (SeedGenerator.seedInt() ^ 0xfffff491), (short) (SeedGenerator.seedInt() ^ 0xffffbd1f)));
        loaded = true;
    }
}
