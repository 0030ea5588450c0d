/*
 * Keeps one lazily created session that stores login flags, credentials, a token and a cached
 * PaymentRecord in the attribute map inherited from BaseHandler, and sends named tasks through the
 * AppSession2 singleton. Most request methods follow one path: clear the shared headers map, put
 * their parameters under keys computed at runtime, wrap the caller's callback in a handler object
 * bound to this session, then pass the task name, headers and handler to sendKuTask. Because
 * headers is one shared map and those methods clear it first, each such request replaces the
 * previous request's headers. runWhenReady does not clear headers, and subscribe sends null
 * instead. Many static methods take the instance as their first argument and only forward to an
 * instance member, so callers can reach private members such as dispatch and buildRequest.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ApiSession extends BaseHandler{

    /**
     * Starts null and is set through assignHandler or applyHandler; while it is non-null,
     * runWhenReady calls back at once instead of sending a task.
     */
    private ConsentFlags handler = null;

    /**
     * A null record is ignored. An unflagged record has its first account sent to AccountViews and
     * then recorded as its selected account; a flagged record is passed to
     * AccountViews.notifyIfError instead.
     */
    private void dispatch(PaymentRecord accountRequest) {
        if (accountRequest == null) {
            return;
        }

        if (!UserHelper.isFlagged(accountRequest )){
            AccountDetail account = UserHelper.getFirstAccount( accountRequest );
            AccountViews.sendAccount(account);
            UserHelper.setSelectedAccount(accountRequest, account);
        } else {

            AccountViews.notifyIfError(accountRequest);
        }
    }

    private static ApiSession instance;
    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static ApiSession getInstance() {

        if(instance == null){
            instance = new ApiSession();
        }
        return instance;
    }


    private void setHandler(ConsentFlags handler) {
        this.handler = handler;
    }


    /**
     * Null input returns null, not an empty list; otherwise each of the length() elements is
     * wrapped in an AccountSummary in index order, so an array of 3 gives a list of 3 summaries
     * for indexes 0, 1 and 2.
     */
    private List<AccountSummary> toSummaryList(DataArray accounts)  {
        if(accounts == null){
            return null;
        }

        List<AccountSummary> list = new ArrayList<AccountSummary>();
        int count = accounts.length();
        for (int i = 0; i < count; i++) {
            list.add(new AccountSummary( accounts.get(i)));
        }
        return list;
    }


    /**
     * Fills a new PaymentRecord from four entries of dc: one array passed to readHistory and three
     * strings for currency, note and date. It then stores the record in the attribute map through
     * cacheRequest.
     */
    private void buildRequest(ConfigSource dc) {
        PaymentRecord pr = new PaymentRecord();

        pr.readHistory( dc.getArray(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0x653b))));
        pr.setCurrency( dc.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffaae7))));
        pr.setNote( dc.getString(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffea0a), (short) (RandomSource.nextInt() ^ 0xffffbd83))));

        // decode the key
        short base = (short) (RandomSource.nextInt() ^ 0xffff95f8);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffa252);
        // The array is sized by the literal's char count, and only its first n entries are used
        // when the String is built.
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        // Each code point is turned into its codec value plus base, its position n and offset,
        // then converted back. So position 0 is shifted by base + offset, and position 1 by base +
        // offset + 1.
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(base + n + codec.toValue(c) + offset);
            n++;
        }
        pr.setDate( dc.getString(new String(chars, 0, n)));

        this.cacheRequest(pr);
    }

    /**
     * Static forwarder that builds and caches a PaymentRecord from dc on the given instance.
     */
    public static void submit(ApiSession instance, ConfigSource dc) {
        instance.buildRequest( dc);
    }

    /**
     * Writes the field directly rather than through setHandler, and returns the same handler so
     * the caller can use it inline.
     */
    public static ConsentFlags assignHandler(ApiSession instance, ConsentFlags handler) {
        instance.handler = handler;
        return handler;
    }

    public static void dispatchRequest(ApiSession instance, PaymentRecord accountRequest) {
        instance.dispatch( accountRequest);
    }

    public static ConsentFlags getHandler(ApiSession instance) {
        return instance.handler;
    }

    public static void applyHandler(ApiSession instance, ConsentFlags handler) {
        instance.setHandler( handler);
    }



    /**
     * Raw List return; it is null when accounts is null.
     */
    public static List toList(ApiSession instance, DataArray accounts) {
        return instance.toSummaryList( accounts);
    }

    /**
     * This method and the eight after it differ only in name. Each passes its four arguments
     * unchanged to createNotice on the given instance and returns that ResultWrapper.
     */
    public static ResultWrapper execute(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper fetch(ApiSession instance, String _e, String _t, ConfigSource _d, String _ty) {
        return instance.createNotice( _e, _t, _d, _ty);
    }

    public static ResultWrapper invoke(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper perform(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper process(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper publish(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper retrieve(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper update(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    public static ResultWrapper publishIssue(ApiSession instance, String r, String desc, ConfigSource dc, String taskType) {
        return instance.createNotice( r, desc, dc, taskType);
    }

    /**
     * The cast throws ClassCastException if the stored value under the computed key is not a
     * PaymentRecord.
     */
    public PaymentRecord getCachedRequest(){
        return (PaymentRecord) super.attributes.get(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7ec6)));
    }

    public void onStateChanged(PermissionHistoryListener listener) {
    }


    /**
     * Deletes one entry, under a computed key, straight from the inherited attributes map.
     */
    public void removeSession() {
        super.attributes.remove(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x640f)));
    }


    /**
     * Unlike the other task senders, this one passes null headers; the callback is wrapped in a
     * WalletRequestHandler bound to this session.
     */
    public void subscribe(final ListDetailCallback callback) {

        AppSession2 kc = AppSession2.getInstance();
        WalletRequestHandler rt = new WalletRequestHandler(this, callback);

        // decode the task name
        short base = (short) (SeedGenerator.seedInt() ^ 0xffff96df);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // This variant has no offset: the codec value is raised by base plus position n.
            chars[n] = codec.fromValue(base + n + codec.toValue(c));
            n++;
        }

        kc.sendKuTask(new String(chars, 0, n),null, rt);
    }

    /**
     * Saves data as an attribute under a key built as value + base + n + offset, with its own base
     * and offset.
     */
    public void storeValue(String data) {
        // decode the key
        short base = (short) (RandomSource.nextInt() ^ 0xffff81e7);
        short offset = (short) (RandomSource.nextInt() ^ 0xffff877f);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(base + n + codec.toValue(c) + offset);
            n++;
        }
        setAttribute(new String(chars, 0, n), data);
    }


    public ConsentFlags getCurrentHandler() {
        return handler;
    }

    /**
     * Stores the record straight into attributes, not through setAttribute, under a key built by
     * subtraction: value − (base + n) − offset.
     */
    public void cacheRequest(PaymentRecord request){
        // decode the key
        short base = (short) (SeedGenerator2.nextInt() ^ 0x3767);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x5f2);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(codec.toValue(c) - (base + n) - offset);
            n++;
        }
        super.attributes.put(new String(chars, 0, n), request);
    }
    /**
     * If a handler is already set, onFinished runs synchronously and nothing is sent. Otherwise a
     * task goes out with whatever headers currently hold, because this method does not clear them,
     * and the callback is wrapped in a ListenerAdapter.
     */
    public void runWhenReady(final PageCallback cb) {

        if (handler != null) {
            cb.onFinished();
            return;
        }
        AppSession2 kc = AppSession2.getInstance();
        ListenerAdapter rt = new ListenerAdapter(this, cb);
        kc.sendKuTask(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1c0)), headers, rt);
    }

    public String getSessionToken(){

        // The cast is to String; the result is null when the attribute is absent.
        return (String) getAttribute(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x4773)));
    }

    /**
     * Always stores whether value is non-blank as a Boolean flag, but stores the value itself only
     * when it is non-blank. A blank value therefore leaves any value stored earlier in place.
     */
    public void saveCredentials(String value){
        final boolean authed = !AppUtils2.isBlank(value);
        setAttribute(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x4d10)), authed);
        if(authed) {
            setAttribute(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x7682)), value);
        }
    }

    /**
     * Clears headers, puts token under one computed key, and sends a task whose name comes from a
     * second loop; the callback is wrapped in ServiceCallback2.
     */
    public void updateProfile(final ResponseListener5 callback, final String token) {

        headers.clear();

        // decode the key
        short base = (short) (SeedGenerator.seedInt() ^ 0xffffc4ef);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa758);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // Key variant: value − (base + n) + offset.
            chars[n] = codec.fromValue(codec.toValue(c) - (base + n) + offset);
            n++;
        }
        headers.put(new String(chars, 0, n), token);

        AppSession2 kc = AppSession2.getInstance();
        ServiceCallback2 rt = new ServiceCallback2(this, callback);

        // decode the task name
        short taskBase = (short) (RandomSource.nextInt() ^ 0xffffdfeb);
        short taskOffset = (short) (RandomSource.nextInt() ^ 0xffffa8ea);
        int[] taskChars = new int["".length()];
        StringCursor taskCursor = new StringCursor("");
        int m = 0;
        while (taskCursor.hasNext()) {
            int c = taskCursor.next();
            CharCodec codec = CharCodec.of(c);
            // Task-name variant: value + taskBase + m − taskOffset, where m is the position.
            taskChars[m] = codec.fromValue(taskBase + m + codec.toValue(c) - taskOffset);
            m++;
        }

        kc.sendKuTask(new String(taskChars, 0, m), headers, rt);
    }

    public void setLoggedIn(boolean value){
        // Stores the boolean, autoboxed, under a computed attribute key.
        setAttribute(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x880)), value);
    }

    /**
     * Puts email and password under two computed keys after clearing headers. Unlike signIn and
     * changeEmail, the password is put whether or not it is blank. The callback is wrapped in
     * ActionHandler4.
     */
    public void register(final String email, final String password, final ResultListener9 callback) {

        headers.clear();

        // decode the key
        short base = (short) (RandomSource2.nextRandomInt() ^ 0x4d67);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x249a);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(base + n + codec.toValue(c) + offset);
            n++;
        }
        headers.put(new String(chars, 0, n), email);
        headers.put(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x3ce0), (short) (RandomSource2.nextRandomInt() ^ 0x4ccc)), password);

        AppSession2 kc = AppSession2.getInstance();
        ActionHandler4 rt = new ActionHandler4(this, callback);

        kc.sendKuTask(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe658), (short) (SeedGenerator.seedInt() ^ 0xfffffca8)), headers, rt);
    }


    /**
     * Sends the verification code as the only header, with the callback wrapped in
     * MessageCallbackHandler.
     */
    public void verifyCode(final String verificationCode, final ApiCallback callback) {

        headers.clear();


        headers.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x1ad6), (short) (RandomSource2.nextRandomInt() ^ 0x2a94)), verificationCode);


        AppSession2 kc = AppSession2.getInstance();
        MessageCallbackHandler rt = new MessageCallbackHandler(this, callback);

        // decode the task name
        short base = (short) (SeedGenerator.seedInt() ^ 0xffffb29a);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa9c3);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // Task-name variant: value + base + n + offset.
            chars[n] = codec.fromValue(base + n + codec.toValue(c) + offset);
            n++;
        }

        kc.sendKuTask(new String(chars, 0, n), headers, rt);
    }


    /**
     * An absent attribute yields false. A present one is unboxed as a Boolean, so any other stored
     * type throws ClassCastException.
     */
    public boolean isLoggedIn(){
        // decode the key
        short base = (short) (RandomSource.nextInt() ^ 0xffffa1af);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // Key variant: value − (base + n), with no offset.
            chars[n] = codec.fromValue(codec.toValue(c) - (base + n));
            n++;
        }
        String key = new String(chars, 0, n);

        boolean authed = false;
        if(getAttribute( key)!=null){
            authed = (Boolean) getAttribute( key);
        }
        return authed;
    }

    public String getAccountName(){

        return (String) getAttribute(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x3e1b)));
    }

    /**
     * newEmail is always put in headers. confirmPassword is added only when it is non-null and
     * non-blank, so a blank confirmation sends the task without that header.
     */
    public void changeEmail(final String newEmail, final String confirmPassword, final ResponseListener4 callback) {

        headers.clear();

        // decode the key
        short base = (short) (SeedGenerator.seedInt() ^ 0xffff9f1a);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // Base is subtracted twice here: value − (2·base + n).
            chars[n] = codec.fromValue(codec.toValue(c) - (base + base + n));
            n++;
        }
        headers.put(new String(chars, 0, n), newEmail);

        if(confirmPassword != null && !AppUtils2.isBlank(confirmPassword)){
            headers.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0xd32)), confirmPassword);
        }


        AppSession2 kc = AppSession2.getInstance();
        RequestHandler5 rt = new RequestHandler5(this, callback);


        kc.sendKuTask(StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 0xd9b)), headers, rt);
    }

    /**
     * Sends the token as the only header, with the callback wrapped in ClientHandler.
     */
    public void fetchProfile(final String token, final MessageHandler3 callback) {

        headers.clear();
        headers.put(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x112b)), token);

        AppSession2 kc = AppSession2.getInstance();
        ClientHandler rt = new ClientHandler(this, callback);


        kc.sendKuTask(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x6886), (short) (RandomSource2.nextRandomInt() ^ 0x7e8a)), headers, rt);
    }

    /**
     * Reads a different flag the same way isLoggedIn does: an absent attribute gives false. Its
     * key is built as value − (base + n) + offset.
     */
    public boolean isRemembered(){
        // decode the key
        short base = (short) (SeedGenerator.seedInt() ^ 0xffff86a2);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffa83f);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(codec.toValue(c) - (base + n) + offset);
            n++;
        }
        String key = new String(chars, 0, n);

        boolean authed = false;
        if(getAttribute( key)!=null){
            authed = (Boolean) getAttribute( key);
        }
        return authed;
    }

    /**
     * Sets one flag attribute to false and another computed attribute to null. It does not touch
     * handler, headers or the cached request.
     */
    public void signOut(){

        setAttribute(StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffff91bc), (short) (RandomSource.nextInt() ^ 0xffff8413)), false);

        // decode the key
        short base = (short) (RandomSource2.nextRandomInt() ^ 0x4702);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0xfea);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(base + n + codec.toValue(c) - offset);
            n++;
        }
        setAttribute(new String(chars, 0, n), null);

    }

    /**
     * Sends the email as the only header, with the callback wrapped in ResponseHandler3.
     */
    public void requestReset(String email, final ShowcaseErrorListener callback) {

        headers.clear();


        headers.put(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffafca)), email);


        AppSession2 kc = AppSession2.getInstance();
        ResponseHandler3 rt = new ResponseHandler3(this, callback);

        // decode the task name
        short base = (short) (SeedGenerator.seedInt() ^ 0xffffbac6);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            // Base is added three times: value + 3·base + n.
            chars[n] = codec.fromValue(base + base + base + n + codec.toValue(c));
            n++;
        }

        kc.sendKuTask(new String(chars, 0, n), headers, rt);
    }

    /**
     * Email is always put in headers, and password only when it is non-null and non-blank. The
     * callback is wrapped in CallbackRelay2.
     */
    public void signIn(String email, String password, final StringResultListener callback) {

        headers.clear();

        // decode the key
        short base = (short) (RandomSource.nextInt() ^ 0xffffdf50);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffa180);
        int[] chars = new int["".length()];
        StringCursor cursor = new StringCursor("");
        int n = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            chars[n] = codec.fromValue(base + n + codec.toValue(c) - offset);
            n++;
        }
        headers.put(new String(chars, 0, n), email);


        if(password != null && !AppUtils2.isBlank(password)){
            headers.put(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffe741)), password);
        }


        AppSession2 kc = AppSession2.getInstance();
        CallbackRelay2 rt = new CallbackRelay2(this, callback);


        kc.sendKuTask(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2822)), headers, rt);
    }

}
