package app.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

public final class TextUtil {
	/**
	 * This method converts a byte[] into a char[]. Each element from the first
	 * array is converted into a element on the second array.
	 * 
	 * @param toConvert
	 *            byte[]: that array that is going to be converted into a char[].
	 * @return char[]: that result of converting the byte[] into a char[]. Will
	 *         return null if toConvert is null.
	 */
	public static char[] bytesToChars(byte[] toConvert) {
		if (toConvert == null) return null;
		int length = toConvert.length;
		char[] mResult = new char[length];
		for (int i = 0; i < length; i++)
			mResult[i] = (char) toConvert[i];
		return mResult;
	}

	/**
	 * This method converts a char[] into a byte[]. Each element from the first
	 * array is converted into a element on the second array.
	 * 
	 * @param toConvert
	 *            char[]: that array that is going to be converted into a byte[].
	 * @return byte[]: that result of converting the char[] into a byte[]. Will
	 *         return null if toConvert is null.
	 */
	public static byte[] charsToBytes(char[] toConvert) {
		if (toConvert == null) return null;
		byte[] mResult = new byte[toConvert.length];
		for (int i = 0; i < toConvert.length; i++) {
			mResult[i] = (byte) toConvert[i];
		}
		return mResult;
	}

	/**
	 * This method formats the current time as a timestamp.
	 * 
	 * @return String: that new timestamp.
	 */
	public static String currentTimestamp() {
		final Calendar c = Calendar.getInstance(TimeZone
				.getTimeZone(StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1a49))),
				Locale.getDefault());
		short key = (short) (SeedGenerator2.nextInt() ^ 0x6869);
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forChar(codePoint);
			codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + count));
			count++;
		}
		SimpleDateFormat dataFormat = new SimpleDateFormat(
				new String(codePoints, 0, count));
		return dataFormat.format(c.getTime());
	}

	/**
	 * This method gets the value of a field from a ConfigSource. If the field
	 * is null in the given ConfigSource, null is returned.
	 * 
	 * @param fieldName
	 *            String: the name of the field that is going to be read.
	 * @param conf
	 *            ConfigSource: the instance in witch the field is going to be
	 *            searched.
	 * 
	 * @return String: the value of the field, or null.
	 * @throws WrappedException
	 *             Thrown if the field cannot be read.
	 */
	public static String getValueOrNull(String fieldName, ConfigSource conf)
			throws WrappedException {
		if (conf == null) {
			throw new IllegalArgumentException(ConfigSource.class.getSimpleName()
					+ StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x19fb)));
		}
		if (conf.isNull(fieldName)) {
			return null;
		} else {
			return conf.getString(fieldName);
		}
	}

	/**
	 * This method will change the value of a byte[] by space character.
	 * 
	 * @param toEmpty
	 *            byte[]: the array witch a whitespace will be set into every
	 *            element.
	 */
	public static void blankBytes(byte[] toEmpty) {
		if (toEmpty == null) return;
		for (int i = 0; i < toEmpty.length; i++) {
			toEmpty[i] = 0x20;
		}
	}

	public static Hashtable<String, Object> toHashtable(ConfigSource config) {
		if (config == null) {
			return new Hashtable<String, Object>(0);
		}
		Hashtable<String, Object> toReturn = new Hashtable<String, Object>(
				config.size());
		Iterator<String> iter = config.keys();
		while (iter.hasNext()) {
			String currentKey = iter.next();
			toReturn.put(currentKey, config.get(currentKey));
		}
		return toReturn;
	}

	/**
	 * This method will change the character value of a StringBuffer by ' ' (the
	 * space character).
	 * 
	 * @param toEmpty
	 *            StringBuffer: the StringBuffer that is going to be set to
	 *            blank.
	 */
	public static void blankBuffer(StringBuffer toEmpty) {
		if (toEmpty == null) return;
		for (int i = 0; i < toEmpty.length(); i++) {
			toEmpty.setCharAt(i, ' ');
		}
	}

	public static boolean isBlank(String text) {
		return AppUtils2.isBlank(text);
	}

	private TextUtil() {}
}
