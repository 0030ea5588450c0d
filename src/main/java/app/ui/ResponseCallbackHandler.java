/*
 * Handler for the pocket detail screen that builds blocked-list requests, posts them through a
 * DataHandler and turns the answers into view updates. loadBlockedList wraps a string in a
 * one-entry map under a key built at run time. saveBlockedList and clearBlockedList each refresh
 * the view and post such a map under a different request name, with this object as the callback.
 * onTransferComplete chooses between a title and an error by matching its first argument against
 * two names, and onTransferRequest shows a message.
 */
package app.ui;

import java.util.HashMap;

public class ResponseCallbackHandler implements BlockedListStore, BrowserCallback {
    private PocketDetailView view;
    private DataHandler handler;

    public ResponseCallbackHandler(PocketDetailView pocketDetailView, DataHandler dataHandler) {
        this.view = pocketDetailView;
        this.handler = dataHandler;
    }

    @Override
    public HashMap<String, String> loadBlockedList(String str) {
        // A new map on each call, holding exactly one entry.
        HashMap<String, String> hashMap = new HashMap<>();
        // Decode the protected key name
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd2b8);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Each code point is shifted by the seed plus its index.
            codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint));
            count++;
        }
        hashMap.put(new String(codes, 0, count), str);
        return hashMap;
    }

    @Override
    public void saveBlockedList(HashMap<String, String> hashMap) {
        // The view refreshes before the request is posted; clearBlockedList does the same.
        this.view.onRefresh();
        DataHandler dataHandler = this.handler;
        // Decode the protected request name
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0xcf3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Here the offset, the seed plus the index, is subtracted rather than added.
            codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count));
            count++;
        }
        // This object is passed as the request's callback.
        dataHandler.postRequest(new String(codes, 0, count), hashMap, this);
    }

    @Override
    public void clearBlockedList(HashMap<String, String> hashMap) {
        this.view.onRefresh();
        DataHandler dataHandler = this.handler;
        // Decode the protected request name
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6e5f);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
            // Twice the seed plus the index is added to each code point.
            codes[count] = mapper.fromValue(seed + seed + count + mapper.toValue(codePoint));
            count++;
        }
        dataHandler.postRequest(new String(codes, 0, count), hashMap, this);
    }

    @Override
    public void onTransferComplete(String str, boolean flag, String str2) {
        this.view.showProgress();
        // c starts at 65535, a value neither branch below handles, so a first argument matching
        // neither name changes nothing beyond the progress call.
        char c = 65535;
        int hashCode = str.hashCode();
        // The choice is made by hash first: 76044510 or 76044513 selects which run-time name to
        // compare with equals, since a matching hash alone does not prove the strings are equal.
        if (hashCode != 76044510) {
            if (hashCode == 76044513 && str.equals(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x32a1), (short) (RandomSource2.nextRandomInt() ^ 0x20c5)))) {
                c = 1;
            }
        } else if (str.equals(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffa488), (short) (RandomSource.nextInt() ^ 0xffffd845)))) {
            c = 0;
        }
        if (c == 0) {
            // On the first name the second string becomes the title; on the second name it is
            // shown as an error.
            this.view.showTitle(str2);
        } else if (c == 1) {
            this.view.showError(str2);
        }
    }

    @Override
    public void onTransferRequest(String str, String str2, String str3, String str4) {
        // Progress is shown and hidden around the message, and only the fourth argument is used.
        this.view.showProgress();
        this.view.showMessage(str4);
        this.view.hideProgress();
    }
}
