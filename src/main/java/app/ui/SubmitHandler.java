/*
 * Handles the reply to a split request submitted for a given url. A reply with a non-blank URL and
 * title marks the presenter for restore. It then writes several entries into storage: a false
 * flag, decoded key/value pairs, the URL, the trimmed title and the per-person amount. Finally it
 * marks the presenter submitting and pending and shows the summary. Any other reply shows the
 * invalid-result view and dismisses loading. onEvent dismisses loading and hands failures to the
 * presenter's handleError.
 */
package app.ui;

public class SubmitHandler implements ResultCallback32 {
    /**
     * The submitted url, passed unchanged to showSummary alongside the reply's own URL.
     */
    public final String url;
    public final SplitRequestPresenter host;

    public SubmitHandler(SplitRequestPresenter splitRequestPresenter, String str) {
        host = splitRequestPresenter;
        url = str;
    }

    @Override
    public void onResult(ResultData resultData) {
        String s = resultData.getUrl();
        String t = resultData.getTitle();
        // Both fields must be non-blank; for example, a reply with a URL but a blank title takes
        // the invalid branch below.
        if (!AppUtils2.isBlank(s) && !AppUtils2.isBlank(t)) {
            SplitRequestPresenter.setRestoreRequested(host, true);
            SplitRequestPresenter.getStorage(host).put(StringDecoder.decodeWithSeed("", (short) (KeyShift.get() ^ 0x654f)), Boolean.FALSE);
            short entryKeyMask = (short) (KeySeed.get() ^ 0xffff92ad);
            // Decode the obfuscated entry key and value.
            int[] entryKeyCodes = new int["".length()];
            CodePointReader entryKeyReader = new CodePointReader("");
            int entryKeyLength = 0;
            // Each code point's codec index is shifted up by entryKeyMask plus its position.
            while (entryKeyReader.hasNext()) {
                int codePoint = entryKeyReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                entryKeyCodes[entryKeyLength] = codec.fromIndex(entryKeyMask + entryKeyLength + codec.toIndex(codePoint));
                entryKeyLength++;
            }
            String entryKey = new String(entryKeyCodes, 0, entryKeyLength);
            short entryValueMask = (short) (KeySeed.get() ^ 0xffff9bfa);
            int[] entryValueCodes = new int["".length()];
            CodePointReader entryValueReader = new CodePointReader("");
            int entryValueLength = 0;
            // The value loop shifts the other way, subtracting entryValueMask plus the position.
            while (entryValueReader.hasNext()) {
                int codePoint = entryValueReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                entryValueCodes[entryValueLength] = codec.fromIndex(codec.toIndex(codePoint) - (entryValueMask + entryValueLength));
                entryValueLength++;
            }
            SplitRequestPresenter.getStorage(host).put(entryKey, new String(entryValueCodes, 0, entryValueLength));
            short urlKeyMask = (short) (KeySeed.get() ^ 0xffff8610);
            // Decode the obfuscated key for the url.
            int[] urlKeyCodes = new int["".length()];
            CodePointReader urlKeyReader = new CodePointReader("");
            int urlKeyLength = 0;
            // This key's shift is twice urlKeyMask plus the position.
            while (urlKeyReader.hasNext()) {
                int codePoint = urlKeyReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                urlKeyCodes[urlKeyLength] = codec.fromIndex(urlKeyMask + urlKeyMask + urlKeyLength + codec.toIndex(codePoint));
                urlKeyLength++;
            }
            SplitRequestPresenter.getStorage(host).put(new String(urlKeyCodes, 0, urlKeyLength), s);
            // The title is stored trimmed, while showSummary later receives t untrimmed.
            SplitRequestPresenter.getStorage(host).put(StringDecoder.decodeWithKeyPair("", (short) (KeySeed.get() ^ 0xffffb305), (short) (KeySeed.get() ^ 0xffff9622)), t.trim());
            // The amount is stored as text via String.valueOf and later passed to showSummary
            // through toString().
            SplitRequestPresenter.getStorage(host).put(StringDecoder.decodeWithKeys("", (short) (KeyShift.get() ^ 0xc31), (short) (KeyShift.get() ^ 0x63d8)), String.valueOf(SplitRequestPresenter.getPerPersonAmount(host)));
            short extraKeyMask = (short) (KeySeed.get() ^ 0xffffdda3);
            short extraKeyOffset = (short) (KeySeed.get() ^ 0xffffb934);
            // Decode the obfuscated extra key and value.
            int[] extraKeyCodes = new int["".length()];
            CodePointReader extraKeyReader = new CodePointReader("");
            int extraKeyLength = 0;
            // The key's shift is extraKeyOffset minus (extraKeyMask plus position); the value loop
            // below uses extraValueMask plus position minus extraValueOffset.
            while (extraKeyReader.hasNext()) {
                int codePoint = extraKeyReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                extraKeyCodes[extraKeyLength] = codec.fromIndex(codec.toIndex(codePoint) - (extraKeyMask + extraKeyLength) + extraKeyOffset);
                extraKeyLength++;
            }
            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
            short extraValueMask = (short) (KeyMask.get() ^ 0xfffffa6c);
            short extraValueOffset = (short) (KeyMask.get() ^ 0xffff8d87);
            int[] extraValueCodes = new int["".length()];
            CodePointReader extraValueReader = new CodePointReader("");
            int extraValueLength = 0;
            while (extraValueReader.hasNext()) {
                int codePoint = extraValueReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                extraValueCodes[extraValueLength] = codec.fromIndex(extraValueMask + extraValueLength + codec.toIndex(codePoint) - extraValueOffset);
                extraValueLength++;
            }
            SplitRequestPresenter.getStorage(host).put(extraKey, new String(extraValueCodes, 0, extraValueLength));
            // Both the submitting and pending flags are set before showSummary is called with
            // false as its last argument.
            SplitRequestPresenter.getView(host).setSubmitting(true);
            SplitRequestPresenter.setPendingUpdate(host, true);
            SplitRequestPresenter.getView(host).showSummary(SplitRequestPresenter.getUserSettings(host),SplitRequestPresenter.getParticipants(host),SplitRequestPresenter.getPerPersonAmount(host).toString(), url, s, t, false);
            // Returning here skips the invalid-result path; loading is not dismissed on this path.
            return;
        }
        // Reached when the URL or the title is blank.
        SplitRequestPresenter.getView(host).showInvalidResult();
        SplitRequestPresenter.getView(host).dismissLoading();
    }

    @Override
    public void onEvent(String failureMsg, ResultWrapper resultWrapper) {
        // Loading is dismissed before handleError receives the failure message and wrapper.
        SplitRequestPresenter.getView(host).dismissLoading();
        host.handleError(failureMsg, resultWrapper);
    }
}
