/*
 * Parses and formats dates for the UI. format2 and the first parse attempt use the calling
 * thread's main format from THREAD_FORMAT. When that attempt does not consume the whole input,
 * parse2 falls back to the fifteen patterns built once at class load. The SimpleDateFormat objects
 * for those patterns are created lazily in patternFormats and shared by all threads, so the array
 * is only read or written while holding the PATTERNS lock.
 */
package app.ui;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
	public static final long MAX_MILLIS = 253402300799999L;

	/** Thread-local main formatter */
	private static final ThreadLocal<DateFormat> THREAD_FORMAT = new ThreadLocalDateFormat();
	
	
	/**
	 * Alternative format patterns to parse date in case when THREAD_FORMAT fails.
	 */
	private static final String[] PATTERNS;
	
	/**
	 * Runs parallel to PATTERNS. Entry i stays null until parse2 first needs pattern i, and from
	 * then on holds the format built from PATTERNS[i].
	 */
	private static final DateFormat[] patternFormats;

	static {
		// This length sets how many fallback formats exist, because patternFormats is sized from
		// PATTERNS below.
		String[] patterns = new String[15];

		patterns[0] = StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x6ea9), (short) (RandomSource2.nextRandomInt() ^ 0x1f29));

		{
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x1c0f);
			short offset = (short) (RandomSource2.nextRandomInt() ^ 0x3ec9);
			// The buffer is sized in UTF-16 chars, which is never fewer than the number of code
			// points. So count cannot run past it, and new String(codes, 0, count) keeps only the
			// filled part. The same holds for every block below.
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + count + shifter.toValue(codePoint) - offset);
				count++;
			}
			patterns[1] = new String(codes, 0, count);
		}

		patterns[2] = StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x7778));

		{
			short seed = (short) (SeedGenerator2.nextInt() ^ 0x4b9e);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + seed + seed + count + shifter.toValue(codePoint));
				count++;
			}
			patterns[3] = new String(codes, 0, count);
		}

		patterns[4] = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffd1cc));

		patterns[5] = StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x6cbb));

		{
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3c42);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + count));
				count++;
			}
			patterns[6] = new String(codes, 0, count);
		}

		{
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x4fa5);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + seed + count + shifter.toValue(codePoint));
				count++;
			}
			patterns[7] = new String(codes, 0, count);
		}

		patterns[8] = StringDecryptor.decryptXorMix("", (short) (SeedGenerator.seedInt() ^ 0xffffac64), (short) (SeedGenerator.seedInt() ^ 0xffffaf72));

		patterns[9] = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0x5549), (short) (SeedGenerator2.nextInt() ^ 0x11d6));

		{
			short seed = (short) (RandomSource.nextInt() ^ 0xffffe5fb);
			short offset = (short) (RandomSource.nextInt() ^ 0xffffcac5);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + count) + offset);
				count++;
			}
			patterns[10] = new String(codes, 0, count);
		}

		patterns[11] = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffd994), (short) (RandomSource.nextInt() ^ 0xffffedbd));

		{
			short seed = (short) (RandomSource.nextInt() ^ 0xffffe036);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + seed + seed + count));
				count++;
			}
			patterns[12] = new String(codes, 0, count);
		}

		{
			short seed = (short) (SeedGenerator2.nextInt() ^ 0x39d6);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + seed + seed + count + shifter.toValue(codePoint));
				count++;
			}
			patterns[13] = new String(codes, 0, count);
		}

		{
			short seed = (short) (RandomSource.nextInt() ^ 0xffffed25);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + seed + count));
				count++;
			}
			patterns[14] = new String(codes, 0, count);
		}

		// PATTERNS is published only after every slot is filled. patternFormats gets the same
		// length, which the shared index in parse2 relies on.
		PATTERNS = patterns;
		patternFormats = new DateFormat[PATTERNS.length];
	}
	
	/** Hidden constructor */
	private DateUtils() {
	}

	/**
	 * Formats date using the thread-local main format
	 * @param timestamp timestamp to format
	 * @return formatted timestamp
	 */
	public static String format2(Date timestamp) {
		return THREAD_FORMAT.get().format(timestamp);
	}
	
	/**
	 * Parses date using the thread-local main format, then the alternative patterns
	 * @param dateStr
	 * @return parsed date
	 */
	public static Date parse2(String dateStr) {
		// An empty string returns null before any format is tried; a null dateStr throws
		// NullPointerException here.
		if (dateStr.length() == 0) {
			return null;
		}

		// The ParsePosition form of parse does not throw. On failure it returns null and leaves
		// the index unmoved, so the index is the success signal. For the main format only a full
		// match counts: with ten characters of input and parsing stopping at index 8, the
		// fallbacks are tried.
		ParsePosition parsePosition = new ParsePosition(0);
		
		// try main format:
		Date result = THREAD_FORMAT.get().parse(
				dateStr, parsePosition);
		
		// check if we parse whole string:
		if(parsePosition.getIndex() == dateStr.length()) {
			return result;
		}
		
		// check alternative formats:
		synchronized (PATTERNS) {
			// Patterns are tried in array order and the first to parse wins.
			for (int i = 0, len = PATTERNS.length; i < len; ++i) {
				// obtaining patternFormat:
				DateFormat patternFormat = patternFormats[i];
				if (patternFormat == null) {
					// Uses Locale.US whatever the device locale. The time zone is read from
					// MessageFormatter.timeZone only at creation, so reassigning that field later
					// does not reach formats already cached.
					patternFormat = new SimpleDateFormat(PATTERNS[i], Locale.US);
					patternFormat.setTimeZone(MessageFormatter.timeZone);
					patternFormats[i] = patternFormat;
				}
				// trying to parse:
				parsePosition.setIndex(0);
				Date x = patternFormat.parse(dateStr, parsePosition);
				// Unlike the main format, a fallback counts as a match once it consumes at least
				// one character, and trailing text is ignored.
				if (parsePosition.getIndex() != 0) {
					return x;
				}
			}
			return null;
		}
	}
}
