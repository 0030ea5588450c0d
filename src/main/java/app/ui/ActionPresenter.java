/*
 * Bridges a browse-list presenter to network and profile events. dispatch sends a request's URL
 * and parameters through the shared session and routes both callback kinds back into that same
 * request. onResponse and onEvent both first put the owner's view into its loading state. onEvent
 * then sets three attributes to true on the owner's request store, each under a name built at run
 * time, and finally asks the owner for a page using its cached key and a built page key. All state
 * comes from the owner, reached through static accessors on BrowseListPresenter.
 */
package app.ui;

public class ActionPresenter implements ResponseCallback8 {

    /**
     * Presenter whose view, store and cached key every callback reads; it is fixed at
     * construction.
     */
    public final BrowseListPresenter owner;

    public ActionPresenter(BrowseListPresenter owner) {
        this.owner = owner;

    }

    /** Sends the request's call and hands the answer back to the request, which relays it to its handler. */
    public void dispatch(ActionRequest request) {
        // The anonymous callback captures request, so each dispatch answers only the request it
        // was given.
        AppSession2.getInstance().sendTask(request.getUrl(), request.getParams(), new TransferCallback2() {
            @Override
            public void completeTransfer(String operation, boolean success, ConfigSource answer) {
                // Completion passes on only the success flag and the answer; the operation name is
                // not forwarded.
                request.deliverResult(success, answer);
            }

            @Override
            public void requestTransfer(String operation, ConfigSource answer, String message, String code) {
                // The order changes when passed on: message and code move ahead of the answer.
                request.sendRequest(operation, message, code, answer);
            }
        });
    }

    @Override
    public void onResponse(String key, ResultWrapper wrapper) {
        // Key and wrapper are ignored; the only effect is the loading state.
        BrowseListPresenter.getView(owner).onLoading();
    }

    @Override
    public void onEvent(ProfileStore profile) {
        BrowseListPresenter.getView(owner).onLoading();
        RequestService request = BrowseListPresenter.getStore(owner);
        Boolean value = true;
        // Two seed-derived keys drive the name; each code point becomes keyA + index + code -
        // keyB. For example, keyA=5 and keyB=2 turn code 100 at index 1 into 104.
        short keyA = (short) (SeedGenerator.seedInt()^0xffffcd7c);
        short keyB = (short) (SeedGenerator.seedInt()^0xffff8ef9);
        // The array has one slot per source character, and length counts the slots filled before
        // the String is built from them.
        int[] codes = new int["".length()];
        CharSource reader = new CharSource("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[length] = codec.fromCode(keyA + length + codec.toCode(c) - keyB);
            length++;
        }
        String requestMethod = new String(codes, 0, length);
        request.setAttribute(requestMethod, value);
        RequestService request2 = BrowseListPresenter.getStore(owner);
        // The second attribute name comes from StringDecryptor with its own seed-derived key and
        // takes the same true value.
        request2.setAttribute(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt()^0xffffb21b)), value);
        RequestService request3 = BrowseListPresenter.getStore(owner);
        short keyC = (short) (RandomSource2.nextRandomInt() ^ 0x16fa);
        int[] codes2 = new int["".length()];
        CharSource reader2 = new CharSource("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int c = reader2.next();
            CharCodec codec = CharCodec.forChar(c);
            // Here the shift is three times keyC plus the index: with keyC=2, code 65 at index 0
            // becomes 71.
            codes2[length2] = codec.fromCode(keyC + keyC + keyC + length2 + codec.toCode(c));
            length2++;
        }
        String requestMethod2 = new String(codes2, 0, length2);
        request3.setAttribute(requestMethod2, value);
        BrowseListPresenter wrapper = owner;
        String cachedKey = BrowseListPresenter.getCachedKey(wrapper);
        short keyD = (short) (RandomSource.nextInt() ^ 0xfffff260);
        int[] codes3 = new int["".length()];
        CharSource reader3 = new CharSource("");
        int length3 = 0;
        while (reader3.hasNext()) {
            int c = reader3.next();
            CharCodec codec = CharCodec.forChar(c);
            // This shift subtracts twice keyD plus the index: with keyD=1, code 70 at index 2
            // becomes 66.
            codes3[length3] = codec.fromCode(codec.toCode(c) - (keyD + keyD + length3));
            length3++;
        }
        String pageKey = new String(codes3, 0, length3);
        // The page request runs last, after all three attributes are set on the store.
        BrowseListPresenter.requestPage(wrapper, cachedKey, pageKey);
        
    }
}
