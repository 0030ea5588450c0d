/*
 * Acts as one shared request helper. It sends requests through the AppSession2 singleton, reads
 * flags and configuration from the inherited attributes map, and keeps records in the
 * RecordDatabase it was first created with. Each fetch method first clears the inherited headers
 * map, so no header from an earlier request remains. It then calls sendKuTask with a path, either
 * that map or null, and a listener wrapper built from this helper and the caller's listener. The
 * static forwarding methods let callers that hold a helper reference reach the inherited builders.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class RequestHelper2 extends BaseHandler {
    // The server's app configuration, kept among the attributes shared by all services.
    private static final String ATTR_APP_CONFIG = "appConfig";
    /**
     * Record store fixed by the first getInstance call; getItems, addItem and addAll all work on
     * it.
     */
    private final RecordDatabase config;
    private static RequestHelper2 instance;
    private AccountList handler = null;

    private RequestHelper2(RecordDatabase config) {
        this.config = config;
    }

    /**
     * Creates the instance on the first call only. Later calls return that instance and ignore
     * their argument, so a different RecordDatabase passed afterwards has no effect.
     */
    public static RequestHelper2 getInstance(RecordDatabase config) {
        if (instance==null)
            instance = new RequestHelper2(config);
        return instance;
    }

    public void refresh(MessageListener2 listener) {
        // Cleared even though this request sends null headers, so headers left by an earlier fetch
        // are dropped.
        headers.clear();
        AppSession2 appSession = AppSession2.getInstance();
        appSession.sendKuTask(StringDecryptor.decryptSubtract("",
        		(short)(RandomSource2.nextRandomInt() ^ 0x6b0f),
        		(short)(RandomSource2.nextRandomInt() ^ 0x34c)),
        		null, new MessageSender2(this, listener));
    }

    public ServerResponse getAccount() {
        // Returns whatever is stored under the app-config attribute; a value of any other type
        // fails the cast with ClassCastException.
        return (ServerResponse) getAttribute(ATTR_APP_CONFIG);
    }

    public List<RequestBuilder4> getItems() {
        return config.loadAll();
    }

    /**
     * Static accessor so code holding only a helper reference can reach its record store.
     */
    public static RecordDatabase getConfig(RequestHelper2 helper) {
        return helper.config;
    }

    /**
     * This method and the next two are identical, forwarding to createNotice with the arguments in
     * the same order.
     */
    public static ResultWrapper requestByUrlAlt(RequestHelper2 helper, String tag, String owner, ConfigSource params, String url) {
        return helper.createNotice(tag,owner,params,url);
    }

    public static ResultWrapper requestByUrlB(RequestHelper2 helper, String tag, String owner, ConfigSource params, String url) {
        return helper.createNotice(tag, owner, params, url);
    }

    public static ResultWrapper requestByUrlC(RequestHelper2 helper, String tag, String owner, ConfigSource params, String url) {
        return helper.createNotice(tag, owner, params, url);
    }

    /**
     * This method and the next two forward their arguments unchanged to buildResponse.
     */
    public static ResultWrapper requestWithFlag(RequestHelper2 helper, String tag, boolean key, short value, ConfigSource params) {
        return helper.buildResponse(tag,key,value,params);
    }

    public static ResultWrapper requestWithFlagB(RequestHelper2 helper, String tag, boolean key, short value, ConfigSource params) {
        return helper.buildResponse(tag, key, value, params);
    }

    public static ResultWrapper requestWithFlagC(RequestHelper2 helper, String tag, boolean key, short value, ConfigSource params) {
        return helper.buildResponse(tag, key, value, params);
    }

    /**
     * Checks two attribute keys in turn. The first key that is present decides the result, and
     * false is returned when neither is stored. Both keys come from the same CharTable walk: the
     * primary one moves each index back by three times its seed plus the position, and the
     * fallback moves it forward by the same kind of amount.
     */
    public boolean isEnabled() {
        // decode the primary attribute key
        short seed = (short)(RandomSource.nextInt() ^ 0xffff8860);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTable table = CharTable.forChar(codePoint);
            chars[count] = table.charAt(table.indexOf(codePoint) - (seed + seed + seed + count));
            count++;
        }
    	String attr = new String(chars, 0, count);
        boolean enabled;
        if(hasAttribute(attr)) {
            // The stored value is unboxed, so it must be a non-null Boolean.
            enabled = (boolean) getAttribute(attr);
        }
        else {
            // decode the fallback attribute key
            short fallbackSeed = (short)(SeedGenerator2.nextInt() ^ 0x3354);
            int[] fallbackChars = new int["".length()];
            CodePointIterator fallbackIterator = new CodePointIterator("");
            int fallbackCount = 0;
            while (fallbackIterator.hasNext()) {
                int codePoint = fallbackIterator.next();
                CharTable table = CharTable.forChar(codePoint);
                fallbackChars[fallbackCount] = table.charAt(fallbackSeed + fallbackSeed + fallbackSeed + fallbackCount + table.indexOf(codePoint));
                fallbackCount++;
            }
            attr = new String(fallbackChars, 0, fallbackCount);
            if (hasAttribute(attr))
                enabled = (boolean) getAttribute(attr);
            else
                enabled = false;
        }
        return enabled;
    }

    public void storeLists(ArrayList<TimestampedRecord> firstRecords, ArrayList<TimestampedRecord> secondRecords, ArrayList<TimestampedRecord> thirdRecords) {
    	// Writes the three lists straight into the attributes map, each under its own key built by
    	// a different StringDecryptor method.
    	attributes.put(StringDecryptor.decryptOffset("",
    			(short)(SeedGenerator.seedInt() ^ 0xffffdf33),
    			(short)(SeedGenerator.seedInt() ^ 0xffffc8b7)), firstRecords);
    	attributes.put(StringDecryptor.decryptMask("",
    			(short)(SeedGenerator2.nextInt() ^ 0x4ba0),
    			(short)(SeedGenerator2.nextInt() ^ 0x5cb4)), secondRecords);
    	attributes.put(StringDecryptor.decryptOrAnd("",
    			(short)(RandomSource.nextInt() ^ 0xffffeebd),
    			(short)(RandomSource.nextInt() ^ 0xffff9383)), thirdRecords);
    }

    public void fetchWithParams(RequestBuilder4 config, ResultListener19 listener) {
        // Starts from an empty map so headers from an earlier request are not sent with this one.
        headers.clear();
        String tag = String.valueOf(config.getTag());
        // decode the tag header name
        short tagSeed = (short)(SeedGenerator.seedInt()^ 0xffffd793);
        short tagOffset = (short)(SeedGenerator.seedInt()^ 0xfffff04c);
        int[] tagChars = new int["".length()];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagCount = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            tagChars[tagCount] = table.charAt(tagSeed + tagCount + table.indexOf(codePoint) - tagOffset);
            tagCount++;
        }
        // Both the tag and the owner of the given record are sent as header text, converted with
        // String.valueOf.
        headers.put(new String(tagChars, 0, tagCount), tag);
        headers.put(StringDecryptor.decryptMix("",
        		(short)(RandomSource.nextInt()^ 0xffffb8d5)),String.valueOf(config.getOwner()));
        AppSession2 appSession = AppSession2.getInstance();
        // The whole record goes to the wrapper along with the caller's listener, while the request
        // itself carries only the tag and owner.
        SignInListener signInListener = new SignInListener(this, config, listener);
        // decode the request path
        short pathSeed = (short)(SeedGenerator.seedInt()^ 0xffffd444);
        int[] pathChars = new int["".length()];
        CodePointIterator pathIterator = new CodePointIterator("");
        int pathCount = 0;
        while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            pathChars[pathCount] = table.charAt(pathSeed + pathSeed + pathSeed + pathCount + table.indexOf(codePoint));
            pathCount++;
        }
        appSession.sendKuTask(new String(pathChars, 0, pathCount), headers, signInListener);
    }

    public void addItem(RequestBuilder4 config) {
        // Passes the record to the store's deactivateRecord and does nothing else.
        this.config.deactivateRecord(config);
    }

    public void addAll(List<RequestBuilder4> data) {
        // A null list is ignored; otherwise each record is passed to deactivateRecord in list
        // order.
        if (data != null) {
        	for (RequestBuilder4 config : data)
        		this.config.deactivateRecord(config);
        }
    }

    public void fetchWithHeaders(AccountCallback listener) {
        headers.clear();
        // Adds the one header this request needs; StringDecryptor produces both its name and its
        // value.
        headers.put(StringDecryptor.decryptShiftSub("",
        		(short)(SeedGenerator.seedInt() ^ 0xffffbeb1)),
        		StringDecryptor.decryptXor("",
        		(short)(SeedGenerator.seedInt() ^ 0xffff8c1a)));
        AppSession2 appSession = AppSession2.getInstance();
        ServiceListener2 serviceListener = new ServiceListener2(this, listener);
        // decode the request path
        short pathSeed = (short)(RandomSource.nextInt()^ 0xffffa706);
        int[] pathChars = new int["".length()];
        CodePointIterator pathIterator = new CodePointIterator("");
        int pathCount = 0;
        while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            // Each path character comes from moving its code point's CharTable index back by the
            // seed plus its position.
            pathChars[pathCount] = table.charAt(table.indexOf(codePoint) - (pathSeed + pathCount));
            pathCount++;
        }
        appSession.sendKuTask(new String(pathChars, 0, pathCount), headers, serviceListener);
    }

    public void fetchDetail(ResultListener31 listener) {
        // Cleared for the same reason as in refresh, though this request also sends null headers.
        headers.clear();
        AppSession2 appSession = AppSession2.getInstance();
        ResultForwarder2 forwarder = new ResultForwarder2(this, listener);
        // decode the request path
        short pathSeed = (short)(SeedGenerator.seedInt()^ 0xffffe443);
        int[] pathChars = new int["".length()];
        CodePointIterator pathIterator = new CodePointIterator("");
        int pathCount = 0;
        while (pathIterator.hasNext()) {
            int codePoint = pathIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            pathChars[pathCount] = table.charAt(pathSeed + pathSeed + pathCount + table.indexOf(codePoint));
            pathCount++;
        }
        appSession.sendKuTask(new String(pathChars, 0, pathCount), null, forwarder);
    }
}
