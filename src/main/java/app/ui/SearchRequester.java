/*
 * Builds search requests as header maps and sends them through AppSession2's sendKuTask, wrapping
 * the caller's DialogCallback in a ClientCallbacks tied to this requester. getInstance returns one
 * lazily created shared instance. searchByName sends the name in a single header. searchByFlags
 * sends the search text plus two headers, each holding one of two fixed values chosen by the
 * domestic and international flags. The static helpers pass their arguments unchanged to
 * createNotice.
 */
package app.ui;

import java.util.HashMap;

public class SearchRequester extends BaseHandler {

    private static SearchRequester instance;

    public static ResultWrapper requestWith(SearchRequester searchRequester, String i, String j, ConfigSource configSource, String t) {
        return searchRequester.createNotice(i, j,
                configSource, t);
    }

    public static ResultWrapper requestWithAlt(SearchRequester searchRequester, String lat, String lon, ConfigSource configSource, String distance) {
        return searchRequester.createNotice(lat, lon, configSource,
                distance);
    }

    public static SearchRequester getInstance() {
        if (instance == null)
            instance = new SearchRequester();

        return instance;

    }

    public void searchByName(String name,
                             final DialogCallback listener) {

        // headers is a field shared by every request on this object. It is cleared first so that
        // entries put by an earlier search are not included.
        headers.clear();
        headers.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 53263)), name);

        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 49822)), headers, new ClientCallbacks(this, listener));
    }

    public void searchByFlags(String s, boolean domestic, boolean international,
                              final DialogCallback listener) {

        headers.clear();

        headers.put(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 61007)), s);
        // Both flag values are computed once and reused for the two flag headers.
        String enabledValue = StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 16764));
        String disabledValue = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 29829), (short) (SeedGenerator2.nextInt() ^ 16084));
        headers.put(
                StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 11914),
                        (short) (RandomSource2.nextRandomInt() ^ 21008)),
                domestic ? enabledValue : disabledValue);
        // decode the obfuscated header key
        short base = (short) (RandomSource.nextInt() ^ 63786);
        // The third header key is built inline. Each character's mapper index moves back by base
        // plus its position, then forward by offset. For example, base 5 and offset 2 at position
        // 3 give a net shift of -6.
        short offset = (short) (RandomSource.nextInt() ^ 52428);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int code = cursor.nextChar();
            GlyphMapper mapper = GlyphMapper.forCode(code);
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (base + index) + offset);
            index++;
        }
        headers.put(
                new String(codes, 0, index),
                international ? enabledValue : disabledValue);

        // Same transport and callback wrapper as searchByName, with a different request name.
        AppSession2.getInstance().sendKuTask(
                StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 415), (short) (SeedGenerator2.nextInt() ^ 26795)),
                headers,
                new ClientCallbacks(
                        this, listener));
    }
}
