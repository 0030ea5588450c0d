/*
 * Background thread that builds a lookup key, asks the owning DownloadCache for the matching
 * entries and passes that list straight back to the same cache to be enqueued.
 */
package app.ui;

import java.util.List;

public class DataLoadThread extends Thread {
    public final DownloadCache controller;

    public DataLoadThread(DownloadCache downloadCache) {
        this.controller = downloadCache;
    }

    @Override
    public void run() {
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 9848);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            int charValue = forCodePoint.cipherKey(nextChar);
            // (n & n) + (n | n) always equals 2n, so each character's shift is twice the seed plus
            // its position plus its own key.
            int i2 = (nextInt & nextInt) + (nextInt | nextInt);
            iArr[i] = forCodePoint.decodeChar(i2 + i + charValue);
            i++;
        }
        List entriesFor = DownloadCache.findEntriesFor(this.controller, new String(iArr, 0, i));
        DownloadCache.enqueueAllFor(this.controller, entriesFor);
    }
}
