/*
 * Connects a confirm view to a DataHandler and builds string maps for it. The transfer callbacks
 * hide the view's progress, then show either a message, when the job index matches a string built
 * at run time, or the job index as a title. saveMap finishes the view and submits the given map to
 * the presenter, passing this object as the callback. loadMap fills the one shared entries map
 * with the job index and four more pairs and returns that same instance.
 */
package app.ui;

import java.util.HashMap;

public class PreferenceStore2 implements StringMapStore, BrowserCallback {

    /**
     * Created once and reused by every loadMap call, so each call overwrites the same keys rather
     * than starting empty.
     */
    private HashMap<String, String> entries = new HashMap<>();

    private ConfirmView2 view;

    private DataHandler presenter;

    public PreferenceStore2(ConfirmView2 confirmView, DataHandler dataHandler) {
        this.view = confirmView;
        this.presenter = dataHandler;
    }

    @Override
    public void onTransferComplete(String jobIndex, boolean success, String message) {
        this.view.hideProgress();
        // The compared key is built at run time: each code point of the literal is mapped by
        // CharMapper, shifted down by offset plus its position, and mapped back.
        short offset = (short) (SeedSource.nextSeed() ^ -18106);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        // codes is sized by the literal's char count, never less than its code point count, so
        // writes stay in bounds; length marks how much of the array is filled.
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(mapper.toCode(codePoint) - (offset + length));
            length++;
        }
        // Only a matching jobIndex shows the message; otherwise the view merely loses its progress
        // indicator.
        if (new String(codes, 0, length).equals(jobIndex)) {
            this.view.showMessage(message);
        }
    }

    @Override
    public void onTransferRequest(String key, String message, String level, String jobIndex) {
        this.view.hideProgress();
        // Only jobIndex reaches the view; key, message and level are not passed on.
        this.view.showTitle(jobIndex);
    }

    @Override
    public void saveMap(HashMap<String, String> prefs) {
        // The view is finished before submission, so presenter results arrive after it has closed.
        this.view.finishView();
        DataHandler handler = this.presenter;
        // Built like the key in onTransferComplete, except each code point is shifted up by offset
        // plus its position.
        short offset = (short) (RandomSource2.nextRandomInt() ^ 24711);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            codes[length] = mapper.fromCode(offset + length + mapper.toCode(codePoint));
            length++;
        }
        // Passes this object, which implements BrowserCallback, as the callback argument.
        handler.submit(new String(codes, 0, length), prefs, this);
    }

    @Override
    public HashMap<String, String> loadMap(int jobIndex) {
        // Stored in decimal form, so 42 becomes "42".
        String index = Integer.toString(jobIndex);
        short firstOffset = (short) (RandomSource2.nextRandomInt() ^ 17735);
        short firstShift = (short) (RandomSource2.nextRandomInt() ^ 9875);
        int[] firstCodes = new int["".length()];
        CodePointCursor firstCursor = new CodePointCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int codePoint = firstCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Both the position-based offset and an extra shift are subtracted here.
            firstCodes[firstLength] = mapper.fromCode(mapper.toCode(codePoint) - (firstOffset + firstLength) - firstShift);
            firstLength++;
        }
        this.entries.put(new String(firstCodes, 0, firstLength), index);

        short secondKeyOffset = (short) (RandomSource.nextInt() ^ -26057);
        short secondKeyShift = (short) (RandomSource.nextInt() ^ -29493);
        int[] secondKeyCodes = new int["".length()];
        CodePointCursor secondKeyCursor = new CodePointCursor("");
        int secondKeyLength = 0;
        while (secondKeyCursor.hasNext()) {
            int codePoint = secondKeyCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // Unlike the first key, the offset and shift are added to each code point here.
            secondKeyCodes[secondKeyLength] = mapper.fromCode(secondKeyOffset + secondKeyLength + mapper.toCode(codePoint) + secondKeyShift);
            secondKeyLength++;
        }
        String secondKey = new String(secondKeyCodes, 0, secondKeyLength);
        short secondValueOffset = (short) (RandomSource.nextInt() ^ -2340);
        short secondValueShift = (short) (RandomSource.nextInt() ^ -11446);
        int[] secondValueCodes = new int["".length()];
        CodePointCursor secondValueCursor = new CodePointCursor("");
        int secondValueLength = 0;
        while (secondValueCursor.hasNext()) {
            int codePoint = secondValueCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            secondValueCodes[secondValueLength] = mapper.fromCode(mapper.toCode(codePoint) - (secondValueOffset + secondValueLength) + secondValueShift);
            secondValueLength++;
        }
        this.entries.put(secondKey, new String(secondValueCodes, 0, secondValueLength));

        // The third pair comes from StringDecryptor helpers, with no local building loop.
        this.entries.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 5007), (short) (RandomSource2.nextRandomInt() ^ 2233)), StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ -17442)));

        short fourthKeyOffset = (short) (SeedSource.nextSeed() ^ -22449);
        int[] fourthKeyCodes = new int["".length()];
        CodePointCursor fourthKeyCursor = new CodePointCursor("");
        int fourthKeyLength = 0;
        while (fourthKeyCursor.hasNext()) {
            int codePoint = fourthKeyCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // The offset is added three times, plus the position, to each code point.
            fourthKeyCodes[fourthKeyLength] = mapper.fromCode(fourthKeyOffset + fourthKeyOffset + fourthKeyOffset + fourthKeyLength + mapper.toCode(codePoint));
            fourthKeyLength++;
        }
        String fourthKey = new String(fourthKeyCodes, 0, fourthKeyLength);
        short fourthValueOffset = (short) (RandomSource.nextInt() ^ -11547);
        int[] fourthValueCodes = new int["".length()];
        CodePointCursor fourthValueCursor = new CodePointCursor("");
        int fourthValueLength = 0;
        while (fourthValueCursor.hasNext()) {
            int codePoint = fourthValueCursor.nextCodePoint();
            CharMapper mapper = CharMapper.of(codePoint);
            // For this value the offset is subtracted twice, plus the position.
            fourthValueCodes[fourthValueLength] = mapper.fromCode(mapper.toCode(codePoint) - (fourthValueOffset + fourthValueOffset + fourthValueLength));
            fourthValueLength++;
        }
        this.entries.put(fourthKey, new String(fourthValueCodes, 0, fourthValueLength));
        // Returns the field itself, so callers share and can modify the very map the next call
        // writes into.
        return this.entries;
    }
}
