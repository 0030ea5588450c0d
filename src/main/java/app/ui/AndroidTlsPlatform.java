package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * The TLS platform of Android's own (Conscrypt) sockets: session tickets, SNI and ALPN are set
 * through the socket's methods where the running socket class has them.
 */
public final class AndroidTlsPlatform extends TlsPlatform {
    private static final String CONSCRYPT_MARKER = "com.android.org.conscrypt.SSLParametersImpl";

    /** The Android platform, or null when not running on Android's TLS stack. */
    public static TlsPlatform findPlatform() {
        try {
            Class.forName(CONSCRYPT_MARKER);
            return new AndroidTlsPlatform();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override
    public void connectSocket(Socket socket, InetSocketAddress address, int connectTimeout) throws IOException {
        try {
            socket.connect(address, connectTimeout);
        } catch (AssertionError e) {
            // Some Android versions fail this way when the network goes away mid-connect.
            if (StreamFactory.isGetsocknameError(e)) {
                throw new IOException(e);
            }
            throw e;
        } catch (SecurityException e) {
            // A socket without permission to connect fails this way on Android 8.0.
            throw new IOException("Exception in connect", e);
        }
    }

    @Override
    public void configureTlsExtensions(SSLSocket socket, String hostname, List<Protocol> protocols) {
        if (hostname != null) {
            invokeIfPresent(socket, "setUseSessionTickets", new Class<?>[] {boolean.class}, true);
            invokeIfPresent(socket, "setHostname", new Class<?>[] {String.class}, hostname);
        }
        invokeIfPresent(socket, "setAlpnProtocols", new Class<?>[] {byte[].class},
                (Object) TlsPlatform.concatLengthPrefixed(protocols));
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        Object alpnResult = invokeIfPresent(socket, "getAlpnSelectedProtocol", new Class<?>[0]);
        return alpnResult instanceof byte[] ? new String((byte[]) alpnResult, StandardCharsets.UTF_8) : null;
    }

    /** Calls the named public method if the socket's class has it; null otherwise. */
    private static Object invokeIfPresent(Object target, String name, Class<?>[] parameterTypes, Object... args) {
        Method method;
        try {
            method = target.getClass().getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException e) {
            return null;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new AssertionError(cause);
        }
    }
}
