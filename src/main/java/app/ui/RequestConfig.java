/*
 * Holds settings for outgoing requests, several string fields plus a ServerAddress, together with
 * a header map from name to a list of values. The constructors and most setters write a DebugLog
 * line before storing; setBaseUrl, setSuffix, setRegion and setToken store without logging. Header
 * methods merge into the map: a new name stores the given list, and an existing name gets a fresh
 * list with the old values followed by the new ones. The map may start null and is created by the
 * first putHeaders, addHeaders or addHeader call.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RequestConfig {
    private String suffix;
    private String label;
    private String token;
    private String version;
    private String region;
    private String baseUrl;
    private String endpoint;
    /**
     * Read back by getPolicy as well as by the proxy getters.
     */
    private ServerAddress policy;
    /**
     * May be null when the constructor receives null; the header writers create it on demand, but
     * getHeaders and getHeader read it as is.
     */
    private ConcurrentHashMap<String, List<String>> headers;

    private RequestConfig(String str, String str2, String str3, String str4, String str5, ServerAddress serverAddress, ConcurrentHashMap<String, List<String>> concurrentHashMap, String str6, String str7) {
        // Delegates so every other field is set and logged first, then logs and stores the suffix.
        this(str, str2, str3, str4, str5, serverAddress, concurrentHashMap, str6);
        StringBuilder builder = new StringBuilder().append(RequestConfig.class.getSimpleName());
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x1B8D);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x195F);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + n) - s2);
            n++;
        }
        DebugLog.log(builder.append(new String(nArray, 0, n)).append(str7).toString());
        this.suffix = str7;
    }

    private RequestConfig(String str, String str2, String str3, String str4, String str5, ServerAddress serverAddress, ConcurrentHashMap<String, List<String>> concurrentHashMap, String str6) {
        // Parameters map to fields in this order: label, baseUrl, token, version, endpoint,
        // policy, headers, region; suffix stays null unless the nine-value constructor or
        // setSuffix sets it.
        DebugLog.log(RequestConfig.class.getSimpleName() + StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFF961B)));
        this.label = str;
        this.baseUrl = str2;
        this.token = str3;
        this.version = str4;
        this.endpoint = str5;
        this.policy = serverAddress;
        this.headers = concurrentHashMap;
        this.region = str6;
    }

    /**
     * The ConstructorMarker argument is not read; it only tells these public signatures apart from
     * the private ones.
     */
    public RequestConfig(String str, String str2, String str3, String str4, String str5, ServerAddress serverAddress, ConcurrentHashMap concurrentHashMap, String str6, String str7, ConstructorMarker marker) {
        this(str, str2, str3, str4, str5, serverAddress, concurrentHashMap, str6, str7);
    }

    /**
     * Same as above but without a suffix.
     */
    public RequestConfig(String str, String str2, String str3, String str4, String str5, ServerAddress serverAddress, ConcurrentHashMap concurrentHashMap, String str6, ConstructorMarker marker) {
        this(str, str2, str3, str4, str5, serverAddress, concurrentHashMap, str6);
    }

    private static void addHeaderEntry(ConcurrentHashMap<String, List<String>> concurrentHashMap, String str, String str2) {
        // Arrays.asList gives a fixed-size list, which works here because appendValues never adds
        // to a stored list and always builds a new one.
        appendValues(concurrentHashMap, str, Arrays.asList(str2));
    }

    public static void putHeaderEntry(ConcurrentHashMap concurrentHashMap, String str, String str2) {
        addHeaderEntry(concurrentHashMap, str, str2);
    }

    private static void appendValues(ConcurrentHashMap<String, List<String>> concurrentHashMap, String str, List<String> list) {
        // A null map is ignored rather than created; the instance methods create this.headers
        // before calling.
        if (concurrentHashMap == null) {
            return;
        }
        if (!concurrentHashMap.containsKey(str)) {
            // First value for a name: the caller's list object itself is stored.
            concurrentHashMap.put(str, list);
            return;
        }
        List<String> list2 = concurrentHashMap.get(str);
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(list2);
        arrayList.addAll(list);
        // Example: a name holds [a] and [b] arrives, so a new ArrayList [a, b] replaces the old
        // list; duplicate values are kept.
        concurrentHashMap.put(str, arrayList);
    }

    public ConcurrentHashMap<String, List<String>> getHeaders() {
        // Returns the live map, so changes made by the caller show up in this config.
        return this.headers;
    }

    public void setBaseUrl(String str) {
        this.baseUrl = str;
    }

    public void setSuffix(String str) {
        this.suffix = str;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public void putHeaders(Map<String, List<String>> map) {
        // Null input falls to the branch below and throws IllegalArgumentException; non-null input
        // logs the entry count and merges each entry.
        if (map != null) {
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x219F);
            short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x790B);
            int[] nArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int n = 0;
            while (charReader.hasNext()) {
                int n2 = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2) + s2);
                n++;
            }
            DebugLog.log(String.format(Locale.ENGLISH, new String(nArray, 0, n), RequestConfig.class.getSimpleName(), Integer.valueOf(map.size())));
            if (this.headers == null) {
                this.headers = new ConcurrentHashMap<>();
            }
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                // The value list rendered with List.toString, used only for the per-entry log
                // line.
                String valueText = entry.getValue().toString();
                short s3 = (short) (RandomSource2.nextRandomInt() ^ 0xFF8);
                short s4 = (short) (RandomSource2.nextRandomInt() ^ 0x60D2);
                int[] nArray2 = new int["".length()];
                CharReader charReader2 = new CharReader("");
                int n3 = 0;
                while (charReader2.hasNext()) {
                    int n4 = charReader2.nextChar();
                    CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n4);
                    nArray2[n3] = codeUnitType.decodeChar(codeUnitType.cipherKey(n4) - (s3 + n3) + s4);
                    n3++;
                }
                DebugLog.log(String.format(Locale.ENGLISH, new String(nArray2, 0, n3), RequestConfig.class.getSimpleName(), entry.getKey(), valueText));
                // Each value list is merged as a whole, keeping its order after any existing
                // values.
                appendValues(this.headers, entry.getKey(), entry.getValue());
            }
            return;
        }
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x2A58);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x6F4C);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2) - s2);
            n++;
        }
        throw new IllegalArgumentException(new String(nArray, 0, n));
    }

    public void setLabel(String str) {
        DebugLog.log(RequestConfig.class.getSimpleName() + StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xFFFF9519), (short) (RandomSource.nextInt() ^ 0xFFFF9114)) + str);
        this.label = str;
    }

    public String getVersion() {
        return this.version;
    }

    public void addHeaders(Map<String, String> map) {
        // Like putHeaders, but each entry carries one string, which addHeaderEntry wraps into a
        // one-element list.
        if (map != null) {
            DebugLog.log(RequestConfig.class.getSimpleName() + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2A02)) + map.size());
            if (this.headers == null) {
                this.headers = new ConcurrentHashMap<>();
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                DebugLog.log(String.format(Locale.ENGLISH, StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xFFFFD2EA)), RequestConfig.class.getSimpleName(), entry.getKey(), entry.getValue()));
                addHeaderEntry(this.headers, entry.getKey(), entry.getValue());
            }
            return;
        }
        // A null map reaches this branch and throws IllegalArgumentException without touching
        // headers.
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x3693);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + n));
            n++;
        }
        throw new IllegalArgumentException(new String(nArray, 0, n));
    }

    public String getSuffix() {
        return this.suffix;
    }

    public void setRegion(String str) {
        this.region = str;
    }

    public void setVersion(String str) {
        // Logs the class name, a message and the new version, then stores it.
        StringBuilder builder = new StringBuilder().append(RequestConfig.class.getSimpleName());
        short s = (short) (SeedGenerator.seedInt() ^ 0xFFFFF561);
        short s2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFCA41);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(s + n + codeUnitType.cipherKey(n2) - s2);
            n++;
        }
        DebugLog.log(builder.append(new String(nArray, 0, n)).append(str).toString());
        this.version = str;
    }

    public String getToken() {
        return this.token;
    }

    public void setEndpoint(String str) {
        StringBuilder builder = new StringBuilder().append(RequestConfig.class.getSimpleName());
        short s = (short) (SeedGenerator.seedInt() ^ 0xFFFFB28A);
        short s2 = (short) (SeedGenerator.seedInt() ^ 0xFFFFFD96);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + n) - s2);
            n++;
        }
        DebugLog.log(builder.append(new String(nArray, 0, n)).append(str).toString());
        this.endpoint = str;
    }

    public void setPolicy(ServerAddress serverAddress) {
        // toString is called on the argument for the log, so null throws NullPointerException
        // before the field changes.
        DebugLog.log(RequestConfig.class.getSimpleName() + StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xFFFFE5CE), (short) (SeedGenerator.seedInt() ^ 0xFFFFCDA0)) + serverAddress.toString());
        this.policy = serverAddress;
    }

    public String getLabel() {
        return this.label;
    }

    public void addHeader(String str, String str2) {
        // Both name and value are required; either one null throws IllegalArgumentException before
        // anything is logged or stored.
        if (str == null || str2 == null) {
            short s = (short) (RandomSource.nextInt() ^ 0xFFFFEA68);
            int[] nArray = new int["".length()];
            CharReader charReader = new CharReader("");
            int n = 0;
            while (charReader.hasNext()) {
                int n2 = charReader.nextChar();
                CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
                nArray[n] = codeUnitType.decodeChar(s + s + s + n + codeUnitType.cipherKey(n2));
                n++;
            }
            throw new IllegalArgumentException(new String(nArray, 0, n));
        }
        short s = (short) (SeedGenerator2.nextInt() ^ 0x5087);
        int[] nArray = new int["".length()];
        CharReader charReader = new CharReader("");
        int n = 0;
        while (charReader.hasNext()) {
            int n2 = charReader.nextChar();
            CodeUnitType codeUnitType = CodeUnitType.forCodePoint(n2);
            nArray[n] = codeUnitType.decodeChar(codeUnitType.cipherKey(n2) - (s + s + s + n));
            n++;
        }
        DebugLog.log(String.format(Locale.ENGLISH, new String(nArray, 0, n), RequestConfig.class.getSimpleName(), str, str2));
        // Created lazily, so a config built with null headers can still take headers.
        if (this.headers == null) {
            this.headers = new ConcurrentHashMap<>();
        }
        addHeaderEntry(this.headers, str, str2);
    }

    public List<String> getHeader(String str) {
        // Null is rejected explicitly since ConcurrentHashMap.get would throw NullPointerException
        // for it; a name not present returns null.
        if (str != null) {
            return this.headers.get(str);
        }
        throw new IllegalArgumentException(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xFFFFD16F)));
    }

    public String getRegion() {
        return this.region;
    }

    public void setToken(String str) {
        this.token = str;
    }

    // The proxy and server address are read under these names too.
    public ServerAddress getProxySettings() {
        return policy;
    }

    public ServerAddress getProxyAddress() {
        return policy;
    }

    /**
     * Returns the base URL string, not the ServerAddress held in policy.
     */
    public String getServerAddress() {
        return baseUrl;
    }

    public ServerAddress getPolicy() {
        return this.policy;
    }

    public String getEndpoint() {
        return this.endpoint;
    }

    // The key registration task reads the endpoint under this name, as its twin RegisterTask does by getEndpoint
    public String getHost() {
        return this.endpoint;
    }
}
