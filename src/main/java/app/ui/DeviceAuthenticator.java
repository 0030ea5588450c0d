/*
 * Runs a device-credential and fingerprint flow and reports every outcome through a
 * CancellableRequest. authenticate checks, in order, that the keyguard is secure, a permission is
 * granted, fingerprint hardware exists and fingerprints are enrolled. Each failed check is
 * reported to onRequest with a Defaults pair, and if all checks pass a task is sent through
 * AppSession2. verifyAuth reads a hex certificate from a ConfigSource and creates an attested key
 * pair in the shared KeyStoreManager. It then collects the certificate chain as Base64 entries,
 * initializes a signature, and either reports an error, asks for credential confirmation or starts
 * fingerprint authentication.
 */
package app.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;

public final class DeviceAuthenticator {

	/**
	 * One KeyStoreManager per authenticator. verifyAuth creates the key pair in it and calls
	 * removeKey on each failure path, and getHelper hands out this same instance, so every caller
	 * shares its key state.
	 */
	private final KeyStoreManager helper = new KeyStoreManager();

	/**
	 * Builds a SecureRequestTask from this authenticator and the arguments, executes it with an
	 * empty Void array and registers the returned object with AsyncTaskRegistry.
	 */
	private void startBackgroundTask(final char[] pw, final byte[] data, final String payload,
			final ConfigSource configProvider, final CancellableRequest requestFacade) {
		AsyncTaskRegistry.register(new SecureRequestTask(this, requestFacade, configProvider, data, pw, payload).execute(new Void[0]));
	}

	/**
	 * These static bridges let other classes reach the private helper and the private methods when
	 * they are given an authenticator instance.
	 */
	public static KeyStoreManager getHelper(final DeviceAuthenticator authenticator) {
		return authenticator.helper;
	}

	public static void verifyAuthFor(final DeviceAuthenticator authenticator, final char[] pw,
			final CancellableRequest requestFacade, final ConfigSource configProvider) {
		authenticator.verifyAuth(pw, requestFacade, configProvider);
	}

	public static void executeTaskFor(final DeviceAuthenticator authenticator, final char[] pw, final byte[] data,
			final String payload, final ConfigSource configProvider, final CancellableRequest requestFacade) {
		authenticator.startBackgroundTask(pw, data, payload, configProvider, requestFacade);
	}

	/**
	 * Each early exit calls onRequest with getMessage2() as the token and a Defaults pair as code
	 * and detail. The ConfigSource is passed along only when the chain is missing or a certificate
	 * fails to encode; every other exit passes null.
	 */
	private void verifyAuth(final char[] pw, final CancellableRequest requestFacade, final ConfigSource configProvider) {
		final String b64Cert = configProvider.getValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x2b4f),
				(short) (SeedGenerator2.nextInt() ^ 0x4175)));

		// A missing or empty config value ends the flow before any key work. The reported detail
		// is stringPair40.second followed by the suffix built in the loop below.
		if((b64Cert == null) || b64Cert.isEmpty()) {
			final String token = requestFacade.getMessage2();
			final String data1 = Defaults.stringPair40.first;
			short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x64fb);
			final String key2Str = "";
			int len2 = key2Str.length();
			int[] decode2 = new int[len2];
			int c2 = 0;
			CharReader reader2 = new CharReader(key2Str);

			// Each code point is decoded through its CodeUnitType: its cipher key minus (2*key2 +
			// position) is turned back into a character.
			while(reader2.hasNext()) {
				int currentChar = reader2.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(charKey - (key2 * 2 + c2));
				decode2[c2] = decodedChar;
				c2++;
			}

			String extra2 = new String(decode2, 0, c2);
			String data = Defaults.stringPair40.second + extra2;
			requestFacade.onRequest(token, null, data1, data);
			return;
		}

		// The config value is parsed as hex and passed to createAttestedKeyPair. If that returns
		// false, stringPair14 is reported and no other key step runs.
		final byte[] certBytes = Hex2.fromHexString(b64Cert);
		boolean valid = this.helper.createAttestedKeyPair(certBytes);
		
		if (!valid) {
			final String token2 = requestFacade.getMessage2();
			final String data1 = Defaults.stringPair14.first;
			final String data2 = Defaults.stringPair14.second;
			requestFacade.onRequest(token2, null, data1, data2);
			return;
		}
		
		this.helper.resetCache();

		final Certificate[] certChain = this.helper.getCertificateChain();
		final ConfigArray certArray = new ConfigArray();
		
		// When no chain comes back, the new key is removed before reporting stringPair34.
		if (certChain == null) {
			this.helper.removeKey();
			final String token3 = requestFacade.getMessage2();
			final String data3 = Defaults.stringPair34.first;
			final String data4 = Defaults.stringPair34.second;
			requestFacade.onRequest(token3, configProvider, data3, data4);
			return;
		}
		
		// Each certificate becomes one ConfigArray entry, in chain order. An entry is a
		// StringDecryptor prefix, then the certificate's encoded bytes as unwrapped Base64, then a
		// suffix built as cipher key plus 3*key3 plus position.
		for (final Certificate cert : certChain) {
			try {
				final String certB64 = Base64.encodeToString(cert.getEncoded(), Base64.NO_WRAP);
				final String finalCert = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9bb1)) + certB64;
				final String the3 = "";
				short key3 = (short) (SeedGenerator.seedInt() ^ 0xffffb0ea);
				int[] chars3 = new int[the3.length()];
				CharReader reader = new CharReader(the3);
				int len = 0;

				while(reader.hasNext()) {
					int currentChar = reader.nextChar();
					CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
					int charKey = type.cipherKey(currentChar);
					int decodedChar = type.decodeChar(key3 * 3 + len + charKey);
					chars3[len] = decodedChar;
					len++;
				}

				final String extra3 = new String(chars3, 0, len);
				String jsonElem = finalCert + extra3;
				certArray.add(jsonElem);
			} catch (final CertificateEncodingException e) {
				this.helper.removeKey();
				final String message = requestFacade.getMessage2();
				final String error = Defaults.stringPair35.first;
				final String cause = Defaults.stringPair35.second;
				requestFacade.onRequest(message, configProvider, error, cause);
				return;
			}
		}
		
		// The array's toString text is converted with the platform default charset and
		// Base64-encoded. The result is used only when fingerprint authentication starts.
		final String finalCertJson = Base64.encodeToString(certArray.toString().getBytes(), Base64.NO_WRAP);
		// initializeSignature picks the next step. FAILED reports stringPair22, KEY_INVALIDATED
		// reports stringPair16, USER_NOT_AUTHENTICATED asks for credential confirmation, and any
		// other result starts fingerprint authentication. All three non-proceeding branches call
		// removeKey first.
		final SignatureInitResult initResult = this.helper.initializeSignature();
		String token;
		Pair2 errorPair = null;
		String errorCode = null;

		if(initResult == SignatureInitResult.FAILED) {
			this.helper.removeKey();
			errorPair = Defaults.stringPair22;
			errorCode = errorPair.first;
			token = requestFacade.getMessage2();
			requestFacade.onRequest(token, null, errorCode, errorPair.second);
			return;

		} else if(initResult == SignatureInitResult.USER_NOT_AUTHENTICATED) {
			/* the user has to confirm the device credential first */
			this.helper.removeKey();
			// The confirm-credential intent is built from the request's title and message and
			// handed to onIntent rather than started here.
			Context context = PaymentRequest.getAppContext();
			KeyguardManager mKeyguardManager = context.getSystemService(KeyguardManager.class);
			Intent authIntent = mKeyguardManager.createConfirmDeviceCredentialIntent(requestFacade.getTitle(),
			        requestFacade.getMessage());
			requestFacade.onIntent(authIntent);
			return;

		} else if(initResult == SignatureInitResult.KEY_INVALIDATED) {
			this.helper.removeKey();
			errorPair = Defaults.stringPair16;
			errorCode = errorPair.first;
			token = requestFacade.getMessage2();
			requestFacade.onRequest(token, null, errorCode, errorPair.second);
			return;

		} else {
			// The CancellationSignal is given to the request before authenticate starts, so the
			// request can cancel the scan. FingerprintAuthCallback receives pw and the Base64
			// chain for the follow-up step.
			final CancellationSignal cancellationSignal = new CancellationSignal();
			requestFacade.onCancelSignal(cancellationSignal);
			requestFacade.onShown();
			this.helper.authenticate(new FingerprintAuthCallback(this, requestFacade, configProvider,
					pw, finalCertJson), cancellationSignal);
		}
	}
	
	/**
	 * Sends the request's label and extras through AppSession2.sendKuTask. LocalSink holds this
	 * authenticator, pw and the request so it can act on the result.
	 */
	private void authenticateFingerprint(final char[] pw, final CancellableRequest requestFacade) {
		AppSession2.getInstance().sendKuTask(requestFacade.getLabel(), requestFacade.getExtras(),
				new LocalSink(this, pw, requestFacade));
	}
	
	/**
	 * A null pw or a null requestFacade throws IllegalArgumentException before any system service
	 * is touched. Otherwise the first failing check decides which pair is sent, with getLabel() as
	 * the token.
	 */
	public void authenticate(final char[] pw, final CancellableRequest requestFacade) {
		if (pw == null) {
			short key1 = (short) (SeedGenerator.seedInt() ^ 0xffffaf3d);
			String pwNullEnc = "";
			int len = pwNullEnc.length();
			int[] pwNullDec = new int[len];
			CharReader reader = new CharReader(pwNullEnc);
			int counter = 0;

			while(reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(key1 * 2 + counter + charKey);
				pwNullDec[counter] = decodedChar;
				counter++;
			}

			String extra = new String(pwNullDec, 0, counter);
			throw new IllegalArgumentException(extra);
		}
		
		if (requestFacade == null) {
			String message = StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffce3c));
			throw new IllegalArgumentException(message);
		}
		
		final KeyguardManager keyMgr = PaymentRequest.getAppContext().getSystemService(KeyguardManager.class);
		final FingerprintManager fingerprintManager = PaymentRequest.getAppContext().getSystemService(
				FingerprintManager.class);
		
		final String token;
		final Pair2 failureReason;

		if (!keyMgr.isKeyguardSecure()) {
			token = requestFacade.getLabel();
			failureReason = Defaults.stringPair20;
		} else {
			final Context context = PaymentRequest.getAppContext();
			short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x6f6d);
			final String permissionEnc = "";
			int len = permissionEnc.length();
			int[] permissionDec = new int[len];
			CharReader reader = new CharReader(permissionEnc);
			int counter = 0;

			// The permission name passed to checkSelfPermission is decoded here, each character as
			// its cipher key plus key2 plus its position.
			while(reader.hasNext()) {
				int currentChar = reader.nextChar();
				CodeUnitType type = CodeUnitType.forCodePoint(currentChar);
				int charKey = type.cipherKey(currentChar);
				int decodedChar = type.decodeChar(key2 + counter + charKey);
				permissionDec[counter] = decodedChar;
				counter++;
			}

			// A denied permission maps to stringPair21, missing hardware to stringPair17 and no
			// enrolled fingerprints to stringPair18.
			if (ActivityCompat.checkSelfPermission(context, new String(permissionDec, 0, counter)) != PackageManager.PERMISSION_GRANTED) {
				token = requestFacade.getLabel();
				failureReason = Defaults.stringPair21;
			} else if (!fingerprintManager.isHardwareDetected()) {
				token = requestFacade.getLabel();
				failureReason = Defaults.stringPair17;
			} else if (!fingerprintManager.hasEnrolledFingerprints()) {
				token = requestFacade.getLabel();
				failureReason = Defaults.stringPair18;
			} else {
				// Only this branch returns without calling onRequest; the outcome arrives later
				// through LocalSink.
				this.authenticateFingerprint(pw, requestFacade);
				return;
			}
		}

		requestFacade.onRequest(token, null, failureReason.first, failureReason.second);
	}
}
