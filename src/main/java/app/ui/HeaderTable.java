package app.ui;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The static table of HPACK (RFC 7541, appendix A) that the header encoder and decoder index into. */
public final class HeaderTable {
    private static final CredentialPair[] STATIC_TABLE = {
            new CredentialPair(":authority", ""),
            new CredentialPair(":method", "GET"),
            new CredentialPair(":method", "POST"),
            new CredentialPair(":path", "/"),
            new CredentialPair(":path", "/index.html"),
            new CredentialPair(":scheme", "http"),
            new CredentialPair(":scheme", "https"),
            new CredentialPair(":status", "200"),
            new CredentialPair(":status", "204"),
            new CredentialPair(":status", "206"),
            new CredentialPair(":status", "304"),
            new CredentialPair(":status", "400"),
            new CredentialPair(":status", "404"),
            new CredentialPair(":status", "500"),
            new CredentialPair("accept-charset", ""),
            new CredentialPair("accept-encoding", "gzip, deflate"),
            new CredentialPair("accept-language", ""),
            new CredentialPair("accept-ranges", ""),
            new CredentialPair("accept", ""),
            new CredentialPair("access-control-allow-origin", ""),
            new CredentialPair("age", ""),
            new CredentialPair("allow", ""),
            new CredentialPair("authorization", ""),
            new CredentialPair("cache-control", ""),
            new CredentialPair("content-disposition", ""),
            new CredentialPair("content-encoding", ""),
            new CredentialPair("content-language", ""),
            new CredentialPair("content-length", ""),
            new CredentialPair("content-location", ""),
            new CredentialPair("content-range", ""),
            new CredentialPair("content-type", ""),
            new CredentialPair("cookie", ""),
            new CredentialPair("date", ""),
            new CredentialPair("etag", ""),
            new CredentialPair("expect", ""),
            new CredentialPair("expires", ""),
            new CredentialPair("from", ""),
            new CredentialPair("host", ""),
            new CredentialPair("if-match", ""),
            new CredentialPair("if-modified-since", ""),
            new CredentialPair("if-none-match", ""),
            new CredentialPair("if-range", ""),
            new CredentialPair("if-unmodified-since", ""),
            new CredentialPair("last-modified", ""),
            new CredentialPair("link", ""),
            new CredentialPair("location", ""),
            new CredentialPair("max-forwards", ""),
            new CredentialPair("proxy-authenticate", ""),
            new CredentialPair("proxy-authorization", ""),
            new CredentialPair("range", ""),
            new CredentialPair("referer", ""),
            new CredentialPair("refresh", ""),
            new CredentialPair("retry-after", ""),
            new CredentialPair("server", ""),
            new CredentialPair("set-cookie", ""),
            new CredentialPair("strict-transport-security", ""),
            new CredentialPair("transfer-encoding", ""),
            new CredentialPair("user-agent", ""),
            new CredentialPair("vary", ""),
            new CredentialPair("via", ""),
            new CredentialPair("www-authenticate", "")
    };

    private static final Map<ByteString, Integer> NAME_TO_FIRST_INDEX;

    static {
        Map<ByteString, Integer> index = new LinkedHashMap<>(STATIC_TABLE.length);
        for (int i = 0; i < STATIC_TABLE.length; i++) {
            if (!index.containsKey(STATIC_TABLE[i].first)) {
                index.put(STATIC_TABLE[i].first, i);
            }
        }
        NAME_TO_FIRST_INDEX = Collections.unmodifiableMap(index);
    }

    private HeaderTable() {
    }

    public static CredentialPair[] staticTable() {
        return STATIC_TABLE;
    }

    public static Map<ByteString, Integer> nameToFirstIndex() {
        return NAME_TO_FIRST_INDEX;
    }

    /** HTTP/2 header names are lowercase (RFC 7540, 8.1.2); an uppercase one is a protocol error. */
    public static ByteString checkName(ByteString name) throws IOException {
        for (int i = 0, length = name.size(); i < length; i++) {
            byte c = name.getByte(i);
            if (c >= 'A' && c <= 'Z') {
                throw new IOException("PROTOCOL_ERROR response malformed: mixed case name: " + name.utf8());
            }
        }
        return name;
    }
}
