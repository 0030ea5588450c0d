/*
 * Turns a completed transfer into a results list and a transfer request into a detail view.
 * completeTransfer applies the config source to the service, pulls an array out of that same
 * source, converts it with toList and hands the list to the presenter. requestTransfer builds a
 * ResultWrapper and opens the detail for s1.
 */
package app.ui;

import java.util.ArrayList;

public class StoryFetchCallback implements TransferCallback2 {

    public final SessionManager7 service;
    public final SearchResultsListener presenter;

    public StoryFetchCallback(SessionManager7 service, SearchResultsListener presenter) {
        this.service = service;
        this.presenter = presenter;
    }

    @Override
    public void completeTransfer(String s, boolean b, ConfigSource source) {
        short key = (short) (SeedGenerator2.nextInt() ^ 0x6a93);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            codes[count] = transform.encode(key + key + key + count + transform.decode(code));
            count++;
        }
        // The config is applied before the array is read, always with a short of 0. The string s
        // is not used.
        SessionManager7.applyConfig(service, new String(codes, 0, count), b, (short) 0, source);
        short arrayKey = (short) (RandomSource.nextInt() ^ 0xffff9597);
        int[] arrayCodes = new int["".length()];
        CharCursor arrayCursor = new CharCursor("");
        int arrayCount = 0;
        while (arrayCursor.hasNext()) {
            int code = arrayCursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            arrayCodes[arrayCount] = transform.encode(transform.decode(code) - (arrayKey + arrayKey + arrayCount));
            arrayCount++;
        }
        ArrayList result = SessionManager7.toList(service, source.getArray(new String(arrayCodes, 0, arrayCount)));
        presenter.onResultsLoaded(result);
    }

    @Override
    public void requestTransfer(String s, ConfigSource source, String s1, String s2) {

        ResultWrapper info = SessionManager7.buildResult(service, s, s1, source, s2);

        // s1 goes both into buildResult and to onOpenDetail.
        presenter.onOpenDetail(s1, info);
    }
}
