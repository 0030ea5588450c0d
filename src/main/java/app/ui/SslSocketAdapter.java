/*
 * Drives TLS protocol negotiation through two methods found by reflection. findPlatform looks up a
 * setter on SSLParameters that takes a String array and a no-argument getter on SSLSocket, and
 * returns null when either is absent so callers can detect that the platform lacks them.
 * configureTlsExtensions passes the protocol names through the setter, and getSelectedProtocol
 * reads the chosen one back through the getter.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class SslSocketAdapter extends TlsPlatform {
    public final Method setProtocolsMethod;
    public final Method getProtocolMethod;

    public SslSocketAdapter(Method setProtocolsMethod, Method getProtocolMethod) {
        this.setProtocolsMethod = setProtocolsMethod;
        this.getProtocolMethod = getProtocolMethod;
    }

    public static SslSocketAdapter findPlatform() {
        String methodName;

        short key = (short) (RandomSource.nextInt() ^ 0xffff9a03);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unitType.decodeChar(key + key + count + unitType.cipherKey(codePoint));
            count++;
        }
        methodName = new String(codes, 0, count);

        try {
            // getMethod throws NoSuchMethodException when a public method is missing, and the
            // catch below turns that into a null result.
            Method method = SSLParameters.class.getMethod(methodName, String[].class);
            Method protocolMethod = SSLSocket.class.getMethod(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffc5ed), (short) (RandomSource.nextInt() ^ 0xffff916d)));

            return new SslSocketAdapter(method, protocolMethod);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> protocols) {
        try {
            SSLParameters sSLParameters = socket.getSSLParameters();
            List stringList = protocolNames(protocols);
            this.setProtocolsMethod.invoke(sSLParameters, new Object[]{stringList.toArray(new String[stringList.size()])});
            // The parameters are written back because changes to the object returned by
            // getSSLParameters take effect only once they are passed to setSSLParameters.
            socket.setSSLParameters(sSLParameters);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Reflection failures surface as an AssertionError that does not carry the original
            // exception.
            throw new AssertionError();
        }
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        // Always throws, so this adapter never supplies a trust manager from a socket factory.
        throw new UnsupportedOperationException(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xfffffb7a), (short) (SeedGenerator.seedInt() ^ 0xffffac9a)));

    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        try {
            String str = (String) this.getProtocolMethod.invoke(socket, new Object[0]);
            // A null result and an empty string from the getter both come back as null.
            return (str == null || str.equals("")) ? null : str;
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError();
        }
    }
}
