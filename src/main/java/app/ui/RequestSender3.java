package app.ui;

import java.util.HashMap;

public class RequestSender3 extends BaseHandler {

    private static RequestSender3 instance;

    public static ResultWrapper postForm(RequestSender3 sender3, String spentAt, String departm, ConfigSource response, String propertyId) { return sender3.createNotice(spentAt, departm, response, propertyId); }

    public static ResultWrapper postWithFlags(RequestSender3 sender3, String departm, boolean registered, short scope, ConfigSource response) { return sender3.buildResponse(departm, registered, scope, response); }

    public static RequestSender3 getInstance() {

        if (instance == null) {
            instance = new RequestSender3();
        }
        return instance;
    }

    public void sendRequest(StatusCallback5 callback, String recentTxs) {

        this.headers.clear();

        this.headers.put(StringDecryptor.decryptMask("",(short) (TextSeed.value() ^ 0x67e), (short) (TextSeed.value() ^ 0x3587)), recentTxs);

        if(AppSession2.getInstance() != null) {
            AppSession2 session = AppSession2.getInstance();
            HashMap<String, String> params = this.headers;
            AccountRequestCallback requestCallback = new AccountRequestCallback(this, callback);
            session.sendKuTask(StringDecryptor.decryptOrAnd("",(short) (CodeSeed.value() ^ 0xfffffc6a), (short) (CodeSeed.value() ^ 0xfffff11f)), params, requestCallback);
        }

    }
}
