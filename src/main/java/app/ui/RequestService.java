package app.ui;

import java.math.BigDecimal;

/**
 * The payment and top-up calls of a signed-in session. Each call puts its parameters into the
 * headers, sends them through the session and lets a processor pass the answer to the listener.
 */
public class RequestService extends BaseHandler {
    // Operation names and parameter keys agreed with the server stand-in.
    private static final String OP_TOKEN = "token";
    private static final String OP_SHIPPING = "shipping";
    private static final String OP_SESSION = "session";
    private static final String OP_ADDRESS = "address";
    private static final String OP_PRICE = "price";
    private static final String OP_PROFILE = "scheduleProfile";
    private static final String OP_CHECKOUT = "scheduleCheckout";
    private static final String OP_TOP_UP_MODE = "topUpMode";
    private static final String OP_DELETE_TOP_UP = "topUpDelete";
    private static final String OP_PRODUCT_DETAIL = "productDetail";
    private static final String OP_REFUND = "refund";
    private static final String OP_AMOUNT = "amount";
    private static final String OP_PAYMENT = "payment";
    private static final String KEY_ID = "id";
    private static final String KEY_VALUE = "value";
    private static final String KEY_REFERENCE = "reference";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_AMOUNT = "amount";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_CODE = "code";
    private static final String KEY_MODE = "mode";
    private static final String KEY_RESULT = "result";
    private static final String OP_DISABLE_TOP_UP = "topUpDisable";
    private static final String OP_STANDING_ORDER = "standingOrder";
    private static final String KEY_TYPE = "type";
    // The server's app configuration, kept among the attributes shared by all services.
    private static final String ATTR_APP_CONFIG = "appConfig";

    private static RequestService instance;

    private AccountList cart;
    private ProfileStore order;

    public static RequestService getInstance() {
        if (instance == null) {
            instance = new RequestService();
        }
        return instance;
    }

    public static AccountList getCart(RequestService service) {
        return service.cart;
    }

    public static void setCart(RequestService service, AccountList cart) {
        service.cart = cart;
    }

    public static void refreshCart(RequestService service, AccountList cart) {
        service.cart = cart;
    }

    public static ProfileStore getOrder(RequestService service) {
        return service.order;
    }

    public static void setOrder(RequestService service, ProfileStore order) {
        service.order = order;
    }

    /** Starts a new flow: forgets the parameters, basket and order of the previous one. */
    public void initialize() {
        headers.clear();
        cart = null;
        order = null;
    }

    public AppSettings getSettings() {
        return getServerInfo();
    }

    public Object getCachedResponse(String key) {
        return attributes.get(key);
    }

    public Object getValue(String key) {
        return attributes.get(key);
    }

    public Object getValue(String key, Object fallback) {
        Object value = attributes.get(key);
        return value == null ? fallback : value;
    }

    public String getString(String key) {
        Object value = attributes.get(key);
        return value == null ? null : value.toString();
    }

    public void putValue(String key, Object value) {
        attributes.put(key, value);
    }

    public void putData(String key, Object value) {
        attributes.put(key, value);
    }

    public void putFlag(String key, boolean value) {
        attributes.put(key, value);
    }

    public void clearAttribute(String key) {
        attributes.remove(key);
    }

    public void removeAttribute(String key) {
        attributes.remove(key);
    }

    public void storeValue(String key, Object value) {
        putStored(key, value);
    }

    public ServerResponse getAccount() {
        return (ServerResponse) getAttribute(ATTR_APP_CONFIG);
    }

    public ServerResponse getConfig() {
        return getAccount();
    }

    public void requestToken(String code, ResponseCallback12 listener) {
        headers.clear();
        headers.put(KEY_CODE, code);
        AppSession2.getInstance().sendKuTask(OP_TOKEN, headers, new SessionCallback12(this, listener));
    }

    public void requestShipping(String id, String value, DataListener listener) {
        headers.clear();
        headers.put(KEY_ID, id);
        headers.put(KEY_VALUE, value);
        AppSession2.getInstance().sendKuTask(OP_SHIPPING, headers, new CachingRequestSender(this, listener));
    }

    public void requestSession(RequestCallback4 listener) {
        AppSession2.getInstance().sendKuTask(OP_SESSION, null, new ServiceCallbackAdapter4(this, listener));
    }

    public void requestAddress(String id, ResponseCallback8 listener) {
        headers.clear();
        headers.put(KEY_ID, id);
        AppSession2.getInstance().sendKuTask(OP_ADDRESS, headers, new TransferCallback3(this, listener));
    }

    public void loadDetails(String id, ResponseCallback8 listener) {
        requestAddress(id, listener);
    }

    public void loadProfile(String id, String value, DataListener listener) {
        requestShipping(id, value, listener);
    }

    /** Sends a standing order as the record now stands (its type says whether it is set up or cancelled). */
    public void submitRecord(PaymentRecord2 record, String code, ResultListener29 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, record.getToken());
        headers.put(KEY_REFERENCE, record.getReference());
        headers.put(KEY_TYPE, record.getType());
        headers.put(KEY_CODE, code);
        AppSession2.getInstance().sendKuTask(OP_STANDING_ORDER, headers, new ContactRequestSender(this, listener));
    }

    public void disableTopUp(PaymentRecord2 topUp, ResultListener29 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, topUp.getToken());
        AppSession2.getInstance().sendKuTask(OP_DISABLE_TOP_UP, headers, new ContactRequestSender(this, listener));
    }

    public void requestPrice(String id, String reference, BigDecimal amount, LoadCallback3 listener) {
        headers.clear();
        headers.put(KEY_ID, id);
        headers.put(KEY_REFERENCE, reference);
        headers.put(KEY_AMOUNT, amount.toPlainString());
        AppSession2.getInstance().sendKuTask(OP_PRICE, headers, new SessionCallback8(this, listener));
    }

    public void requestProfile(PaymentRecord2 record, ResultListener12 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, record.getToken());
        AppSession2.getInstance().sendKuTask(OP_PROFILE, headers, new ResponseListener9(this, listener));
    }

    public void requestCheckout(PaymentRecord2 record, String code, ResultListener29 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, record.getToken());
        headers.put(KEY_CODE, code);
        AppSession2.getInstance().sendKuTask(OP_CHECKOUT, headers, new ContactRequestSender(this, listener));
    }

    public void changeTopUpMode(String token, String mode, ResultListener29 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, token);
        headers.put(KEY_MODE, mode);
        AppSession2.getInstance().sendKuTask(OP_TOP_UP_MODE, headers, new ContactRequestSender(this, listener));
    }

    public void deleteTopUp(PaymentRecord2 topUp, String code, ResultListener29 listener) {
        headers.clear();
        headers.put(KEY_TOKEN, topUp.getToken());
        headers.put(KEY_CODE, code);
        AppSession2.getInstance().sendKuTask(OP_DELETE_TOP_UP, headers, new ContactRequestSender(this, listener));
    }

    // The top-up screen sends the account the money comes from; its number goes as the code.
    public void requestProductDetail(String reference, ProductInfo product, ResultListener7 listener, AccountDetails2 account) {
        requestProductDetail(reference, product, listener, account != null ? account.getAccountNumber() : null);
    }

    public void requestProductDetail(String reference, ProductInfo product, ResultListener7 listener, String code) {
        headers.clear();
        headers.put(KEY_REFERENCE, reference);
        headers.put(KEY_ID, product.getName());
        headers.put(KEY_CODE, code);
        AppSession2.getInstance().sendKuTask(OP_PRODUCT_DETAIL, headers, new ResponseListenerAdapter(this, listener));
    }

    public void requestRefund(String reference, PinCallback listener) {
        headers.clear();
        headers.put(KEY_REFERENCE, reference);
        AppSession2.getInstance().sendKuTask(OP_REFUND, headers, new ProxyCallback(this, listener));
    }

    public void requestAmount(BigDecimal amount, String reference, PageEditorListener listener) {
        headers.clear();
        headers.put(KEY_AMOUNT, amount.toPlainString());
        headers.put(KEY_REFERENCE, reference);
        AppSession2.getInstance().sendKuTask(OP_AMOUNT, headers, new ServiceCallbackAdapter5(this, listener));
    }

    public void requestPayment(String result, String transactionId, ReplyCallback listener) {
        headers.clear();
        headers.put(KEY_RESULT, result);
        headers.put(KEY_ID, transactionId);
        AppSession2.getInstance().sendKuTask(OP_PAYMENT, headers, new StoreWriter(this, listener));
    }

    public static ResultWrapper sendFlagged(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedA(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedC(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedD(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedH(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedJ(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedN(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedS(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedW(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedX(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendFlaggedY(RequestService service, String name, boolean success, short status, ConfigSource source) {
        return service.buildResponse(name, success, status, source);
    }

    public static ResultWrapper sendWithToken(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenA(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenB(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenC(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenD(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenE(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenF(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenG(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenI(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenJ(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }

    public static ResultWrapper sendWithTokenL(RequestService service, String name, String message, ConfigSource source, String detail) {
        return service.createNotice(name, message, source, detail);
    }
}
