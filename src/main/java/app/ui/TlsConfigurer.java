/*
 * Installs process-wide TLS defaults for HttpsURLConnection. It logs a line, gets an SSLContext
 * for a protocol name built at run time, and initialises it with one PinnedTrustManager built from
 * the given pins and a new SecureRandom. If getting or initialising the context fails, the error
 * is logged and an IllegalStateException is thrown before any default is changed. On success the
 * hostname verifier is replaced with CertificateHostVerifier and the socket factory with the
 * context's, which affects HttpsURLConnection instances created afterwards.
 */
package app.ui;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Configures JVM for TLS
 */
public class TlsConfigurer {

	/**
	 * Configure provider.
	 *
	 * @param pins
	 */
	public static void installTrustManager(ConcurrentHashMap<String, List<String>> pins) {
		
		short logKey = (short) (RandomSource.nextInt() ^ 0xffffcaf2);
		int[] logCodePoints = new int["".length()];
		CodePointReader logReader = new CodePointReader("");
		int logIndex = 0;
		while (logReader.hasNext()) {
			int codePoint = logReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			logCodePoints[logIndex] = codec.encode(codec.decode(codePoint) - (logKey + logKey + logIndex));
			logIndex++;
		}
		// The log line ends with the class's simple name.
		DebugLog.log(
				new StringBuilder()
				.append(new String(logCodePoints, 0, logIndex))
				.append(TlsConfigurer.class.getSimpleName())
				.toString());
		
		short protocolKey = (short) (RandomSource2.nextRandomInt() ^ 0x3ef4);
		int[] protocolCodePoints = new int["".length()];
		CodePointReader protocolReader = new CodePointReader("");
		int protocolIndex = 0;
		while (protocolReader.hasNext()) {
			int codePoint = protocolReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			protocolCodePoints[protocolIndex] = codec.encode(protocolKey + protocolIndex + codec.decode(codePoint));
			protocolIndex++;
		}
		// Passed to SSLContext.getInstance; a name the platform does not support ends in the
		// exception below.
		String protocol = new String(protocolCodePoints, 0, protocolIndex);
		
		final SSLContext context;
		
		try {
			context = 
					SSLContext.getInstance(protocol);
		} catch (NoSuchAlgorithmException e) {
			
			DebugLog.logException(e);
			// The thrown exception does not carry the original exception as its cause; only the
			// log keeps it.
			throw new IllegalStateException(
					StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffffe24)));
		}
		
		try {
			// The trust array holds only the pinned manager, so server certificates are judged by
			// the pins map alone.
			context.init(
					null, new TrustManager[] {
							new PinnedTrustManager(pins)},
					new SecureRandom());
		} catch (KeyManagementException | CertificateException |
				NoSuchAlgorithmException | KeyStoreException |
				InvalidAlgorithmParameterException e) {
			
			DebugLog.logException(e);
			short errorKey = (short) (RandomSource.nextInt() ^ 0xffff98a9);
			int[] errorCodePoints = new int["".length()];
			CodePointReader errorReader = new CodePointReader("");
			int errorIndex = 0;
			while (errorReader.hasNext()) {
				int codePoint = errorReader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				errorCodePoints[errorIndex] = codec.encode(codec.decode(codePoint) - (errorKey + errorIndex));
				errorIndex++;
			}
			// Any of the five caught failures ends here, so callers see a single exception type.
			throw new IllegalStateException(
					new String(errorCodePoints, 0, errorIndex));
		}
		
		// Set only after init succeeds, so a failure above leaves the previous defaults in place.
		HttpsURLConnection.setDefaultHostnameVerifier(
				new CertificateHostVerifier());
		HttpsURLConnection.setDefaultSSLSocketFactory(
				context.getSocketFactory());
	}
}
