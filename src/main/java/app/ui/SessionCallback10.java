/*
 * Transfer callback for a RequestCache. On success it runs a remote query, takes a MediaCollection
 * from the cache's attributes, attaches the handler to it, saves it and passes it to the
 * navigator. On failure it submits the record and reports the result to the navigator.
 */
package app.ui;

import java.util.HashMap;

public class SessionCallback10 implements TransferCallback2 {

    public final RequestCache owner;
    public final ResultCallback38 navigator;

    public SessionCallback10(RequestCache owner, ResultCallback38 navigator) {
        this.owner = owner;
        this.navigator = navigator;
    }

    @Override
    public void completeTransfer(String enableSize2allValidation, boolean allowSFA, ConfigSource nativeHandler) {
        RequestCache.queryRemote(this.owner, StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffff8907)), allowSFA, (short) 0, nativeHandler);

        RequestCache cache = this.owner;
        // The cache is read as a BaseHandler to reach its attribute map.
        HashMap<Object, Object> attributes = ((BaseHandler) cache).attributes;
        // The attribute key is built by shifting code points back by twice key plus their
        // position.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffff81b0);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + index));
            index++;
        }
        // This must come before the get calls below, which read the collection stored here.
        RequestCache.setCurrentCollection(cache, (MediaCollection) attributes.get(new String(codes, 0, index)));
        // The collection's owner becomes an ItemIndex wrapping the same handler given to the
        // remote query.
        RequestCache.getCurrentCollection(this.owner).setOwner(new ItemIndex(nativeHandler));
        RequestCache.saveCollection(this.owner, RequestCache.getCurrentCollection(this.owner));
        navigator.onResult(RequestCache.getCurrentCollection(this.owner));
    }

    @Override
    public void requestTransfer(String headline, ConfigSource type, String resultSize, String response) {

        // The record is submitted first, and its returned ResultWrapper travels with resultSize to
        // the navigator's failure path.
        ResultWrapper exception = RequestCache.submitRecord(this.owner, headline, resultSize, type, response);
        navigator.onFailure(resultSize, exception);

    }
}
