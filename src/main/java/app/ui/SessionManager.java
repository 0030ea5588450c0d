/*
 * Holds the signed-in user and session for the app and sends its account requests. State lives in
 * three places: the currentUser and currentSession fields, the inherited attributes map (user,
 * session parts, flags) keyed by strings computed at each call, and the persistent store reached
 * through putStored and getStoredOrDefault. Request methods clear and refill the inherited headers
 * map, then hand a path, headers and a callback adapter wrapping this manager and the caller's
 * listener to AppSession2.sendKuTask. The static methods taking a manager only forward to its
 * members. handleLogin compares the server's summary with the stored one to choose between reusing
 * the cached configuration and sending a fresh login request.
 */
package app.ui;

public class SessionManager extends BaseHandler {

    /**
     * Written by setUser and by resolveAndNotify when a stored user is found; storeUser does not
     * touch it, so getUser and loadUser can disagree.
     */
    private AccountList currentUser = null;
    /**
     * Only setSession writes this; cacheSessionData fills attributes but leaves this field
     * unchanged.
     */
    private ResultLists currentSession = null;
    /**
     * Built on the first getInstance call and reused by later calls.
     */
    private static SessionManager instance = null;
    /**
     * Exposed only through getListeners; nothing in this class adds to or reads it.
     */
    private final ItemSource<ConfigSource> pendingTasks = new ItemConverter();

    /**
     * Builds a response for the key, then compares the key with a string derived from a fixed
     * source; only on a match does the response get the key as its title and a ConfigLoader2 get
     * built on the config.
     */
    private void checkKeyAndReport(final String key, boolean force,
                                   final ConfigSource config) {
        headers.clear();
        // Mode 0 and the call come before the comparison, so a response is built for every key,
        // matching or not, after headers were emptied.
        ResultWrapper response = super.buildResponse(key, force, (short) 0, config);
        final short seed = (short)(SeedGenerator.seedInt() ^ 0xFFFFEFBD);
        final int[] keyChars = new int["".length()];
        final CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            final int codePoint = keyReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Each code point moves up by twice the seed plus its position: seed 3, position 2,
            // index 40 gives fromIndex(48).
            keyChars[keyLength] = mapper.fromIndex(seed + seed + keyLength
                    + mapper.toIndex(codePoint));
            keyLength++;
        }
        if (key.equals(new String(keyChars, 0, keyLength))) {
            response.setTitle(key);
            // The instance is not kept, so any effect comes from its constructor alone.
            new ConfigLoader2(config);
        }
    }

    public static ResultWrapper updateFirst(SessionManager manager, final String key, String value,
                                            ConfigSource config, String extra) {
        // updateFirst, updateSecond, updateThird, updateFifth, updateSixth and buildResult pass
        // the same arguments unchanged to createNotice.
        return manager.createNotice(key, value, config, extra);
    }

    public static void storeUserStatic(SessionManager manager, AccountList customer) {
        manager.storeUser(customer);
    }

    private void addFlaggedItems(AccountList user) {
        // If nothing is stored under this key, ctx is null and the first primary account throws
        // NullPointerException; a user with no primary account returns without reading ctx.
        final ProfileData ctx =
                (ProfileData) super.attributes
                        .get(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x1D18)));
        for (final AccountDetail account : user.getAccounts()) {
            if (account.isPrimary()) {
                // Only primary accounts contribute, each as its amount's toString text;
                // non-primary ones are skipped.
                ctx.getHandler().addEntry(new StringBuilder().append(account.
                        getAmount().toString()).toString());
            }
        }
    }

    public static ResultWrapper updateSecond(SessionManager manager, final String key, String value,
                                             ConfigSource config, String extra) {
        return manager.createNotice(key, value, config, extra);
    }

    public static ItemSource getListeners(SessionManager manager) {
        // Returns the live converter, not a copy, as a raw ItemSource.
        return manager.pendingTasks;
    }

    /**
     * Stores the session and five of its parts (pairs, contacts, items, tokens, links) in
     * attributes, each under its own key; a later put under an equal key replaces the earlier
     * value.
     */
    private void cacheSessionData(final ResultLists session) {
        final short sessionSeed = (short)(SeedGenerator2.nextInt() ^ 0x3179);
        final short sessionOffset = (short)(SeedGenerator2.nextInt() ^ 0x7FC8);
        final int[] sessionChars = new int["".length()];
        final CodePointReader sessionReader = new CodePointReader("");
        int sessionLength = 0;
        while (sessionReader.hasNext()) {
            final int codePoint = sessionReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Key letters move down by seed plus position and then by the offset: seed 1, offset
            // 2, position 0, index 20 gives fromIndex(17).
            sessionChars[sessionLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (sessionSeed + sessionLength) - sessionOffset);
            sessionLength++;
        }
        super.attributes.put(new String(sessionChars, 0, sessionLength),
                session);

        super.attributes.put(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xFFFFE2EB),
                        (short)(SeedGenerator.seedInt() ^ 0xFFFFFC65)),
                session.getPairs());
        super.attributes.put(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x6AFB), (short)(SeedGenerator2.nextInt() ^ 0x132C)),
                session.getContacts());

        final short itemsSeed = (short)(SeedSource.nextRandomInt() ^ 0x2B6F);
        final short itemsOffset = (short)(SeedSource.nextRandomInt() ^ 0x7D43);
        final int[] itemsChars = new int["".length()];
        final CodePointReader itemsReader = new CodePointReader("");
        int itemsLength = 0;
        while (itemsReader.hasNext()) {
            final int codePoint = itemsReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Here the seed and position are added and the offset subtracted: seed 5, position 1,
            // index 20, offset 4 gives fromIndex(22).
            itemsChars[itemsLength] = mapper.fromIndex(itemsSeed + itemsLength
                    + mapper.toIndex(codePoint) - itemsOffset);
            itemsLength++;
        }
        super.attributes.put(new String(itemsChars, 0, itemsLength),
                session.getItems());

        final short tokensSeed = (short)(SeedGenerator2.nextInt() ^ 0x4136);
        final int[] tokensChars = new int["".length()];
        final CodePointReader tokensReader = new CodePointReader("");
        int tokensLength = 0;
        while (tokensReader.hasNext()) {
            final int codePoint = tokensReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Subtracts three times the seed plus position: seed 2, position 1, index 30 gives
            // fromIndex(23).
            tokensChars[tokensLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (tokensSeed + tokensSeed + tokensSeed + tokensLength));
            tokensLength++;
        }
        super.attributes.put(new String(tokensChars, 0, tokensLength),
                session.getTokens());

        final short linksSeed = (short)(SeedGenerator.seedInt() ^ 0xFFFF9FF9);
        final int[] linksChars = new int["".length()];
        final CodePointReader linksReader = new CodePointReader("");
        int linksLength = 0;
        while (linksReader.hasNext()) {
            final int codePoint = linksReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Adds three times the seed plus position: seed 1, position 2, index 10 gives
            // fromIndex(15).
            linksChars[linksLength] = mapper.fromIndex(linksSeed + linksSeed + linksSeed
                    + linksLength + mapper.toIndex(codePoint));
            linksLength++;
        }
        super.attributes.put(new String(linksChars, 0, linksLength),
                session.getLinks());
    }

    public static ResultWrapper applyResult(SessionManager manager, final String key,
                                                       boolean force, short mode, ConfigSource config) {
        // applyResult, createCall, notifyTransfer, recordEvent and recordTransferResult all pass
        // the same arguments unchanged to buildResponse.
        return manager.buildResponse(key, force, mode, config);
    }

    public static AccountList getUser(SessionManager manager) {
        // Reads the field, not attributes, so it is null until setUser or a cached
        // resolveAndNotify has run.
        return manager.currentUser;
    }

    public static ResultWrapper updateThird(SessionManager manager, final String key, String value,
                                            ConfigSource config, String extra) {
        return manager.createNotice(key, value, config, extra);
    }

    public static AccountList setUser(SessionManager manager, AccountList user) {
        // Returns the argument so the caller can assign and use it in one expression.
        manager.currentUser = user;
        return user;
    }

    public static void cacheSession(SessionManager manager, ResultLists session) {
        manager.cacheSessionData(session);
    }

    public static ResultWrapper updateFifth(SessionManager manager, final String key, String value,
                                            ConfigSource config, String extra) {
        return manager.createNotice(key, value, config, extra);
    }

    public static ResultWrapper createCall(SessionManager manager, final String key,
                                                        boolean force, short mode, ConfigSource config) {
        return manager.buildResponse(key, force, mode, config);
    }

    public static void applyFlags(SessionManager manager, AccountList user) {
        manager.addFlaggedItems(user);
    }

    public static ResultWrapper notifyTransfer(SessionManager manager, final String key,
                                                       boolean force, short mode, ConfigSource config) {
        return manager.buildResponse(key, force, mode, config);
    }

    public static ResultWrapper recordEvent(SessionManager manager, final String key,
                                                        boolean force, short mode, ConfigSource config) {
        return manager.buildResponse(key, force, mode, config);
    }

    public static ResultWrapper recordTransferResult(SessionManager manager, final String key,
                                                       boolean force, short mode, ConfigSource config) {
        return manager.buildResponse(key, force, mode, config);
    }

    public static ResultLists setSession(SessionManager manager, ResultLists session) {
        // Like setUser, only the field changes; attributes keep whatever cacheSessionData last
        // stored.
        manager.currentSession = session;
        return session;
    }

    public static ResultWrapper buildResult(SessionManager manager, final String key, String value,
                                             ConfigSource config, String extra) {
        return manager.createNotice(key, value, config, extra);
    }

    public static SessionManager getInstance() {
        // Later calls get this same instance, so every holder of it shares the fields and maps.
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private void storeUser(AccountList ps) {
        // Writes only to attributes; currentUser is left as it was.
        super.attributes.put(StringDecryptor.decryptShiftSub("", (short)(SeedGenerator2.nextInt()
                ^ 0x3BB7)), ps);
    }

    public static ResultWrapper updateSixth(SessionManager manager, final String key, String value,
                                            ConfigSource config, String extra) {
        return manager.createNotice(key, value, config, extra);
    }

    public static ResultLists getSession(SessionManager manager) {
        return manager.currentSession;
    }

    public ConfigSource getConfigSource() {
        // Never returns null: without stored data the caller gets a new ConfigSource built with no
        // arguments.
        ConfigSource result = this.loadStoredConfig();
        if (result == null)
            result = new ConfigSource();
        return result;
    }


    public void saveRegistration(final CallbackListener listener) {
        // headers is shared by all request methods, so clearing it here drops whatever an earlier
        // call put.
        headers.clear();
        final short nameSeed = (short)(RandomSource.nextInt() ^ 0xFFFFCB8B);
        final int[] nameChars = new int["".length()];
        final CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            final int codePoint = nameReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Header name letters move down by seed plus position: seed 4, position 1, index 50
            // gives fromIndex(45).
            nameChars[nameLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (nameSeed + nameLength));
            nameLength++;
        }
        final String headerName = new String(nameChars, 0, nameLength);
        final short valueSeed = (short)(SeedGenerator2.nextInt() ^ 0x224E);
        final int[] valueChars = new int["".length()];
        final CodePointReader valueReader = new CodePointReader("");
        int valueLength = 0;
        while (valueReader.hasNext()) {
            final int codePoint = valueReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Header value letters move up by twice the seed plus position: seed 4, position 1,
            // index 50 gives fromIndex(59).
            valueChars[valueLength] = mapper.fromIndex(valueSeed + valueSeed + valueLength
                    + mapper.toIndex(codePoint));
            valueLength++;
        }
        headers.put(headerName, new String(valueChars, 0, valueLength));
        // ScreenActionHandler receives both this manager and the caller's listener, so the reply
        // can reach either.
        AppSession2.getInstance().sendKuTask(StringDecryptor.decryptSubtract("",
                        (short)(SeedGenerator.seedInt() ^ 0xFFFFDC88),
                        (short)(SeedGenerator.seedInt() ^ 0xFFFF80B2)),
                headers, new ScreenActionHandler(this, listener));
    }

    public void sendConfigSource(final ConfigSource ml) {
        // String.valueOf turns a null argument into the text "null", which is then stored as is.
        final String value = String.valueOf(ml);
        this.putStored(StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt()
                ^ 0xFFFFD5A8), (short)(RandomSource.nextInt() ^ 0xFFFFA76D)), value);
    }

    public void requestWithCallback(final String value, final ResponseCallback5 callback) {
        // The only header is the caller's value under a computed name; the path below is computed
        // the same way as in saveRegistration's value.
        this.headers.clear();
        final short nameSeed = (short)(RandomSource.nextInt() ^ 0xFFFFA7ED);
        final int[] nameChars = new int["".length()];
        final CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            final int codePoint = nameReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            nameChars[nameLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (nameSeed + nameLength));
            nameLength++;
        }
        this.headers.put(new String(nameChars, 0, nameLength),
                value);
        final AppSession2 session = AppSession2.getInstance();
        // RequestBridge pairs this manager with the callback so the reply can reach the caller.
        final RequestBridge bridge = new RequestBridge(this, callback);
        final short pathSeed = (short)(SeedGenerator2.nextInt() ^ 0x6073);
        final int[] pathChars = new int["".length()];
        final CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            final int codePoint = pathReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            pathChars[pathLength] = mapper.fromIndex(pathSeed + pathSeed + pathLength
                    + mapper.toIndex(codePoint));
            pathLength++;
        }
        session.sendKuTask(new String(pathChars, 0, pathLength),
                this.headers, bridge);
    }

    public void fetchAsync(ResultListener35 listener) {
        // Headers are cleared but null is what gets sent, so this request carries no headers.
        headers.clear();
        final AppSession2 session = AppSession2.getInstance();
        final ApiCallAdapter adapter = new ApiCallAdapter(this, listener);
        final short pathSeed = (short)(SeedSource.nextRandomInt() ^ 0x4645);
        final short pathOffset = (short)(SeedSource.nextRandomInt() ^ 0x1A11);
        final int[] pathChars = new int["".length()];
        final CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            final int codePoint = pathReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            // Path letters move up by seed, offset and position: seed 2, offset 3, position 1,
            // index 10 gives fromIndex(16).
            pathChars[pathLength] = mapper.fromIndex(pathSeed + pathLength
                    + mapper.toIndex(codePoint) + pathOffset);
            pathLength++;
        }
        session.sendKuTask(new String(pathChars, 0, pathLength), null, adapter);
    }

    public void resolveAndNotify(final boolean forceReload,
                                 final ResultCallback2 listener) {
        // The cached path runs only when attributes exists, holds a user under this key and no
        // reload is forced.
        if (super.attributes != null) {
            final String userKey = StringDecryptor.decryptMix("", (short)(SeedSource.nextRandomInt()
                    ^ 0x394B));
            if (super.attributes.get(userKey) != null && !forceReload) {
                // Sets currentUser and answers synchronously, before returning, with no request
                // sent.
                listener.onResponse(currentUser = (AccountList) super
                        .attributes.get(userKey));
                return;
            }
        }
        final AppSession2 session = AppSession2.getInstance();
        // Without a cached user, or with forceReload, the reply comes later through
        // ConnectionCallback.
        final ConnectionCallback callback = new ConnectionCallback(this, listener);
        final short pathSeed = (short)(SeedGenerator.seedInt() ^ 0xFFFFFEDB);
        final int[] pathChars = new int["".length()];
        final CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            final int codePoint = pathReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            pathChars[pathLength] = mapper.fromIndex(pathSeed + pathSeed + pathSeed
                    + pathLength + mapper.toIndex(codePoint));
            pathLength++;
        }
        session.sendKuTask(new String(pathChars, 0, pathLength), null, callback);
    }

    public void submitAsync(boolean force, RecordDatabase database, ImageCallback imageCallback) {
        final AppSession2 qsession = AppSession2.getInstance();
        // headers is neither cleared nor sent; the database and image callback travel inside
        // DataCallbacks.
        qsession.sendKuTask(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt()
                ^ 0xFFFFDDA9), (short)(RandomSource.nextInt() ^ 0xFFFFFBAC)), null,
                new DataCallbacks(this, database, imageCallback));
    }

    public AccountList loadUser() {
        final short keySeed = (short)(SeedGenerator2.nextInt() ^ 0x5EC0);
        final int[] keyChars = new int["".length()];
        final CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            final int codePoint = keyReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            keyChars[keyLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (keySeed + keySeed + keyLength));
            keyLength++;
        }
        // Returns null when nothing is stored under the key, and throws ClassCastException if
        // another type is stored there.
        return  (AccountList)
                (super.attributes.get(
                        new String(keyChars, 0, keyLength)));
    }

    public void handleLogin(final RemoteListener listener) {
        final short summarySeed = (short)(SeedGenerator.seedInt() ^ 0xFFFFF115);
        final short summaryOffset = (short)(SeedGenerator.seedInt() ^ 0xFFFF9249);
        final int[] summaryChars = new int["".length()];
        final CodePointReader summaryReader = new CodePointReader("");
        int summaryLength = 0;
        while (summaryReader.hasNext()) {
            final int codePoint = summaryReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            summaryChars[summaryLength] = mapper.fromIndex(summarySeed + summaryLength
                    + mapper.toIndex(codePoint) - summaryOffset);
            summaryLength++;
        }
        // Requires a ServerResponse under this key; if it is missing, the call fails with
        // NullPointerException before anything is sent.
        final String serverValue = ((ServerResponse)getAttribute(
                new String(summaryChars, 0, summaryLength)))
                .getSummary();
        final short storedSeed = (short)(RandomSource.nextInt() ^ 0xFFFF8D7B);
        final int[] storedChars = new int["".length()];
        final CodePointReader storedReader = new CodePointReader("");
        int storedLength = 0;
        while (storedReader.hasNext()) {
            final int codePoint = storedReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            storedChars[storedLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                    - (storedSeed + storedSeed + storedSeed + storedLength));
            storedLength++;
        }
        final String storedKey = new String(storedChars, 0, storedLength);
        // The stored summary defaults to empty text when absent, so a first login never matches a
        // non-empty server summary.
        final String storedValue = (String) this.getStoredOrDefault(storedKey, "");
        final boolean enabled = AppSession2.getInstance().getSettings().isEnabled();
        final String loginPath = StringDecryptor.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xFFFFE962));
        // With settings enabled, a derived string is checked in checkKeyAndReport; otherwise the
        // login path itself is.
        final String persistedToken;
        if (enabled) {
            final short tokenSeed = (short)(RandomSource.nextInt() ^ 0xFFFFC058);
            final int[] tokenChars = new int["".length()];
            final CodePointReader tokenReader = new CodePointReader("");
            int tokenLength = 0;
            while (tokenReader.hasNext()) {
                final int codePoint = tokenReader.next();
                final CharMapper mapper = CharMapper.of(codePoint);
                tokenChars[tokenLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                        - (tokenSeed + tokenSeed + tokenLength));
                tokenLength++;
            }
            persistedToken = new String(tokenChars, 0, tokenLength);
        } else {
            persistedToken = loginPath;
        }
        // A null server summary ends the method with no request and no call to the listener.
        if (serverValue != null) {
            // Same summary as last time: rebuild the configuration from the cached string instead
            // of asking the server.
            if (storedValue != null && storedValue.equals(serverValue)) {
                final short cacheSeed = (short)(SeedSource.nextRandomInt() ^ 0x2B7A);
                final int[] cacheChars = new int["".length()];
                final CodePointReader cacheReader = new CodePointReader("");
                int cacheLength = 0;
                while (cacheReader.hasNext()) {
                    final int codePoint = cacheReader.next();
                    final CharMapper mapper = CharMapper.of(codePoint);
                    cacheChars[cacheLength] = mapper.fromIndex(cacheSeed + cacheLength
                            + mapper.toIndex(codePoint));
                    cacheLength++;
                }
                final String cached = AppSession2.getInstance()
                        .getString(new String(cacheChars, 0, cacheLength));
                try {
                    // Parsing failures, and any exception from checkKeyAndReport, land in the
                    // catch block below instead of escaping.
                    final ConfigSource ml = new ConfigSource(cached);
                    final String logTag = StringDecryptor.decryptAdd("",
                            (short)(SeedSource.nextRandomInt() ^ 0x7DE4));
                    final StringBuilder message = new StringBuilder();
                    final short messageSeed = (short)(RandomSource.nextInt() ^ 0xFFFF9ADF);
                    final int[] messageChars = new int["".length()];
                    final CodePointReader messageReader = new CodePointReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        final int codePoint = messageReader.next();
                        final CharMapper mapper = CharMapper.of(codePoint);
                        messageChars[messageLength] = mapper.fromIndex(messageSeed + messageSeed
                                + messageLength + mapper.toIndex(codePoint));
                        messageLength++;
                    }
                    // Logs the configuration with an indent of 4 before it is checked.
                    AppLog.debug(logTag, message.append(new String(messageChars, 0, messageLength))
                            .append(ml.toPrettyString(4)).toString());
                    checkKeyAndReport(persistedToken, false, ml);
                } catch (Exception e) {
                    final short errorSeed = (short)(RandomSource.nextInt() ^ 0xFFFF8645);
                    final short errorOffset = (short)(RandomSource.nextInt() ^ 0xFFFFB674);
                    final int[] errorChars = new int["".length()];
                    final CodePointReader errorReader = new CodePointReader("");
                    int errorLength = 0;
                    while (errorReader.hasNext()) {
                        final int codePoint = errorReader.next();
                        final CharMapper mapper = CharMapper.of(codePoint);
                        errorChars[errorLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                                - (errorSeed + errorLength) - errorOffset);
                        errorLength++;
                    }
                    final String errorMessage = new StringBuilder()
                            .append(new String(errorChars, 0, errorLength))
                            .append(e.getMessage()).toString();
                    final short tagSeed = (short)(SeedSource.nextRandomInt() ^ 0x4EB7);
                    final short tagOffset = (short)(SeedSource.nextRandomInt() ^ 0x4E86);
                    final int[] tagChars = new int["".length()];
                    final CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        final int codePoint = tagReader.next();
                        final CharMapper mapper = CharMapper.of(codePoint);
                        tagChars[tagLength] = mapper.fromIndex(tagSeed + tagLength
                                + mapper.toIndex(codePoint) + tagOffset);
                        tagLength++;
                    }
                    // The failure is logged with its message and trace, and is not passed to the
                    // listener.
                    AppLog.error(new String(tagChars, 0, tagLength), errorMessage);
                    AppLog.trace(e);
                }
                // Reached after success and after a logged failure alike, so the listener cannot
                // tell them apart.
                listener.onComplete();
                return;
            }

            // The new summary is stored before sending, so the next call with the same summary
            // takes the cached branch even if this request fails.
            this.putStored(storedKey, serverValue);

            this.headers.clear();
            final short nameSeed = (short)(SeedGenerator2.nextInt() ^ 0x799);
            final short nameOffset = (short)(SeedGenerator2.nextInt() ^ 0x52E8);
            final int[] nameChars = new int["".length()];
            final CodePointReader nameReader = new CodePointReader("");
            int nameLength = 0;
            while (nameReader.hasNext()) {
                final int codePoint = nameReader.next();
                final CharMapper mapper = CharMapper.of(codePoint);
                // Name letters move down by seed plus position and back up by the offset: seed 1,
                // offset 5, position 0, index 20 gives fromIndex(24).
                nameChars[nameLength] = mapper.fromIndex(mapper.toIndex(codePoint)
                        - (nameSeed + nameLength) + nameOffset);
                nameLength++;
            }
            final String headerName = new String(nameChars, 0, nameLength);
            final short valueSeed = (short)(SeedGenerator.seedInt() ^ 0xFFFFBA11);
            final short valueOffset = (short)(SeedGenerator.seedInt() ^ 0xFFFFA680);
            final int[] valueChars = new int["".length()];
            final CodePointReader valueReader = new CodePointReader("");
            int valueLength = 0;
            while (valueReader.hasNext()) {
                final int codePoint = valueReader.next();
                final CharMapper mapper = CharMapper.of(codePoint);
                valueChars[valueLength] = mapper.fromIndex(valueSeed + valueLength
                        + mapper.toIndex(codePoint) - valueOffset);
                valueLength++;
            }
            this.headers.put(headerName, new String(valueChars, 0, valueLength));

            // RequestCallbacks carries the listener; onComplete is not called here on this path.
            AppSession2.getInstance().sendKuTask(loginPath,
                    this.headers,  new RequestCallbacks(this, listener));
        }
    }

    public ConfigSource loadStoredConfig() {
        // Stays null when the store lacks the key, so callers must check, as getConfigSource does.
        ConfigSource result = null;

        final short keySeed = (short)(SeedGenerator.seedInt() ^ 0xFFFF9863);
        final int[] keyChars = new int["".length()];
        final CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            final int codePoint = keyReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            keyChars[keyLength] = mapper.fromIndex(keySeed + keyLength
                    + mapper.toIndex(codePoint));
            keyLength++;
        }
        final String storedKey = new String(keyChars, 0, keyLength);
        if (this.storeContains(storedKey)) {
            final String ps =
                    (String) this.getStoredOrDefault(storedKey, "");
            // The stored text is parsed as is; a malformed value surfaces as whatever the
            // ConfigSource constructor throws.
            result = new ConfigSource(ps);
        }

        return result;
    }



    public void setFlag(boolean flag) {
        final short keySeed = (short)(SeedGenerator2.nextInt() ^ 0x3BD8);
        final short keyOffset = (short)(SeedGenerator2.nextInt() ^ 0x6287);
        final int[] keyChars = new int["".length()];
        final CodePointReader keyReader = new CodePointReader("");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            final int codePoint = keyReader.next();
            final CharMapper mapper = CharMapper.of(codePoint);
            keyChars[keyLength] = mapper.fromIndex(keySeed + keyLength
                    + mapper.toIndex(codePoint) + keyOffset);
            keyLength++;
        }
        // The boolean is boxed and replaces any earlier flag under the same key.
        super.attributes.put(
                new String(keyChars, 0, keyLength),
                flag);
    }

    /** The customer's account values of the session's settings. */
    public AppConfig2 getHandler() {
        // Null when no server settings are present, instead of failing on getHandler.
        AppSettings settings = getServerInfo();
        return settings == null ? null : settings.getHandler();
    }

    public AppSettings getSettings() {
        // Same source as getHandler, returned whole and possibly null.
        return getServerInfo();
    }

    /** The application's stored values, where the session keeps what must survive a restart. */
    public PrefsStore getStore() {
        // A new PrefsStore is built on each call over the shared context, and null is returned
        // while no context is set.
        return AppContextHolder.context == null ? null : new PrefsStore(AppContextHolder.context);
    }

    /** The account section of the settings the server sent at sign-in. */
    public ServerResponse getAccount() {
        // Read from the SessionConfig3 singleton, not from this manager's attributes.
        return SessionConfig3.getInstance().getPrimary();
    }
}
