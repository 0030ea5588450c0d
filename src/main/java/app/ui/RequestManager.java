/*
 * Provides one shared request handler. Two static helpers forward to createNotice and
 * buildResponse on a given instance. postKeyValue fills the inherited headers map with one entry
 * and sends it through AppSession2 with an adapter that relays the result to the caller.
 */
package app.ui;

import java.util.HashMap;

public class RequestManager extends BaseHandler {



    private static RequestManager ourInstance;



    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static RequestManager getInstance() {

        if (ourInstance == null) {

            ourInstance = new RequestManager();

        }



        return ourInstance;

    }



    /**
     * Forwards to createNotice with the arguments in the same order.
     */
    public static ResultWrapper submitWithToken(RequestManager requestManager, String action, String datagram, ConfigSource fareASPSP, String valueRef){

        return requestManager.createNotice(action, datagram, fareASPSP, valueRef);

    }



    /**
     * Forwards to buildResponse with the arguments in the same order.
     */
    public static ResultWrapper submitWithFlag(RequestManager requestManager, String action, boolean flag, short device, ConfigSource fareASPSP){

        return requestManager.buildResponse(action, flag, device, fareASPSP);

    }



    public void postKeyValue(String key, ResponseCallback11 callback){

        // headers is shared by every call, so clearing it drops entries from earlier requests and
        // only this key is sent.
        headers.clear();

        headers.put(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff82b4)), key);



        AppSession2 session = AppSession2.getInstance();

        // params refers to the same map as headers, not a copy.
        HashMap<String, String> params = headers;

        // The adapter gets both this manager and the callback so the session result can be
        // relayed.
        SessionCallbackAdapter adapter = new SessionCallbackAdapter(this, callback);

        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2f40);

        int[] chars = new int["".length()];

        CodePointReader reader = new CodePointReader("");

        int length = 0;

        while (reader.hasNext()) {

            int c = reader.next();

            CharMapper mapper = CharMapper.of(c);

            // The task name subtracts twice the seed plus the index from each code point.
            chars[length] = mapper.fromValue(mapper.toValue(c) - (seed + seed + length));

            length++;

        }

        session.sendKuTask(new String(chars, 0, length), params, adapter);



    }

}
