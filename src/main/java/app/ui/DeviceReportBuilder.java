/*
 * Singleton that sends device and session reports through AppSession2 and stores fields from their
 * responses. Each report method that clears the inherited headers map refills it before
 * dispatching, so these methods share one map and a later call replaces the headers of an earlier
 * one. The static helpers forward directly to instance methods. processResponse stores the primary
 * ServerResponse, registers the parser with SessionConfig3 and, when a primary exists, stores its
 * secure flag, key and kind, plus its path when that is non-blank. The SDK getters read from
 * ConfigLookup.
 */
package app.ui;

import android.os.Build;

import java.util.HashMap;

public class DeviceReportBuilder extends BaseHandler {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static DeviceReportBuilder instance;

    /**
     * Builds a CallbackAdapter3 request and fills in the given map in place. A secure-property
     * header is added only when the session reports checkSecure, and a count header only when the
     * user is logged in. The method then sets the base URL, session id and headers and dispatches
     * the request with the char array.
     */
    private void addDeviceInfo(HashMap headerMap, char[] azogue, ResultListener callback) {
        BaseRequest9 httpListener = new CallbackAdapter3(this, callback);
        if (AppSession2.getInstance().checkSecure()) {
            String secureProperty = AppSession2.getInstance().getPropertyString();
            headerMap.put(
                    StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt()^0xffffaf45), (short)(SeedGenerator.seedInt()^0xffffab78)),
                    secureProperty);
        }
        if (AppSession2.getInstance().isLoggedIn()) {
            // The count is sent as its decimal text, for example 3 becomes "3".
            String propertyString = Integer.toString(AppSession2.getInstance().getCount());
            short keyBase = (short)(RandomSource2.nextRandomInt()^0x704b);
            short keyShift = (short)(RandomSource2.nextRandomInt()^0x4d42);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTransform transform = CharTransform.of(codePoint);
                codes[index] = transform.encode(keyBase + index + transform.decode(codePoint) + keyShift);
                index++;
            }
            headerMap.put(new String(codes, 0, index), propertyString);
        }
        httpListener.setBaseUrl(StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt()^0x75cd), (short)(SeedGenerator2.nextInt()^0x3f80)));
        short sessionBase = (short)(RandomSource2.nextRandomInt()^0x7432);
        short sessionShift = (short)(RandomSource2.nextRandomInt()^0x4803);
        int[] sessionCodes = new int["".length()];
        CodePointReader sessionReader = new CodePointReader("");
        int sessionIndex = 0;
        while (sessionReader.hasNext()) {
            int codePoint = sessionReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            sessionCodes[sessionIndex] = transform.encode(sessionBase + sessionIndex + transform.decode(codePoint) - sessionShift);
            sessionIndex++;
        }
        httpListener.setSessionId(new String(sessionCodes, 0, sessionIndex));
        httpListener.setHeaders(headerMap);
        AppSession2.getInstance().dispatchTask(httpListener, azogue);
    }

    /**
     * postWithDelay and postWithRetry pass their arguments to buildResponse unchanged; neither
     * adds a delay or a retry itself.
     */
    public static ResultWrapper postWithDelay(DeviceReportBuilder builder, String accountNo, boolean redirectFetch, short val, ConfigSource initData) {
        return builder.buildResponse(accountNo, redirectFetch, val, initData);
    }

    public static DeviceReportBuilder getInstance() {
        if(instance == null) {
            instance = new DeviceReportBuilder();
        }
        return instance;
    }

    /**
     * sendRequest, sendRequestAsync and sendRequestSync all make the same createNotice call with
     * the same arguments.
     */
    public static ResultWrapper sendRequest(DeviceReportBuilder builder, String str, String accountDetails, ConfigSource initData, String appId) {
        return builder.createNotice(str, accountDetails, initData, appId);
    }

    public static void handleResponse(DeviceReportBuilder builder, SettingsHolder3 response) {
        builder.processResponse(response);
    }

    public static ResultWrapper postWithRetry(DeviceReportBuilder builder, String str, boolean b, short i, ConfigSource initData) {
        return builder.buildResponse(str, b, i, initData);
    }

    /**
     * Stores the primary response and then its individual fields under separate keys, so later
     * lookups can read each field without the response object.
     */
    private void processResponse(SettingsHolder3 jsonParser) {
        ServerResponse cardData = jsonParser.getPrimary();

        short keyBase = (short)(RandomSource.nextInt()^0xffffb8e6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (keyBase + keyBase + keyBase + index));
            index++;
        }
        String dataKey = new String(codes, 0, index);

        // setAttribute receives the primary before any null check; only the field-level stores
        // below are guarded.
        setAttribute(dataKey, cardData);

        SessionConfig3.getInstance().setCallback(jsonParser);

        // The secure flag, key and kind are stored together whenever a primary exists, even if
        // individual values are null.
        if (jsonParser.getPrimary() != null){
            Boolean secure = jsonParser.getPrimary().isSecure();
            String secureKey = StringDecryptor.xorMix("", (short)(SeedGenerator2.nextInt()^0x358d));
            putStored(secureKey, secure);

            String primaryKey = jsonParser.getPrimary().getKey();
            String primaryKeyName = StringDecryptor.decryptOrAnd("", (short)(RandomSource.nextInt()^0xffffeeee));
            putStored(primaryKeyName, primaryKey);

            String kind = jsonParser.getPrimary().getKind();
            String kindKey = StringDecryptor.decryptXor("",(short)(RandomSource2.nextRandomInt()^0x7073));
            putStored(kindKey, kind);
        }
        // The path is stored only when it is non-blank, so an earlier stored path stays in place
        // otherwise.
        if (jsonParser.getPrimary() != null && !AppUtils2.isBlank(jsonParser.getPrimary().getPath())) {
            String path = jsonParser.getPrimary().getPath();
            short pathBase = (short)(SeedGenerator2.nextInt()^0x32d2);
            int[] pathCodes = new int["".length()];
            CodePointReader pathReader = new CodePointReader("");
            int pathIndex = 0;
            while (pathReader.hasNext()) {
                int codePoint = pathReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                pathCodes[pathIndex] = transform.encode(transform.decode(codePoint) - (pathBase + pathIndex));
                pathIndex++;
            }
            putStored(new String(pathCodes, 0, pathIndex), path);
        }
    }

    public static ResultWrapper sendRequestAsync(DeviceReportBuilder builder, String str, String accountDetails, ConfigSource initData, String appId) {
        return builder.createNotice(str, accountDetails, initData, appId);
    }

    public static ResultWrapper sendRequestSync(DeviceReportBuilder builder, String str, String accountDetails, ConfigSource initData, String appId) {
        return builder.createNotice(str, accountDetails, initData, appId);
    }

    /**
     * Stores the Integer 5 through putStored under a key built from seeded values.
     */
    public void addRetryCount() {
        Integer notificationVal = 5;
        short keyBase = (short)(RandomSource.nextInt()^0xffffe7ed);
        short keyShift = (short)(RandomSource.nextInt()^0xffff8556);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (keyBase + index) - keyShift);
            index++;
        }
        putStored(new String(codes, 0, index), notificationVal);
    }

    /**
     * Clears the shared headers and adds one default header; addDeviceInfo then appends its
     * conditional headers to the same map.
     */
    public void reportWithDefaults(char[] azogue, ResultListener callback) {
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt()^0x6496)), ConfigValues3.DEFAULT_HEADER_VALUE);
        addDeviceInfo(this.headers, azogue, callback);
    }

    /**
     * Replaces the shared headers with a fixed value, the OS release, the given string, the device
     * id and the device model. It then sends them through sendKuTask with a SecureRequestSender
     * wrapping the callback.
     */
    public void reportEvent(String azogue, ParserCallback callback) {
        this.headers.clear();

        short keyBase = (short)(SeedGenerator.seedInt()^0xffffc3b3);
        short keyShift = (short)(SeedGenerator.seedInt()^0xfffff02c);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (keyBase + index) + keyShift);
            index++;
        }
        this.headers.put(
                new String(codes, 0, index),
                StringDecryptor.decryptPair("", (short)(RandomSource.nextInt()^0xffffb734), (short)(RandomSource.nextInt()^0xffffa64a))
        );

        this.headers.put(
                StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt()^0xffff961a)),
                Build.VERSION.RELEASE
        );

        this.headers.put(
                StringDecryptor.xorMix("", (short)(SeedGenerator2.nextInt()^0x5638)),
                azogue
        );

        String deviceId = AppSession2.getInstance().getDeviceId();
        this.headers.put(
                StringDecryptor.decryptOrAnd("", (short)(SeedGenerator2.nextInt()^0x74af)),
                deviceId
        );

        this.headers.put(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt()^0x3b63)),
                Build.MODEL
        );

        if (AppSession2.getInstance() != null) {
            AppSession2 session = AppSession2.getInstance();
            SecureRequestSender sender = new SecureRequestSender(this, callback);
            short taskBase = (short)(RandomSource2.nextRandomInt()^0x7a58);
            int[] taskCodes = new int["".length()];
            CodePointReader taskReader = new CodePointReader("");
            int taskIndex = 0;
            while (taskReader.hasNext()) {
                int codePoint = taskReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                taskCodes[taskIndex] = transform.encode(transform.decode(codePoint) - (taskBase + taskIndex));
                taskIndex++;
            }
            session.sendKuTask(new String(taskCodes, 0, taskIndex), this.headers, sender);
        }
    }

    /**
     * The ReportSettings request receives the callback, the char array and the account id. Only
     * the default header is sent with it.
     */
    public void reportWithCallback(char[] azogue, String accountId, ResponseListener callback) {
        BaseRequest9 request = new ReportSettings(this, callback, azogue, accountId);
        this.headers.clear();
        this.headers.put(StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt()^0x51), (short)(RandomSource2.nextRandomInt()^0x3fbb)), ConfigValues3.DEFAULT_HEADER_VALUE);
        request.setHeaders(this.headers);
        AppSession2.getInstance().dispatchTask(request, azogue);
    }

    /**
     * getSdkVersion returns the ConfigLookup flag result directly. getSdkName and getSdkBuild look
     * up config values under keys built from seeded values.
     */
    public int getSdkVersion() {
        return ConfigLookup.checkConfigFlags();
    }

    public String getSdkName() {
        String versionKey = StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x7ae), (short)(RandomSource2.nextRandomInt() ^ 0x4b8a));
        return ConfigLookup.lookupConfig(versionKey);
    }

    public String getSdkBuild() {
        String buildKey = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffbaf4));
        return ConfigLookup.lookupConfig(buildKey);
    }
}
