/*
 * Lazily created shared client that reuses the headers it inherits from BaseHandler. fetchData
 * sends a task through the app session, passing those headers and a ListLoader that wraps the
 * caller's listener. The static helpers forward to inherited builder methods so that other classes
 * can reach them through a given instance.
 */
package app.ui;

import java.util.HashMap;

public class ServiceClient extends BaseHandler {

    private static ServiceClient instance = null;

    public static ServiceClient getInstance() {
        // The instance is created on first use and reused afterwards; there is no locking around
        // this check.
        if (instance == null) {
            instance = new ServiceClient();
        }

        return instance;
    }

    public void fetchData(final ListCallback2 listener) {
        AppSession2 session = AppSession2.getInstance();
        HashMap<String, String> requestHeaders = this.headers;
        ListLoader loader = new ListLoader(this, listener);
        // The task name is built from the literal, each character shifted by three times the seed
        // plus its index.
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x40fa);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.fromCode(seed + seed + seed + index + mapper.toCode(ch));
            index++;
        }
        session.sendTask(new String(codes, 0, index), requestHeaders, loader);
    }

    /**
     * Static forwarders to createNotice and buildResponse on the given instance; they return that
     * method's ResultWrapper unchanged.
     */
    public static ResultWrapper request(ServiceClient serviceClient, String uri, String requestType, ConfigSource jsonObject, String info2) {
        return serviceClient.createNotice(uri, requestType, jsonObject, info2);
    }

    public static ResultWrapper requestWithFlag(ServiceClient serviceClient, String uri, boolean isFinal, short requestCode, ConfigSource jsonObject) {
        return serviceClient.buildResponse(uri, isFinal, requestCode, jsonObject);
    }
}
