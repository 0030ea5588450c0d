/*
 * Holds a user's name, phone number and device id, read once from a ConfigSource when the object
 * is built. The setters are private and only populate calls them, so the values cannot change
 * after the constructor. Getters return the stored values, and toString joins them with labels
 * built at run time. A null config leaves all three fields null.
 */
package app.ui;

/**
 * BMB user details
 * 
 */
public class UserDetails {

	/**
	 * Null when the config was null; otherwise the config's value, or the empty-string fallback
	 * when the key is absent.
	 */
	private String userName;
	private String phoneNumber;
	private String deviceId;
	
	/**
	 * Built once when the class loads, from values drawn from the random source.
	 */
	private static final String TAG_USER =
			StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff901e), (short) (RandomSource.nextInt() ^ 0xfffffd91));
	private static final String TAG_PHONE =
			StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffed1d), (short) (RandomSource.nextInt() ^ 0xffffef17));
	private static final String TAG_DEVICE =
			StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x54ba), (short) (RandomSource2.nextRandomInt() ^ 0x733e));
	
	/**
	 * Setter for the deviceId
	 * 
	 * @param deviceId the deviceId to set
	 */
	private void setDeviceId(String deviceId) {
		
		this.deviceId = deviceId;
	}

	/**
	 * Setter for the phoneNumber
	 * 
	 * @param phoneNumber the phoneNumber to set
	 */
	private void setPhoneNumber(String phoneNumber) {
		
		this.phoneNumber = phoneNumber;
	}

	/**
	 * Setter for the userName
	 * 
	 * @param userName the userName to set
	 */
	private void setUserName(String userName) {
		
		this.userName = userName;
	}
	
	/**
	 * @param config
	 */
	private void populate(ConfigSource config) {
		
		// With a null config the fields stay null, and toString prints the text "null" for each
		// one.
		if (config != null) {
			
			short key = (short) (SeedGenerator2.nextInt() ^ 0x4cd1);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int index = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.of(codePoint);
				codePoints[index] = codec.encode(codec.decode(codePoint) - (key + key + key + index));
				index++;
			}
			// Each read passes "" as the fallback, so a config without the key gives an empty
			// field rather than null.
			setUserName(
					config.getString(
							new String(codePoints, 0, index), ""));
			setPhoneNumber(
					config.getString(
							StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff91e9)), ""));
			setDeviceId(
					config.getString(
							StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4363)), ""));
		}
	}

	/**
	 * Constructor
	 * 
	 * @param config
	 */
	public UserDetails(ConfigSource config) {
		
		// The only place the fields are set, so the object's contents are fixed after
		// construction.
		populate(config);
	}

	/**
	 * Getter for the deviceId
	 * 
	 * @return the deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Getter for the userName
	 * 
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Getter for the phoneNumber
	 * 
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	@Override
	public String toString() {
		
		// The output is built in a fixed order: a label, then the user name, a label, the phone
		// number, a label, the device id and a trailing piece of text.
		StringBuilder builder = new StringBuilder()
				.append(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffb2ab)))
				.append(userName);
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x30df);
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int index = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
			index++;
		}
		return builder
				.append(new String(codePoints, 0, index))
				.append(phoneNumber)
				.append(StringDecryptor.decryptAndOr("", (short) (RandomSource.nextInt() ^ 0xffffcc54)))
				.append(deviceId)
				.append(StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xffffda26), (short) (RandomSource.nextInt() ^ 0xffffb21e)))
				.toString();
	}
}
