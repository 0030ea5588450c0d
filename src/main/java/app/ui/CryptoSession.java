/*
 * Wraps a native cryptographic core behind one process-wide session object that holds a static key
 * buffer, a key store object, a cached native level and an optional pending stamp handle. init
 * must run once before getInstance returns anything, and a second init throws until reset clears
 * the singleton. Most public methods convert strings to bytes, hex-decode inputs, or add the app
 * id, the device id and request codes taken from other session singletons, then pass everything to
 * one native call. Password characters are turned into bytes and blanked right after the native
 * call that uses them. close and reset tear the session down, releasing the pending handle and the
 * native side.
 */
package app.ui;

import android.os.Binder;

import jni.NativeCore;

public final class CryptoSession {
	/**
	 * Prefix for some log lines; digest uses it, while other methods call getSimpleName directly.
	 */
	private static final String TAG = CryptoSession.class.getSimpleName();
	/**
	 * Static key material shared by every instance; the constructor overwrites it, setKey replaces
	 * it, close blanks and nulls it, and keyString refills it when null.
	 */
	private static byte[] keyBytes;
	/**
	 * The single session created by init and cleared by reset; null before init and after reset.
	 */
	private static CryptoSession instance;
	/**
	 * Result of the native check run in the constructor; reset sets it back to null.
	 */
	private Boolean verified;
	/**
	 * Cached native level, with -1 meaning not fetched yet; hasMinLevel fills it on first use, and
	 * reset restores -1.
	 */
	private int level;
	/**
	 * Optional native handle value; set by setStamp, read by computeTag and readBlockWithStamp,
	 * and released and cleared by close.
	 */
	private Long pendingStamp;
	private NativeCore nativeCore;
	private com.cyterex.android.container.v4.legacy.OS store;

	/**
	 * Returns the static key as a new String on each call. If close has nulled the key, a warning
	 * is logged first and a fallback value is stored, so later calls skip that branch until the
	 * key is cleared again.
	 */
	public static String keyString() {
		if (keyBytes == null) {
			DebugLog.logWarning(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 26900), (short) (SeedGenerator2.nextInt() ^ 7210)));
			keyBytes = StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ -23649)).getBytes();
		}
		return new String(keyBytes);
	}

	/**
	 * Returns null until init has run, and again after reset.
	 */
	public static CryptoSession getInstance() {
		return instance;
	}

	/**
	 * Replaces the shared key with the string's bytes in the platform default charset. It affects
	 * every later call that reads keyBytes, including computeTag and encryptLong.
	 */
	public static void setKey(String key) {
		keyBytes = key.getBytes();
	}

	/**
	 * Creates the singleton from the string's bytes and the given array after writing a log entry.
	 * Calling it while an instance exists throws IllegalStateException, so callers must call reset
	 * before initialising again.
	 */
	public static void init(String str, byte[] bArr) {
		StringBuilder o = new StringBuilder();
		short s = (short) (SeedGenerator2.nextInt() ^ 21345);
		short s2 = (short) (SeedGenerator2.nextInt() ^ 21767);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) + ((s + i) + s2));
			i++;
		}
		DebugLog.log(o.append(new String(iArr, 0, i)).append(CryptoSession.class.getSimpleName()).toString());
		if (instance != null) {
			throw new IllegalStateException(StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ -17763), (short) (RandomSource.nextInt() ^ -15307)));
		} else {
			instance = new CryptoSession(str.getBytes(), bArr);
		}
	}

	/**
	 * Sets up the native core first, because the verification call below needs it. The constructor
	 * also sets a fresh key store and overwrites the static key, so any value given to setKey
	 * before init is lost.
	 */
	private CryptoSession(byte[] bArr, byte[] bArr2) {
		this.nativeCore = new NativeCore();
		this.level = -1;
		this.verified = null;
		// verified becomes true only when the native call returns exactly 1; any other return
		// value, such as 0 or -1, makes it false.
		this.verified = this.nativeCore.fNGolT(bArr, bArr2) == 1;
		this.store = new com.cyterex.android.container.v4.legacy.OS();
		// The static key is replaced here for every new instance, including one created after
		// reset.
		keyBytes = StringDecryptor.decryptSubtract("/0123456789:;<=>", (short) (SeedGenerator.seedInt() ^ -2779), (short) (SeedGenerator.seedInt() ^ -9029)).getBytes();
	}

	public byte[] transformBlock(byte[] bArr, byte[] bArr2) {
		return this.nativeCore.u_Bb0g(bArr, bArr2);
	}

	/**
	 * Checks the native level under the instance lock, so concurrent callers see a single fetch
	 * and the same cached value. The level is fetched only while it is still -1, so later calls
	 * reuse the cached number.
	 */
	public boolean hasMinLevel() {
		boolean z;
		synchronized (this) {
			StringBuilder o = new StringBuilder().append(CryptoSession.class.getSimpleName());
			short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 2949);
			int[] iArr = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int i = 0;
			while (iterator.hasNext()) {
				int nextChar = iterator.nextChar();
				CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
				iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextRandomInt + nextRandomInt + i));
				i++;
			}
			DebugLog.log(o.append(new String(iArr, 0, i)).toString());
			// -1 is the "not fetched" marker set by the constructor and by reset.
			if (this.level == -1) {
				this.level = fetchLevel();
			}
			StringBuilder o2 = new StringBuilder().append(CryptoSession.class.getSimpleName());
			short seedInt = (short) (SeedGenerator.seedInt() ^ -17374);
			int[] iArr2 = new int["".length()];
			CodePointIterator iterator2 = new CodePointIterator("");
			int i2 = 0;
			while (iterator2.hasNext()) {
				int nextChar2 = iterator2.nextChar();
				CharTransformer forCodePoint2 = CharTransformer.forCodePoint(nextChar2);
				iArr2[i2] = forCodePoint2.decodeChar((seedInt + i2) + forCodePoint2.cipherKey(nextChar2));
				i2++;
			}
			DebugLog.log(o2.append(new String(iArr2, 0, i2)).append(this.level).toString());
			// the native level must reach 16
			z = this.level >= 16;
		}
		return z;
	}

	/**
	 * Chooses key bytes by the first value of the allowed set. Values 1 and 2 give the store's
	 * primary key, 3 and 6 give null, and any other value, such as 4, throws
	 * IllegalArgumentException, so callers must handle both a null result and the exception.
	 */
	public byte[] getKeyByMode(AllowedValues allowedValues) {
		switch (allowedValues.getFirstValue()) {
			case 1:
			case 2:
				return this.store.getPrimaryKey();
			case 3:
			case 6:
				return null;
			default:
				short nextInt = (short) (SeedGenerator2.nextInt() ^ 279);
				short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 11860);
				int[] iArr = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int i = 0;
				while (iterator.hasNext()) {
					int nextChar = iterator.nextChar();
					CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
					iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) + nextInt2);
					i++;
				}
				// Unknown mode values end here instead of returning a default key.
				throw new IllegalArgumentException(new String(iArr, 0, i));
		}
	}

	public void releaseNative() {
		this.nativeCore.qp_orU();
	}

	public byte[] sign(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
		return this.nativeCore.k9_ZFQ(bArr, bArr2, bArr3, bArr4);
	}

	/**
	 * A null token gives false without calling native code; otherwise the hex string is decoded
	 * and checked natively.
	 */
	public boolean isValidToken(String str) {
		return str != null && this.nativeCore.hI2Kf6(Hex2.fromHexString(str));
	}

	public byte[] mac(byte[] bArr, byte[] bArr2, byte[] bArr3) {
		return this.nativeCore.khffcA(bArr, bArr2, bArr3);
	}

	/**
	 * Passes the string as default-charset bytes and succeeds only when the native call returns
	 * exactly 1.
	 */
	public boolean verifyRecord(long j, byte[] bArr, byte[] bArr2, byte[] bArr3, String str, byte[] bArr4, byte[] bArr5) {
		return 1 == this.nativeCore.UQzdvD(j, bArr, bArr2, bArr3, str.getBytes(), bArr4, bArr5);
	}

	/**
	 * Both hex strings are decoded, and the app id from the application session and the device id
	 * are added as the last two arguments.
	 */
	public byte[] encryptWithKey(byte[] bArr, String str, String str2) {
		return cipherBlocks(bArr, Hex2.fromHexString(str), Hex2.fromHexString(str2), Hex2.fromHexString(AppSession2.getInstance().getAppId()), deviceId().getBytes());
	}

	/**
	 * Reads a stored label and three hex fields from the config. When all three hex fields are
	 * present and the label differs from the current device id, it checks a MAC using the password
	 * and saves the label as the device id only if that check succeeds. If the label already
	 * equals the device id, or a hex field is missing, nothing is written.
	 */
	public void updatePassword(char[] cArr, ConfigSource jSONObject) {
		String deviceId = deviceId();
		short nextInt = (short) (RandomSource.nextInt() ^ -14530);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar((nextInt + nextInt + nextInt + i) + forCodePoint.cipherKey(nextChar));
			i++;
		}
		// Config keys are built from code points at run time before each lookup.
		String storedLabel = jSONObject.getString(new String(iArr, 0, i));
		short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 26174);
		int[] iArr2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int i2 = 0;
		while (iterator2.hasNext()) {
			int nextChar2 = iterator2.nextChar();
			CharTransformer forCodePoint2 = CharTransformer.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - ((nextInt2 + nextInt2) + i2));
			i2++;
		}
		String keyHex = jSONObject.getString(new String(iArr2, 0, i2));
		short seedInt = (short) (SeedGenerator.seedInt() ^ -20336);
		int[] iArr3 = new int["".length()];
		CodePointIterator iterator3 = new CodePointIterator("");
		int i3 = 0;
		while (iterator3.hasNext()) {
			int nextChar3 = iterator3.nextChar();
			CharTransformer forCodePoint3 = CharTransformer.forCodePoint(nextChar3);
			iArr3[i3] = forCodePoint3.decodeChar((seedInt + i3) + forCodePoint3.cipherKey(nextChar3));
			i3++;
		}
		String saltHex = jSONObject.getString(new String(iArr3, 0, i3));
		short nextInt3 = (short) (RandomSource.nextInt() ^ -9301);
		int[] iArr4 = new int["".length()];
		CodePointIterator iterator4 = new CodePointIterator("");
		int i4 = 0;
		while (iterator4.hasNext()) {
			int nextChar4 = iterator4.nextChar();
			CharTransformer forCodePoint4 = CharTransformer.forCodePoint(nextChar4);
			iArr4[i4] = forCodePoint4.decodeChar(forCodePoint4.cipherKey(nextChar4) - (nextInt3 + i4));
			i4++;
		}
		String tagHex = jSONObject.getString(new String(iArr4, 0, i4));
		// Any missing hex field skips the whole update silently, with no exception and no write.
		if (!(keyHex == null || saltHex == null || tagHex == null)) {
			byte[] bytes = deviceId.getBytes();
			byte[] bytes2 = storedLabel.getBytes();
			byte[] fromHexString = Hex2.fromHexString(AppSession2.getInstance().getAppId());
			byte[] fromHexString2 = Hex2.fromHexString(keyHex);
			byte[] fromHexString3 = Hex2.fromHexString(saltHex);
			byte[] fromHexString4 = Hex2.fromHexString(tagHex);
			if (!deviceId.equals(storedLabel)) {
				// The password bytes exist only for the MAC check and are blanked right after it,
				// whether it succeeds or fails.
				byte[] charsToBytes = TextUtil.charsToBytes(cArr);
				boolean verified = verifyMac(bytes, bytes2, charsToBytes, fromHexString, fromHexString2, fromHexString3, fromHexString4);
				TextUtil.blankBytes(charsToBytes);
				if (verified) {
					// saveLabel writes through SecureStore.setKey, the same store that deviceId
					// reads through SecureStore.getKey.
					saveLabel(storedLabel);
				}
			}
		}
	}

	/**
	 * Checks the PIN natively against the key store and the given string. It returns true for any
	 * native result below 16 other than -1, so 0 or 5 pass while 16 or -1 fail. The PIN bytes are
	 * blanked after the call.
	 */
	public boolean checkPin(char[] cArr, String str) {
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		com.cyterex.android.container.v4.legacy.OS store2 = getStore();
		int result = this.nativeCore.mxo9TQ(store2, str.getBytes(), charsToBytes);
		boolean z = result < 16 && result != -1;
		TextUtil.blankBytes(charsToBytes);
		return z;
	}

	/**
	 * Same mapping as getKeyByMode but keyed on the second allowed value: 1 or 2 give the primary
	 * key, 3 or 6 give null, and any other value throws.
	 */
	public byte[] getKeyByType(AllowedValues allowedValues) {
		switch (allowedValues.getSecondValue()) {
			case 1:
			case 2:
				return this.store.getPrimaryKey();
			case 3:
			case 6:
				return null;
			default:
				short nextInt = (short) (SeedGenerator2.nextInt() ^ 12160);
				short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 2555);
				int[] iArr = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int i = 0;
				while (iterator.hasNext()) {
					int nextChar = iterator.nextChar();
					CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
					iArr[i] = forCodePoint.decodeChar((nextInt + i) + forCodePoint.cipherKey(nextChar) - nextInt2);
					i++;
				}
				throw new IllegalArgumentException(new String(iArr, 0, i));
		}
	}

	/**
	 * Tears down in order: blanks and nulls the shared key, clears the store, releases any pending
	 * handle, then releases the native side last. After this keyString falls back to its fallback
	 * value and the stamp methods see no pending stamp.
	 */
	public void close() {
		TextUtil.blankBytes(keyBytes);
		keyBytes = null;
		this.store.clear();
		// Clearing pendingStamp after release keeps a second close from releasing the same handle
		// again.
		if (this.pendingStamp != null) {
			releaseHandle(this.pendingStamp.longValue());
			this.pendingStamp = null;
		}
		releaseNative();
	}

	/**
	 * Reads a byte blob from native code and splits it into strings. A null or empty blob, or an
	 * exception while reading or splitting, gives an empty array instead of null or a thrown
	 * exception.
	 */
	public String[] getSplitData() {
		String text;
		try {
			byte[] data = this.nativeCore.EvSUKt();
			if (data == null || data.length == 0) {
				return new String[0];
			}
			text = new String(data);
		} catch (Exception e) {
			DebugLog.logException((Throwable) e);
			return new String[0];
		}
		String separator = StringDecryptor.decryptSubtract("\t", (short) (SeedGenerator2.nextInt() ^ 20525), (short) (SeedGenerator2.nextInt() ^ 3376));
		try {
			// String.split treats the separator as a regular expression and drops trailing empty
			// pieces.
			return text.split(separator);
		} catch (Exception e) {
			DebugLog.logException((Throwable) e);
		}
		return new String[0];
	}

	/**
	 * The first two strings are hex-decoded, and the third is sent as raw default-charset bytes.
	 */
	public boolean verifySignature(String str, String str2, String str3, byte[] bArr) {
		return verifyData(Hex2.fromHexString(str), Hex2.fromHexString(str2), str3.getBytes(), bArr);
	}

	/**
	 * Computes the MAC from a hex-decoded first argument, the raw bytes of the second and the
	 * password bytes, blanking the password bytes afterwards. A null native result gives null;
	 * otherwise the bytes become a String in the default charset.
	 */
	public String encryptToString(String str, String str2, char[] cArr) {
		byte[] fromHexString = Hex2.fromHexString(str);
		byte[] bytes = str2.getBytes();
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		byte[] mac = mac(fromHexString, bytes, charsToBytes);
		TextUtil.blankBytes(charsToBytes);
		return mac == null ? null : new String(mac);
	}

	/**
	 * Adds the current request code and the handler's primary and fallback ids from the session
	 * singletons before delegating to encryptBlock.
	 */
	public byte[] encryptRecord(long j, String str, byte[] bArr, String str2) {
		PaymentRequest application = AppSession2.getInstance().getApplication();
		return encryptBlock(j, str, bArr, application.getRequest().getCode(), str2, SessionConfig3.getInstance().getHandler().getPrimaryId(), SessionConfig3.getInstance().getHandler().getFallbackId());
	}

	public byte[] cipherBlocks(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5) {
		return this.nativeCore.coMseV(bArr, bArr2, bArr3, bArr4, bArr5);
	}

	/**
	 * Logs the given id, then asks native code to check it. It returns true only when the id is
	 * non-empty and the native call returns exactly 1; null, "", another return value or an
	 * exception give false, and an exception is logged rather than thrown.
	 */
	public boolean getJID(String str) {
		StringBuilder o = new StringBuilder().append(CryptoSession.class.getSimpleName());
		short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 28401);
		short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 15725);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar((nextRandomInt + i) + forCodePoint.cipherKey(nextChar) + nextRandomInt2);
			i++;
		}
		// Reused in the failure log below so both messages carry the same prefix.
		String prefix = new String(iArr, 0, i);
		StringBuilder o2 = o.append(prefix).append(str);
		short nextInt = (short) (RandomSource.nextInt() ^ -16978);
		short nextInt2 = (short) (RandomSource.nextInt() ^ -11071);
		int[] iArr2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int i2 = 0;
		while (iterator2.hasNext()) {
			int nextChar2 = iterator2.nextChar();
			CharTransformer forCodePoint2 = CharTransformer.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (nextInt + i2) + nextInt2);
			i2++;
		}
		DebugLog.log(o2.append(new String(iArr2, 0, i2)).toString());
		boolean z = false;
		if (str != null && !str.equals("")) {
			try {
				if (this.nativeCore.xiR2ld(str.getBytes()) == 1) {
					z = true;
				}
			} catch (Exception e) {
				DebugLog.log(CryptoSession.class.getSimpleName() + prefix + str + StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ -30218), (short) (RandomSource.nextInt() ^ -26208)));
				DebugLog.logException((Throwable) e);
			}
		}
		return z;
	}

	public byte[] decryptBlock(byte[] bArr, byte[] bArr2) {
		return this.nativeCore.cJZn77(bArr, bArr2);
	}

	/**
	 * Returns the value computed in the constructor.
	 */
	public boolean isVerified() {
		return this.verified;
	}

	/**
	 * Builds a message from the first string and, when the second is non-empty, a separator plus
	 * the second. It signs the message's bytes natively using the pending stamp and the static
	 * key, so the result depends on setStamp and setKey having run.
	 */
	public byte[] computeTag(String str, String str2) {
		StringBuilder o = new StringBuilder();
		short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 22161);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextRandomInt + i));
			i++;
		}
		StringBuilder o2 = o.append(new String(iArr, 0, i)).append(str);
		if (!(str2 == null || str2.equals(""))) {
			o2 = o2.append(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ -24266))).append(str2);
		}
		// keyBytes is static, so a setKey or a new init between calls changes the result for the
		// same inputs.
		return this.nativeCore.k5PQWC(this.pendingStamp, o2.toString().getBytes(), keyBytes);
	}

	/**
	 * Runs close, then resets the cached level and verification result and drops the singleton, so
	 * a new init is allowed afterwards and getInstance returns null until then.
	 */
	public void reset() {
		close();
		this.level = -1;
		this.verified = null;
		instance = null;
	}

	public byte[] randomBytes(int i) {
		return this.nativeCore.J4zoPM(i);
	}

	public boolean checkBytes(byte[] bArr) {
		return this.nativeCore.uis2Fi(bArr);
	}

	public boolean checkSignature(byte[] bArr, byte[] bArr2, byte[] bArr3) {
		return this.nativeCore.FypCix(bArr, bArr2, bArr3);
	}

	/**
	 * Logs the label, then hashes the data with the label bytes, the hex-decoded app id and the
	 * device id bytes.
	 */
	public byte[] wrapKey(byte[] bArr, String str) {
		DebugLog.log(CryptoSession.class.getSimpleName() + StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 28485)) + str + StringDecryptor.decryptShift("", (short) (RandomSource2.nextRandomInt() ^ 23888)));
		return hashData(bArr, str.getBytes(), Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes()), deviceId().getBytes());
	}

	public void releaseHandle(long j) {
		this.nativeCore.dIzifC(j);
	}

	/**
	 * Returns null when any of the four strings is null. Otherwise the second string is sent
	 * twice, once as is and once with a suffix appended, alongside the hex-decoded first, third
	 * and fourth strings, the app id and the device id.
	 */
	public byte[] encryptFields(String str, String str2, String str3, String str4) {
		if (str == null || str2 == null || str3 == null || str4 == null) {
			return null;
		}
		return hashSeven(Hex2.fromHexString(str), str2.getBytes(), (str2 + StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ -15949))).getBytes(), Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes()), Hex2.fromHexString(str3), Hex2.fromHexString(str4), deviceId().getBytes());
	}

	public void clearState() {
		this.nativeCore.LBFNqB();
	}

	public byte[] createHandle(long j) {
		return this.nativeCore._rgxv0(j);
	}

	public byte[] hashData(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
		return this.nativeCore.UNH4Lt(bArr, bArr2, bArr3, bArr4);
	}

	/**
	 * Logs, then checks the string's bytes natively against the hex-decoded app id and the device
	 * id.
	 */
	public boolean hashString(String str) {
		StringBuilder o = new StringBuilder().append(CryptoSession.class.getSimpleName());
		short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 12407);
		short nextRandomInt2 = (short) (RandomSource2.nextRandomInt() ^ 17111);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar((nextRandomInt + i) + forCodePoint.cipherKey(nextChar) + nextRandomInt2);
			i++;
		}
		DebugLog.log(o.append(new String(iArr, 0, i)).toString());
		return this.nativeCore.J3sqjB(str.getBytes(), Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes()), deviceId().getBytes());
	}

	/**
	 * Checks a tag for changing from the old password to the new one, using two hex fields read
	 * from the top level of the config. Each entry in the config array then runs its own extended
	 * check with the same passwords. Only the top-level result is returned; the per-entry results
	 * do not affect it. Both password byte arrays are blanked before returning.
	 */
	public boolean changePassword(char[] cArr, char[] cArr2, ConfigSource jSONObject) {
		String deviceId = deviceId();
		// The same two key names are reused for every array entry below, so the top level and each
		// entry share one field layout.
		String firstKey = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 31392), (short) (RandomSource2.nextRandomInt() ^ 2029));
		String firstValue = jSONObject.getString(firstKey);
		short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 23878);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextRandomInt + nextRandomInt) + nextRandomInt + i));
			i++;
		}
		String secondKey = new String(iArr, 0, i);
		String secondValue = jSONObject.getString(secondKey);
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		byte[] charsToBytes2 = TextUtil.charsToBytes(cArr2);
		byte[] bytes = deviceId.getBytes();
		byte[] fromHexString = Hex2.fromHexString(AppSession2.getInstance().getAppId());
		boolean verifyTag = verifyTag(bytes, charsToBytes, charsToBytes2, fromHexString, Hex2.fromHexString(firstValue), Hex2.fromHexString(secondValue));
		short seedInt = (short) (SeedGenerator.seedInt() ^ -27022);
		int[] iArr2 = new int["".length()];
		CodePointIterator iterator2 = new CodePointIterator("");
		int i2 = 0;
		while (iterator2.hasNext()) {
			int nextChar2 = iterator2.nextChar();
			CharTransformer forCodePoint2 = CharTransformer.forCodePoint(nextChar2);
			iArr2[i2] = forCodePoint2.decodeChar((seedInt + seedInt + seedInt + i2) + forCodePoint2.cipherKey(nextChar2));
			i2++;
		}
		ConfigArray entries = jSONObject.getArray(new String(iArr2, 0, i2));
		// A missing array skips the per-entry work, and the method still returns the top-level
		// result.
		if (entries != null) {
			for (int i3 = 0; i3 < entries.size(); i3++) {
				ConfigSource entry = entries.getEntry(i3);
				short nextInt = (short) (RandomSource.nextInt() ^ -4271);
				int[] iArr3 = new int["".length()];
				CodePointIterator iterator3 = new CodePointIterator("");
				int i4 = 0;
				while (iterator3.hasNext()) {
					int nextChar3 = iterator3.nextChar();
					CharTransformer forCodePoint3 = CharTransformer.forCodePoint(nextChar3);
					iArr3[i4] = forCodePoint3.decodeChar(forCodePoint3.cipherKey(nextChar3) - ((nextInt + nextInt) + i4));
					i4++;
				}
				String entryKey = new String(iArr3, 0, i4);
				// Each entry's label is sent twice, once as is and once with a suffix, followed by
				// the device id, both passwords, the app id and the entry's two hex fields.
				verifyExtended(entry.getString(entryKey).getBytes(), (entry.getString(entryKey) + StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 3941))).getBytes(), bytes, charsToBytes, charsToBytes2, fromHexString, Hex2.fromHexString(entry.getString(firstKey)), Hex2.fromHexString(entry.getString(secondKey)));
			}
		}
		TextUtil.blankBytes(charsToBytes);
		TextUtil.blankBytes(charsToBytes2);
		return verifyTag;
	}

	public byte[] encryptPayload(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6) {
		return this.nativeCore.KHkasw(bArr, bArr2, bArr3, bArr4, bArr5, bArr6);
	}

	/**
	 * Returns false without calling native code when the resource for the name cannot be ensured;
	 * otherwise it validates natively with the number, the app id and the device id.
	 */
	public boolean validateLicense(String str, long j) {
		DebugLog.log(CryptoSession.class.getSimpleName() + StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ -31813)));
		if (!ResourceStore.ensureResource(str)) {
			return false;
		}
		return this.nativeCore.BdL4GA(str.getBytes(), j, Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes()), deviceId().getBytes());
	}

	public boolean verifyMac(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7) {
		return this.nativeCore.Bzfwkk(bArr, bArr2, bArr3, bArr4, bArr5, bArr6, bArr7);
	}

	public byte[] hashOf(byte[] bArr) {
		return this.nativeCore.IpSlRE(bArr);
	}

	/**
	 * Reports the binder caller's package name, uid and pid to native code. When the calling uid
	 * has no package name, null is passed for the name.
	 */
	public void reportCaller() {
		String nameForUid = PaymentRequest.getAppContext().getPackageManager().getNameForUid(Binder.getCallingUid());
		this.nativeCore.Svyj01(nameForUid == null ? null : nameForUid.getBytes(), Binder.getCallingUid(), Binder.getCallingPid());
	}

	/**
	 * Logs the lengths of both inputs, using a placeholder text for a null array, then digests
	 * them natively. Null inputs are passed on unchanged.
	 */
	public byte[] digest(byte[] bArr, byte[] bArr2) {
		StringBuilder append = new StringBuilder().append(TAG).append(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ -26095), (short) (RandomSource.nextInt() ^ -8059)));
		short seedInt = (short) (SeedGenerator.seedInt() ^ -19613);
		short seedInt2 = (short) (SeedGenerator.seedInt() ^ -29064);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar((seedInt + i) + forCodePoint.cipherKey(nextChar) + seedInt2);
			i++;
		}
		// logged in place of a missing array's length
		Object placeholder = new String(iArr, 0, i);
		DebugLog.log(append.append(bArr == null ? placeholder : Integer.valueOf(bArr.length))
				.append(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 2601), (short) (SeedGenerator2.nextInt() ^ 314)))
				.append(bArr2 != null ? Integer.valueOf(bArr2.length) : placeholder).toString());
		return this.nativeCore.HCzmCe(bArr, bArr2);
	}

	/**
	 * Queries native readiness and logs the result before returning it.
	 */
	public boolean checkNative() {
		boolean ready = this.nativeCore.A6nOKM();
		StringBuilder o = new StringBuilder();
		short nextInt = (short) (RandomSource.nextInt() ^ -24557);
		short nextInt2 = (short) (RandomSource.nextInt() ^ -6139);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i + nextInt2));
			i++;
		}
		DebugLog.log(o.append(new String(iArr, 0, i)).append(ready).toString());
		return ready;
	}

	/**
	 * Allocates a 5-byte array, passes it to the native call, and returns it inside the result, so
	 * any bytes the call writes into it reach the caller. A null native result gives a null text,
	 * and the flag is always true.
	 */
	public ServerConfig9 readBlock(long j, byte[] bArr) {
		byte[] bArr2 = new byte[5];
		byte[] result = this.nativeCore.Ivj4Dr(bArr, j, bArr2);
		return new ServerConfig9(true, bArr2, result != null ? new String(result) : null);
	}

	public byte[] fetchBlob(long j, byte[] bArr) {
		return this.nativeCore.v8yJgG(j, bArr);
	}

	/**
	 * Collects the request code, the handler ids and the static key, then calls encryptExtended,
	 * which reorders the arguments for the native call.
	 */
	public byte[] encryptLong(long j, long j2, String str, byte[] bArr, String str2, byte[] bArr2, byte[] bArr3) {
		PaymentRequest application = AppSession2.getInstance().getApplication();
		byte code = application.getRequest().getCode();
		String primaryId = SessionConfig3.getInstance().getHandler().getPrimaryId();
		String secondaryId = SessionConfig3.getInstance().getHandler().getFallbackId();
		return encryptExtended(j, j2, str.getBytes(), bArr, str2.getBytes(), bArr2, bArr3, keyBytes, code, primaryId.getBytes(), secondaryId.getBytes());
	}

	public com.cyterex.android.container.v4.legacy.OS getStore() {
		return this.store;
	}

	/**
	 * The second string goes last in the native argument list, after the request code and the two
	 * id byte arrays; changing the order would change which value native code receives where.
	 */
	public byte[] encryptWith(long j, String str, String str2, byte[] bArr, byte b, String str3, String str4) {
		return this.nativeCore.HVbb9F(j, str2.getBytes(), bArr, b, str3.getBytes(), str4.getBytes(), str.getBytes());
	}

	/**
	 * Needs a hex string of at least 32 characters, or it throws IllegalArgumentException; null is
	 * rejected the same way. At two characters per byte, 32 characters decode to the 16 bytes the
	 * loop reads. Each byte is XORed with a fresh native random byte, for example 0x3C with 0x0F
	 * gives 0x33, so repeated calls on the same input give different results.
	 */
	public byte[] deriveKey(String str) {
		if (str == null || str.length() < 32) {
			short nextInt = (short) (RandomSource.nextInt() ^ -31944);
			int[] iArr = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int i = 0;
			while (iterator.hasNext()) {
				int nextChar = iterator.nextChar();
				CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
				iArr[i] = forCodePoint.decodeChar((nextInt + nextInt + nextInt + i) + forCodePoint.cipherKey(nextChar));
				i++;
			}
			throw new IllegalArgumentException(new String(iArr, 0, i));
		}
		byte[] fromHexString = Hex2.fromHexString(str);
		byte[] randomBytes = randomBytes(16);
		// XOR the first 16 decoded bytes with fresh random bytes
		byte[] bArr = new byte[16];
		for (int i2 = 0; i2 < 16; i2++) {
			bArr[i2] = (byte) (fromHexString[i2] ^ randomBytes[i2]);
		}
		return bArr;
	}

	/**
	 * Same as readBlock, but the number comes from the pending stamp set by setStamp instead of a
	 * parameter.
	 */
	public ServerConfig9 readBlockWithStamp(byte[] bArr) {
		byte[] bArr2 = new byte[5];
		byte[] result = this.nativeCore.Ivj4Dr(bArr, this.pendingStamp, bArr2);
		return new ServerConfig9(true, bArr2, result != null ? new String(result) : null);
	}

	public byte[] signPayload(byte[] bArr, byte[] bArr2, byte[] bArr3) {
		return this.nativeCore.VFzuF_(bArr, bArr2, bArr3);
	}

	/**
	 * Like isValidToken, but goes through checkBytes, so null gives false without calling native
	 * code.
	 */
	public boolean isValidTokenString(String str) {
		return str != null && checkBytes(Hex2.fromHexString(str));
	}

	public boolean verifyBlob(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6) {
		return this.nativeCore.t14Z8K(bArr, bArr2, bArr3, bArr4, bArr5, bArr6);
	}

	/**
	 * The device id is read from SecureStore on each call; saveLabel changes it through
	 * SecureStore.setKey.
	 */
	public String deviceId() {
		return SecureStore.getKey();
	}

	/**
	 * Adds the request code and the handler's primary and fallback ids before delegating to
	 * encryptWithKeyId.
	 */
	public byte[] sealData(long j, String str, String str2, byte[] bArr, String str3) {
		PaymentRequest application = AppSession2.getInstance().getApplication();
		return encryptWithKeyId(j, str, str2, bArr, str3, application.getRequest().getCode(), SessionConfig3.getInstance().getHandler().getPrimaryId(), SessionConfig3.getInstance().getHandler().getFallbackId());
	}

	public boolean verifyTimed(byte[] bArr, byte[] bArr2, long j, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6) {
		return this.nativeCore.GHXAFk(bArr, bArr2, j, bArr3, bArr4, bArr5, bArr6);
	}

	public long getTimestamp() {
		return this.nativeCore.avGq5f();
	}

	/**
	 * Adds the request code and the handler ids before delegating to encryptWith.
	 */
	public byte[] encryptWithStamp(long j, String str, String str2, byte[] bArr) {
		PaymentRequest application = AppSession2.getInstance().getApplication();
		return encryptWith(j, str, str2, bArr, application.getRequest().getCode(), SessionConfig3.getInstance().getHandler().getPrimaryId(), SessionConfig3.getInstance().getHandler().getFallbackId());
	}

	public boolean verifyTag(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6) {
		return this.nativeCore.tb8Nh4(bArr, bArr2, bArr3, bArr4, bArr5, bArr6);
	}

	/**
	 * Hex-decodes both strings, adds the app id and device id, and encrypts with the password
	 * bytes, which are blanked afterwards.
	 */
	public byte[] encryptWithPassword(byte[] bArr, String str, String str2, char[] cArr) {
		byte[] fromHexString = Hex2.fromHexString(str);
		byte[] fromHexString2 = Hex2.fromHexString(str2);
		byte[] fromHexString3 = Hex2.fromHexString(AppSession2.getInstance().getAppId());
		byte[] bytes = deviceId().getBytes();
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		byte[] encryptPayload = encryptPayload(bArr, fromHexString, fromHexString2, fromHexString3, bytes, charsToBytes);
		TextUtil.blankBytes(charsToBytes);
		return encryptPayload;
	}

	public boolean hasPendingStamp() {
		return this.pendingStamp != null;
	}

	/**
	 * Splits the native blob by a separator and parses each piece as an int. A null or empty blob
	 * gives an empty array. A piece that is not a number throws NumberFormatException, since
	 * nothing here catches it.
	 */
	public int[] parseIntList() {
		byte[] data = this.nativeCore.VXGXy5();
		if (data == null || data.length == 0) {
			return new int[0];
		}
		String[] split = new String(data).split(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -22644)));
		int[] iArr = new int[split.length];
		for (int i = 0; i < split.length; i++) {
			iArr[i] = Integer.parseInt(split[i]);
		}
		return iArr;
	}

	/**
	 * The first string and the device id are each hashed natively before the blob check, and the
	 * device id is also sent unhashed as the first argument.
	 */
	public boolean registerToken(String str, String str2, String str3, String str4) {
		byte[] bytes = deviceId().getBytes();
		return verifyBlob(bytes, hashOf(str.getBytes()), Hex2.fromHexString(str2), Hex2.fromHexString(str3), Hex2.fromHexString(str4), hashOf(bytes));
	}

	public boolean verifyExtended(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7, byte[] bArr8) {
		return this.nativeCore.HoFgkR(bArr, bArr2, bArr3, bArr4, bArr5, bArr6, bArr7, bArr8);
	}

	@Deprecated
	public String formatLabel(String str, String str2) {
		short seedInt = (short) (SeedGenerator.seedInt() ^ -14414);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((seedInt + seedInt) + i));
			i++;
		}
		// Loads a resource through SecureStore under a name built at run time, using both given
		// strings.
		return SecureStore.loadResource(new String(iArr, 0, i), str, str2);
	}

	public byte[] encryptWithKeyId(long j, String str, String str2, byte[] bArr, String str3, byte b, String str4, String str5) {
		// The native order differs from the parameter order: the request code sits after the third
		// string, and the first string goes last.
		return this.nativeCore.KwmLTO(j, str2.getBytes(), bArr, str3.getBytes(), b, str4.getBytes(), str5.getBytes(), str.getBytes());
	}

	public byte[] combineBytes(byte[] bArr, byte[] bArr2) {
		return this.nativeCore.Nrwiat(bArr, bArr2);
	}

	/**
	 * Always returns true, whatever the native state.
	 */
	public boolean isSupported() {
		return true;
	}

	/**
	 * Returns null without calling native code when no device id is stored.
	 */
	public byte[] fetchPublicKey() {
		String deviceId = deviceId();
		if (deviceId == null) {
			return null;
		}
		return this.nativeCore.KEvYUW(deviceId.getBytes());
	}

	public byte[] encodeData(byte[] bArr, String str, String str2) {
		return this.nativeCore.cCMuK7(bArr, str.getBytes(), str2.getBytes());
	}

	public boolean isReady() {
		return this.nativeCore.DCvjrI();
	}

	/**
	 * Sends the first and third strings as raw bytes and the second hex-decoded, together with the
	 * password bytes, to sign. A null native result gives null, and the password bytes are blanked
	 * either way.
	 */
	public String decryptToString(String str, String str2, String str3, char[] cArr) {
		byte[] bytes = str.getBytes();
		byte[] fromHexString = Hex2.fromHexString(str2);
		byte[] bytes2 = str3.getBytes();
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		byte[] sign = sign(bytes, fromHexString, bytes2, charsToBytes);
		TextUtil.blankBytes(charsToBytes);
		return sign == null ? null : new String(sign);
	}

	public byte[] encryptBlock(long j, String str, byte[] bArr, byte b, String str2, String str3, String str4) {
		// The first string goes last in the native call, after the three id byte arrays.
		return this.nativeCore.dEfMVT(j, bArr, b, str2.getBytes(), str3.getBytes(), str4.getBytes(), str.getBytes());
	}

	/**
	 * The password bytes are blanked after the native check, whatever its result.
	 */
	public boolean checkPassword(char[] cArr) {
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		boolean valid = this.nativeCore.LzQIhx(charsToBytes);
		TextUtil.blankBytes(charsToBytes);
		return valid;
	}

	/**
	 * Selects by the fourth allowed value: 1 or 2 give the store's secondary key, 3 or 6 give
	 * null, and anything else throws IllegalArgumentException.
	 */
	public byte[] getCipherBytes(AllowedValues allowedValues) {
		switch (allowedValues.getFourthValue()) {
			case 1:
			case 2:
				return this.store.getSecondaryKey();
			case 3:
			case 6:
				return null;
			default:
				short seedInt = (short) (SeedGenerator.seedInt() ^ -29432);
				int[] iArr = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int i = 0;
				while (iterator.hasNext()) {
					int nextChar = iterator.nextChar();
					CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
					iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seedInt + i));
					i++;
				}
				throw new IllegalArgumentException(new String(iArr, 0, i));
		}
	}

	public void initNative() {
		this.nativeCore.ap3VkE();
	}

	public boolean verifyData(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
		return this.nativeCore.YWzDOK(bArr, bArr2, bArr3, bArr4);
	}

	public byte[] hashSeven(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7) {
		return this.nativeCore.hcQyeu(bArr, bArr2, bArr3, bArr4, bArr5, bArr6, bArr7);
	}

	/**
	 * Derives a second resource name from the first with a suffix. Both resources must be ensured
	 * or the method returns false without calling native code. The timed check then gets both
	 * names, the number, the app id, the two hex-decoded strings and the device id.
	 */
	public boolean activateWithCode(String str, long j, String str2, String str3) {
		String str4 = str + StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ -7354));
		if (!ResourceStore.ensureResource(str) || !ResourceStore.ensureResource(str4)) {
			return false;
		}
		return verifyTimed(str.getBytes(), str4.getBytes(), j, Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes()), Hex2.fromHexString(str2), Hex2.fromHexString(str3), deviceId().getBytes());
	}

	public byte[] generateKey(byte[] bArr, String str) {
		return this.nativeCore.GA5KeU(bArr, str);
	}

	/**
	 * Replaces any earlier stamp without releasing it; only close releases the handle held here.
	 */
	public void setStamp(long j) {
		this.pendingStamp = Long.valueOf(j);
	}

	public byte[] signString(String str, String str2, byte[] bArr) {
		return signPayload(Hex2.fromHexString(str), str2.getBytes(), bArr);
	}

	public void shutdownNative() {
		this.nativeCore.vZWvHK();
	}

	public byte[] encryptFor(byte[] bArr, byte[] bArr2) {
		return this.nativeCore.ZWPPV5(bArr, bArr2);
	}

	/**
	 * Hex-decodes the app id and the first two strings, sends the third as raw bytes and the
	 * fourth hex-decoded, then checks the record with the password bytes, which are blanked
	 * afterwards.
	 */
	public boolean changeKeyPassword(long j, String str, String str2, String str3, String str4, char[] cArr) {
		byte[] decodeHex = Hex2.decodeHex(AppSession2.getInstance().getAppId().getBytes());
		byte[] decodeHex2 = Hex2.decodeHex(str.getBytes());
		byte[] decodeHex3 = Hex2.decodeHex(str2.getBytes());
		byte[] fromHexString = Hex2.fromHexString(str4);
		byte[] charsToBytes = TextUtil.charsToBytes(cArr);
		boolean verifyRecord = verifyRecord(j, decodeHex, decodeHex2, decodeHex3, str3, fromHexString, charsToBytes);
		TextUtil.blankBytes(charsToBytes);
		return verifyRecord;
	}

	public byte[] encryptWithSalt(byte[] bArr, String str, String str2) {
		return this.nativeCore.AwCWHE(bArr, str.getBytes(), str2.getBytes());
	}

	public void saveLabel(String str) {
		SecureStore.setKey(str);
	}

	/**
	 * Always asks native code, even when a level is cached, and stores the answer in the shared
	 * cache that hasMinLevel reads. It does not take the instance lock itself.
	 */
	public int fetchLevel() {
		StringBuilder o = new StringBuilder().append(CryptoSession.class.getSimpleName());
		short nextInt = (short) (SeedGenerator2.nextInt() ^ 29331);
		int[] iArr = new int["".length()];
		CodePointIterator iterator = new CodePointIterator("");
		int i = 0;
		while (iterator.hasNext()) {
			int nextChar = iterator.nextChar();
			CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
			iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + nextInt + nextInt + i));
			i++;
		}
		DebugLog.log(o.append(new String(iArr, 0, i)).toString());
		this.level = this.nativeCore.wGi790();
		return this.level;
	}

	public byte[] encryptExtended(long j, long j2, byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte b, byte[] bArr7, byte[] bArr8) {
		// The native order differs from the parameters: the second and fourth arrays come before
		// the third, and the first array goes last. Callers such as encryptLong rely on this
		// mapping.
		return this.nativeCore.maHNXT(j, j2, bArr2, bArr4, bArr3, bArr5, b, bArr6, bArr7, bArr8, bArr);
	}

	/**
	 * Selects by the third allowed value: 1 gives the secondary key, 2 gives the alternate key, 3
	 * or 6 give null, and anything else throws IllegalArgumentException.
	 */
	public byte[] getBytesByCode(AllowedValues allowedValues) {
		switch (allowedValues.getThirdValue()) {
			case 1:
				return this.store.getSecondaryKey();
			case 2:
				return this.store.getAlternateKey();
			case 3:
			case 6:
				return null;
			default:
				short seedInt = (short) (SeedGenerator.seedInt() ^ -2695);
				int[] iArr = new int["".length()];
				CodePointIterator iterator = new CodePointIterator("");
				int i = 0;
				while (iterator.hasNext()) {
					int nextChar = iterator.nextChar();
					CharTransformer forCodePoint = CharTransformer.forCodePoint(nextChar);
					iArr[i] = forCodePoint.decodeChar((seedInt + i) + forCodePoint.cipherKey(nextChar));
					i++;
				}
				throw new IllegalArgumentException(new String(iArr, 0, i));
		}
	}

	/**
	 * Passes the key store object itself to native code, instead of any bytes taken from it.
	 */
	public void releaseStore() {
		this.nativeCore.erca6B(this.store);
	}
}
