/*
 * Produces a cleaned certificate chain by calling a reflected method on a receiver. The method
 * gets the chain as an X509Certificate array, a fixed string argument and the hostname, and
 * whatever list it returns is passed back.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Cleans a certificate chain by invoking the given method reflectively on its receiver.
 */
public final class ReflectiveCertChecker extends CertificateCleaner {
    private final Object receiver;
    private final Method verifyMethod;

    public ReflectiveCertChecker(Object receiver, Method verifyMethod) {
        this.receiver = receiver;
        this.verifyMethod = verifyMethod;
    }

    @Override
    public List<Certificate> clean(List<Certificate> certs, String hostname) throws SSLPeerUnverifiedException {
        try {
            // Every element of certs must be an X509Certificate, or toArray throws
            // ArrayStoreException.
            return (List<Certificate>) verifyMethod.invoke(receiver, new Object[]{
                    certs.toArray(new X509Certificate[certs.size()]),
                    StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x4577), (short)(RandomSource2.nextRandomInt() ^ 0x666c)),
                    hostname});
        } catch (InvocationTargetException e) {
            // A failure inside the invoked method is reported as an unverified peer, with the
            // original exception kept as the cause.
            SSLPeerUnverifiedException failure = new SSLPeerUnverifiedException(e.getMessage());
            failure.initCause(e);
            throw failure;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
