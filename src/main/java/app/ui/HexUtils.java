package app.ui;

import java.security.MessageDigest;

public final class HexUtils
{
	private HexUtils() {

	}

	/**
	 * Used to build output as Hex
	 */
	private static final char[] DIGITS_LOWER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Used to build output as Hex
	 */
	private static final char[] DIGITS_UPPER = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	private static char[] encodeHex(final byte[] data, final char[] toDigits) {
		final int l = data.length;
		final char[] out = new char[l << 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; i < l; i++) {
			out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[j++] = toDigits[0x0F & data[i]];
		}
		return out;
	}

	private static int toDigit(final char ch, final int index) throws IllegalArgumentException {
		final int digit = Character.digit(ch, 16);
		if (digit == -1) {
			StringBuilder message = new StringBuilder()
					.append(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x1310),
							(short) (RandomSource2.nextRandomInt() ^ 0x736))).append(ch);
			short key = (short) (RandomSource2.nextRandomInt() ^ 0x5258);
			int[] codes = new int["".length()];
			StringCursor cursor = new StringCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int code = cursor.next();
				CharMapper mapper = CharMapper.of(code);
				codes[count] = mapper.fromCode(mapper.toCode(code) - (key + key + key + count));
				count++;
			}
			throw new IllegalArgumentException(message.append(new String(codes, 0, count)).append(index).toString());
		} else {
			return digit;
		}
	}

	/**
	 * Converts an array of characters representing hexadecimal values into an array of bytes of those same values. The returned array will be half the length of the passed array, as it
	 * takes two characters to represent any given byte. An exception is thrown if the passed char array has an odd number of elements.
	 *
	 * @param data An array of characters containing hexadecimal digits
	 * @return A byte array containing binary data decoded from the supplied char array.
	 * @throws IllegalArgumentException Thrown if an odd number of characters or illegal characters are supplied
	 */
	public static byte[] decodeHex(final char[] data) throws IllegalArgumentException {
		final int len = data.length;
		if ((len & 1) != 0) {
			throw new IllegalArgumentException(StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x7897)));
		}
		final byte[] out = new byte[len >> 1];
		// two characters form the hex value.
		for (int i = 0, j = 0; j < len; i++) {
			int f = toDigit(data[j], j) << 4;
			j++;
			f = f | toDigit(data[j], j);
			j++;
			out[i] = (byte) (f & 0xFF);
		}
		return out;
	}

	public static String digestToHex(String input) {
		short algorithmKey = (short) (KeySeed.current() ^ 0xffffc6f6);
		int[] algorithmCodes = new int["".length()];
		StringCursor algorithmCursor = new StringCursor("");
		int algorithmLength = 0;
		while (algorithmCursor.hasNext()) {
			int code = algorithmCursor.next();
			CharMapper mapper = CharMapper.of(code);
			algorithmCodes[algorithmLength] = mapper.fromCode(mapper.toCode(code) - (algorithmKey + algorithmKey + algorithmLength));
			algorithmLength++;
		}
		String algorithm = new String(algorithmCodes, 0, algorithmLength);
		MessageDigest messageDigest;
		try {
			messageDigest = MessageDigest.getInstance(algorithm);
		} catch (Exception e) {
			DebugLog.logException(e);
			return null;
		}
		short charsetKey = (short) (RandomSource2.nextRandomInt() ^ 0x775d);
		int[] charsetCodes = new int["".length()];
		StringCursor charsetCursor = new StringCursor("");
		int charsetLength = 0;
		while (charsetCursor.hasNext()) {
			int code = charsetCursor.next();
			CharMapper mapper = CharMapper.of(code);
			charsetCodes[charsetLength] = mapper.fromCode(charsetKey + charsetLength + mapper.toCode(code));
			charsetLength++;
		}
		String charsetName = new String(charsetCodes, 0, charsetLength);
		try {
			messageDigest.update(input.getBytes(charsetName));
			byte[] messageBytes = messageDigest.digest();
			StringBuilder hexString = new StringBuilder();
			for (byte messageByte : messageBytes) {
				String val = Integer.toHexString(messageByte & 0xFF);
				if (val.length() == 1) {
					hexString.append('0');
				}
				hexString.append(val);
			}
			return hexString.toString();
		} catch (Exception e) {
			DebugLog.logException(e);
		}
		return null;
	}

	/**
	 * Converts an array of bytes into an array of characters representing the hexademical values of each byte in order. The returned array will be double the length of the passed array, as it
	 * takes two characters to represent any given byte.
	 *
	 * @param data a byte[] to convert to Hex characters
	 * @param toLowerCase <code>true</code> converts to lowercase, <code>false</code> to uppercase
	 * @return A char[] containing hexadecimal characters in the selected case
	 */
	private static char[] encodeHexCase(final byte[] data, final boolean toLowerCase) {
		return encodeHex(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
	}

	/**
	 * Converts an array of bytes into an array of characters representing the hexademical values of each byte in order. The returned array will be double the length of the passed array, as it
	 * takes two characters to represent any given byte.
	 *
	 * @param data a byte[] to convert to Hex characters
	 * @return A char[] containing lower-case hexadecimal characters
	 */
	public static char[] encodeHexLower(final byte[] data) {
		return encodeHexCase(data, true);
	}
}
