/*
 * Chooses one TLS platform when the class loads. It provides defaults for socket connection, ALPN
 * protocol lists, trust-manager lookup and logging. findPlatform tries AndroidTlsPlatform,
 * SslSocketAdapter and AlpnReflectionPlatform in that order and falls back to this base class,
 * whose TLS hooks do nothing. get returns that single cached instance. trustManager pulls an
 * X509TrustManager out of an SSLSocketFactory through reflective field reads built on
 * readFieldValue.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class TlsPlatform {

    /**
     * Levels for logPlatform. Only WARN maps to Level.WARNING; any other value, INFO included,
     * logs at Level.INFO.
     */
    public static final int INFO = 4;

    public static final int WARN = 5;

    /**
     * Picked once during class initialization and never replaced.
     */
    private static final TlsPlatform PLATFORM = findPlatform();

    private static final Logger logger = Logger.getLogger(HttpClient.class.getName());

    /**
     * Searches the object's class and then its superclasses for a declared field named str. The
     * first class that declares it decides the result: its value cast to cls, or null if the value
     * is null or of another type. No further superclasses are searched after that.
     */
    public static <T> T readFieldValue(Object object, Class<T> cls, String str) {
        Class current = object.getClass();
        while (current != Object.class) {
            try {
                Field declaredField = current.getDeclaredField(str);
                declaredField.setAccessible(true);
                Object obj = declaredField.get(object);
                if (obj == null || !cls.isInstance(obj)) {
                    return null;
                }
                return cls.cast(obj);
            } catch (NoSuchFieldException e) {
                current = current.getSuperclass();
            } catch (IllegalAccessException e2) {
                // setAccessible(true) was just called, so an access failure is treated as
                // impossible.
                throw new AssertionError();
            }
        }
        // Field not found: look it up again inside the object held by the decoded field name.
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x42d4);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0xde2);
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted back by a runtime key plus its index, then forward by an
            // offset.
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
            length++;
        }
        String delegateField = new String(codes, 0, length);
        // The name check stops the search from recursing on the delegate field itself.
        if (!str.equals(delegateField)) {
            Object delegate = readFieldValue(object, Object.class, delegateField);
            if (delegate != null) {
                // Repeats the full search on the held object. That object may delegate again
                // through its own field of the same name.
                return readFieldValue(delegate, cls, str);
            }
        }
        return null;
    }

    public static List<String> protocolNames(List<Protocol> list) {
        // Sized to the whole list even though UNLISTED entries are skipped; list order is kept.
        List<String> arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Protocol protocol = list.get(i);
            if (protocol != Protocol.UNLISTED) {
                arrayList.add(protocol.toString());
            }
        }
        return arrayList;
    }

    /**
     * Writes each listed protocol as its length followed by its text, in list order. A protocol
     * whose name is "ab" adds a length of 2 and then the two characters. UNLISTED entries add
     * nothing.
     */
    public static byte[] concatLengthPrefixed(List<Protocol> list) {
        Buffer2 buffer = new Buffer2();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Protocol protocol = list.get(i);
            if (protocol != Protocol.UNLISTED) {
                buffer.writeLength(protocol.toString().length());
                buffer.writeText(protocol.toString());
            }
        }
        return buffer.toByteArray();
    }

    public static TlsPlatform get() {
        return PLATFORM;
    }

    private static TlsPlatform findPlatform() {
        TlsPlatform platform = AndroidTlsPlatform.findPlatform();
        if (platform != null) {
            return platform;
        }
        // Returned directly, so SslSocketAdapter must be a TlsPlatform subtype for this to
        // compile.
        SslSocketAdapter adapter = SslSocketAdapter.findPlatform();
        if (adapter != null) {
            return adapter;
        }
        platform = AlpnReflectionPlatform.findPlatform();
        if (platform != null) {
            return platform;
        }
        return new TlsPlatform();
    }

    /**
     * Three reflective steps: load a class by a name built at runtime, read the factory's field of
     * that type, then read an X509TrustManager field from the value found. A missing class, field
     * or value returns null.
     */
    public X509TrustManager trustManager(SSLSocketFactory sSLSocketFactory) {
        // decode the holder class name
        short classKey = (short) (RandomSource2.nextRandomInt() ^ 0x6a33);
        int[] classCodes = new int["".length()];
        EncodedTextReader classReader = new EncodedTextReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted back by three times the key plus its index.
            classCodes[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey + classKey + classKey + classLength));
            classLength++;
        }
        String holderClassName = new String(classCodes, 0, classLength);
        Class cls;
        try {
            cls = Class.forName(holderClassName);
        } catch (ClassNotFoundException e) {
            return null;
        }
        // decode the holder field name
        short fieldKey = (short) (RandomSource2.nextRandomInt() ^ 0x6342);
        int[] fieldCodes = new int["".length()];
        EncodedTextReader fieldReader = new EncodedTextReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted forward by three times the key plus its index.
            fieldCodes[fieldLength] = codec.fromValue(fieldKey + fieldKey + fieldKey + fieldLength + codec.toValue(codePoint));
            fieldLength++;
        }
        String holderFieldName = new String(fieldCodes, 0, fieldLength);
        Object holder = readFieldValue((Object) sSLSocketFactory, cls, holderFieldName);
        if (holder == null) {
            return null;
        }
        String trustManagerFieldName = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x710b));
        return readFieldValue(holder, X509TrustManager.class, trustManagerFieldName);
    }

    public void connectSocket(Socket socket, InetSocketAddress inetSocketAddress, int i) throws IOException {
        // i is the connect timeout in milliseconds, as Socket.connect defines it; 0 means no
        // timeout.
        socket.connect(inetSocketAddress, i);
    }

    /**
     * Empty hook for subclasses.
     */
    public void afterHandshake(SSLSocket sSLSocket) {
    }

    /**
     * Empty hook for subclasses that set up TLS extensions such as ALPN.
     */
    public void configureTlsExtensions(SSLSocket sSLSocket, String str, List<Protocol> list) {
    }

    public boolean isCleartextPermitted(String str) {
        // The base platform allows cleartext traffic for any host name.
        return true;
    }

    public CertificateCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        // Wraps a chain cleaner built from the given trust manager.
        return new CertificateChainCleaner(CertChainCleaner.fromTrustManager(x509TrustManager));
    }

    public void logPlatform(int level, String message, Throwable throwable) {
        // Maps WARN to WARNING and everything else to INFO on the shared logger.
        Level logLevel = level == WARN ? Level.WARNING : Level.INFO;
        logger.log(logLevel, message, throwable);
    }

    public String getPlatformName() {
        // decode obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x6079);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3733);
        int[] codes = new int["".length()];
        EncodedTextReader reader = new EncodedTextReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point is shifted by the key plus its index, minus the offset.
            codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
            length++;
        }
        return new String(codes, 0, length);
    }

    public String getSelectedProtocol(SSLSocket sSLSocket) {
        // The base platform never reports a negotiated protocol.
        return null;
    }
}
