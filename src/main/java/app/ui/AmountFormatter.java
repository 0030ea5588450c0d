/*
 * Static helpers that prepare values for display: they convert date strings from one pattern to
 * another, add a year to a date, check whether a date has passed, format UK currency and plain
 * numbers, split account numbers with a separator, keep only digits, and overwrite character
 * buffers. Pattern text, sentinel strings and default results are built on each call by
 * per-character transforms driven by short keys, or by StringDecryptor helpers. The methods do not
 * call each other, apart from format. The only shared state is the strings table, which is filled
 * once during class initialization and read by getString.
 */
package app.ui;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AmountFormatter {

	/**
	 * Holds the 32 entries built in the static block below. Only getString reads it, and entry 0
	 * is the fallback for any index it rejects.
	 */
	private static final String[] strings;

	// Decodes the lookup table served by getString.
	static {
		// Each block reads the input's code points in order and maps each one through the
		// CharTransform chosen for it. Each mapping is offset by a short key plus the running
		// position, and the resulting code points become one entry. The keys depend on what the
		// generators return, so if a generator gives a new value on each call, reordering these
		// blocks would change the keys they receive.
		String[] values = new String[32];
		{
			// The cast keeps only the low 16 bits. For example, if seedInt returned 0, the XOR
			// gives 0xffff89b1, and the cast leaves 0x89b1, which is -30287 as a signed short.
			short key = (short)(SeedGenerator.seedInt() ^ 0xffff89b1);
			// The array is sized by char count. A string never has more code points than chars, so
			// count stays in bounds. A surrogate pair fills one slot instead of two, and the
			// String constructor uses only the first count slots.
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Adding count makes the same character map differently at each position. For
				// example, with key k, the third code point (count 2) becomes fromValue(k + 2 +
				// toValue(cp)). The sum is computed in int, so it can fall outside the short range
				// before fromValue sees it.
				codes[count] = transform.fromValue(key + count + transform.toValue(codePoint));
				count++;
			}
			values[0] = new String(codes, 0, count);
		}
		{
			short key = (short)(SeedGenerator.seedInt() ^ 0xffffb117);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// This is the subtractive form: the key and position are taken away from the
				// transformed value rather than added to it.
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count));
				count++;
			}
			values[1] = new String(codes, 0, count);
		}
		// These entries come from StringDecryptor helpers, each given the input and one or two
		// short keys derived the same way as in the inline blocks.
		values[2] = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffa8a7));
		values[3] = StringDecryptor.decryptSubtract("", (short)(RandomSource2.nextRandomInt() ^ 0x5076), (short)(RandomSource2.nextRandomInt() ^ 0x24ee));
		{
			short key = (short)(SeedGenerator2.nextInt() ^ 0x6489);
			short key2 = (short)(SeedGenerator2.nextInt() ^ 0x652b);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Two keys are added here. Both come from consecutive generator calls, so they may
				// differ even though the generator is the same.
				codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) + key2);
				count++;
			}
			values[4] = new String(codes, 0, count);
		}
		values[5] = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x5c0e), (short)(SeedGenerator2.nextInt() ^ 0x5ce5));
		{
			short key = (short)(RandomSource.nextInt() ^ 0xffffc5ce);
			short key2 = (short)(RandomSource.nextInt() ^ 0xffffd80a);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) - key2);
				count++;
			}
			values[6] = new String(codes, 0, count);
		}
		values[7] = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x5dbd));
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x11c3);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// The key is added three times in int arithmetic, so 3 * key cannot wrap at 16
				// bits before the position and code point are added.
				codes[count] = transform.fromValue(key + key + key + count + transform.toValue(codePoint));
				count++;
			}
			values[8] = new String(codes, 0, count);
		}
		values[9] = StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x7477));
		values[10] = StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x690a));
		{
			short key = (short)(SeedGenerator.seedInt() ^ 0xffff9b09);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count));
				count++;
			}
			values[11] = new String(codes, 0, count);
		}
		values[12] = StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffff9b5e));
		{
			short key = (short)(RandomSource.nextInt() ^ 0xffffd6c4);
			short key2 = (short)(RandomSource.nextInt() ^ 0xffffa629);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count) - key2);
				count++;
			}
			values[13] = new String(codes, 0, count);
		}
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x3e87);
			short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x519c);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) + key2);
				count++;
			}
			values[14] = new String(codes, 0, count);
		}
		values[15] = StringDecryptor.decryptMask("", (short)(SeedGenerator2.nextInt() ^ 0x2176), (short)(SeedGenerator2.nextInt() ^ 0x6c8c));
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x41a4);
			short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x3775);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) - key2);
				count++;
			}
			values[16] = new String(codes, 0, count);
		}
		values[17] = StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 0x7bba));
		values[18] = StringDecryptor.decryptXorMix("", (short)(RandomSource2.nextRandomInt() ^ 0x20f7));
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x6d4e);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + key + count));
				count++;
			}
			values[19] = new String(codes, 0, count);
		}
		values[20] = StringDecryptor.decryptXor("", (short)(RandomSource.nextInt() ^ 0xfffffcc9));
		values[21] = StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffffef8b));
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x3436);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(key + key + count + transform.toValue(codePoint));
				count++;
			}
			values[22] = new String(codes, 0, count);
		}
		values[23] = StringDecryptor.decryptSubtract("", (short)(RandomSource.nextInt() ^ 0xffff85b1), (short)(RandomSource.nextInt() ^ 0xffff8c43));
		values[24] = StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x1577), (short)(SeedGenerator2.nextInt() ^ 0x36e4));
		{
			short key = (short)(SeedGenerator2.nextInt() ^ 0x2e0d);
			short key2 = (short)(SeedGenerator2.nextInt() ^ 0x5d62);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count) + key2);
				count++;
			}
			values[25] = new String(codes, 0, count);
		}
		values[26] = StringDecryptor.decryptShiftPair("", (short)(SeedGenerator.seedInt() ^ 0xffffc1e9), (short)(SeedGenerator.seedInt() ^ 0xffff98da));
		{
			short key = (short)(SeedGenerator2.nextInt() ^ 0x515c);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + key + key + count));
				count++;
			}
			values[27] = new String(codes, 0, count);
		}
		values[28] = StringDecryptor.decryptXorMix("", (short)(SeedGenerator2.nextInt() ^ 0x47a));
		{
			short key = (short)(RandomSource.nextInt() ^ 0xffffdc07);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + key + count));
				count++;
			}
			values[29] = new String(codes, 0, count);
		}
		values[30] = StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x541f));
		{
			short key = (short)(RandomSource2.nextRandomInt() ^ 0x56e0);
			int[] codes = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count));
				count++;
			}
			values[31] = new String(codes, 0, count);
		}
		// The field is assigned only after all 32 slots are set. JVM class-initialization rules
		// make the finished table visible to every thread that later calls getString.
		strings = values;
	}

	/**
	 * Parses the input with one English-locale pattern and rewrites it with another. English is
	 * fixed so that month and day names do not depend on the JVM's default locale. Input that is
	 * null, empty, or equal to a sentinel string (ignoring case) is returned unchanged. A parse
	 * failure is thrown to the caller as ParseException. New formatters are created on every call,
	 * so no formatter state is shared between calls.
	 */
	public static String reformatDate(String date) throws ParseException{
		DateFormat formatter = new SimpleDateFormat(StringDecryptor.decryptShift("", (short)(SeedGenerator.seedInt() ^ 0xffff8a11)),Locale.ENGLISH);
		short key = (short)(SeedGenerator.seedInt() ^ 0xffffa15a);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(key + key + count + transform.toValue(codePoint));
			count++;
		}
		DateFormat isisFmt = new SimpleDateFormat(new String(codes, 0, count),Locale.ENGLISH);
		// Checking null first means equals and equalsIgnoreCase are never invoked on a null date.
		if(date != null && !date.equals("") && !date.equalsIgnoreCase(StringDecryptor.decryptSubtract("", (short)(SeedGenerator.seedInt() ^ 0xffffd506), (short)(SeedGenerator.seedInt() ^ 0xffffa04d))))
		{
			// SimpleDateFormat is lenient by default. Out-of-range fields roll over into the next
			// unit, and parse stops once the pattern is matched, ignoring any trailing text.
			Date payDate = formatter.parse(date);
			date = isisFmt.format(payDate);
		}
		
		return date;
	}
	
	public static void clearChars(char[] c)
	{
		// Clear the passed in char array.
			try{
				if(c != null)
				{
					for (int i = 0; i < c.length; i++)
					{
					 c[i]='0';
					}
				}
			}catch(Exception e)
			{
				LogUtil.reportException(e);
			}
	}
	
	/**
	 * Follows the same parse-then-format flow as reformatDate, but with its own input pattern,
	 * output pattern and sentinel. Null, empty or sentinel input comes back as given, and
	 * ParseException reaches the caller.
	 */
	public static String reformatDateAlt(String date) throws ParseException{
		short key = (short)(SeedGenerator2.nextInt() ^ 0x3501);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(key + key + key + count + transform.toValue(codePoint));
			count++;
		}
		DateFormat formatter = new SimpleDateFormat(new String(codes, 0, count),Locale.ENGLISH);
		DateFormat isisFmt = new SimpleDateFormat(StringDecryptor.decryptShiftSub("", (short)(RandomSource2.nextRandomInt() ^ 0x4eb4)),Locale.ENGLISH);
		if(date != null && !date.equals("") && !date.equalsIgnoreCase(StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x80e))))
		{
			Date payDate = formatter.parse(date);
			date = isisFmt.format(payDate);
		}
		return date;
	}


	/**
	 * Valid indexes are 1 to 31. Zero, negative and too-large indexes all fall back to entry 0.
	 * For example, getString(5) returns strings[5], while getString(32) and getString(-1) both
	 * return strings[0].
	 */
	public static String getString(int i)
	{
		String returnVal = "";
		if(i > 0 && i < strings.length)
		{
			returnVal = strings[i];
		}else
		{
			returnVal = strings[0];
		}
		return returnVal;
	}
	/**
	 * Keeps each char for which Character.isDigit is true, including non-ASCII decimal digits. For
	 * example, "+44 (0)7700-900" gives "4407700900". Chars are tested one at a time, so a
	 * surrogate pair is never kept. A null input throws NullPointerException at input.length().
	 */
	public static String digitsOnly(String input)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < input.length(); i++)
		{
			char msisdnChar = input.charAt(i);
			if (Character.isDigit(msisdnChar))
			{
				sb.append(msisdnChar);
			}
		}
		return sb.toString();
	}
	/**
	 * Formats currency to GBP.
	 */
	
	public static String formatCurrency(String currency)
	{
		// Builds the default result before the try block. That default is returned when currency
		// is null or empty, and also when BigDecimal rejects the text, in which case the
		// NumberFormatException is logged.
		short key = (short)(SeedGenerator.seedInt() ^ 0xffffb694);
		short key2 = (short)(SeedGenerator.seedInt() ^ 0xffffac2b);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count) - key2);
			count++;
		}
		String numberFormat = new String(codes, 0, count);
		try
		{
			if(currency != null && !"".equalsIgnoreCase(currency))
			{
				NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.UK);
				// Setting both the minimum and maximum to 2 fixes the output at exactly two
				// decimals. The formatter rounds with its default HALF_EVEN mode.
				formatter.setMinimumFractionDigits(2) ;
				formatter.setMaximumFractionDigits(2) ;
				// The value goes through double before formatting, so it carries binary rounding.
				// For example, "2.675" becomes a double slightly below 2.675 and formats as
				// "£2.67", not "£2.68".
				numberFormat = formatter.format(new BigDecimal(currency).doubleValue());
			}
		}catch(Exception e)
		{
			LogUtil.reportException(e);
		}
		return numberFormat;
	}
	
	/**
	 * Parses and formats with the same pattern and adds one calendar year in between. Calendar.add
	 * clamps the day, so 29 Feb 2024 becomes 28 Feb 2025. The calendar and both formatters use the
	 * default time zone, so the wall-clock fields are preserved. Null, empty or sentinel input is
	 * returned as given.
	 */
	public static String addYear(String date) throws ParseException{
		short key = (short)(RandomSource.nextInt() ^ 0xffff8bd0);
		short key2 = (short)(RandomSource.nextInt() ^ 0xffffc50c);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) + key2);
			count++;
		}
		String pattern = new String(codes, 0, count);
		DateFormat formatter = new SimpleDateFormat(pattern,Locale.ENGLISH);
		DateFormat isisFmt = new SimpleDateFormat(pattern,Locale.ENGLISH);
		Calendar cal = Calendar.getInstance();
		if(date != null && !date.equals("") && !date.equalsIgnoreCase(StringDecryptor.decryptMask("", (short)(SeedGenerator.seedInt() ^ 0xffff8c2b), (short)(SeedGenerator.seedInt() ^ 0xffffcf2f))))
		{
			cal.setTime(formatter.parse(date));
			cal.getTimeInMillis();
			cal.add(Calendar.YEAR, 1);
			cal.getTimeInMillis();
			date = isisFmt.format(cal.getTime());
		}
		return date; 
	}
	
	/**
	 * Returns true only if the date parses and the current moment is after the parsed instant.
	 * Unlike the other date helpers, this formatter uses the default locale. Blank or unparsable
	 * input yields false, and a parse error is logged rather than thrown. Fields missing from the
	 * pattern take their earliest values, so expiry begins at the start of the parsed period.
	 */
	public static boolean isExpired(String dateValue){
		
		SimpleDateFormat sdf = new SimpleDateFormat(StringDecryptor.decryptAndOr("", (short)(SeedGenerator.seedInt() ^ 0xffffcb94)));
		Date cardDate = null;
		try {			
			if(!AppUtils2.isBlank(dateValue)){
				cardDate = sdf.parse(dateValue);
			}
		} catch (ParseException e) {
			LogUtil.reportException(e);
		}
		Date todaysDate = new Date();  
		boolean isExpired = false;
		// If the date is null, for example because parsing failed, the result stays false.
		if(cardDate != null && todaysDate.after(cardDate)){
			isExpired = true;
		}
		return isExpired;
	}
	
	/**
	 * Only changes input that PhoneNumbers.isFullNumber accepts. Such input is split into three
	 * parts: the first 3 chars, the next 5 (indexes 3 to 7), and the rest, joined by a separator.
	 * For example, "07700900123" gives "077", then "00900", then "123", with the separator between
	 * each part. Null or empty input is returned unchanged.
	 */
	public static String formatAccountNumber(String account)
	{
		StringBuilder accountFormat;
		if(account !=null && account.length() > 0)
		{
			if(PhoneNumbers.isFullNumber(account)){
				accountFormat = new StringBuilder();
				accountFormat.append(account.substring(0, 3));
				short key = (short)(SeedGenerator2.nextInt() ^ 0x2f4d);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.nextCodePoint();
					CharTransform transform = CharTransform.forCodePoint(codePoint);
					codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + key + key + count));
					count++;
				}
				String separator = new String(codes, 0, count);
				accountFormat.append(separator);
				// substring(3, 8) needs at least 8 characters. A shorter string reaching this line
				// would throw StringIndexOutOfBoundsException.
				accountFormat.append(account.substring(3, 8));
				accountFormat.append(separator);
				accountFormat.append(account.substring(8));
				account = accountFormat.toString();
			}
		}
		
		return account;
	}
	
	/**
	 * Follows the same reformatting flow as reformatDate. The difference is that the sentinel
	 * string is built only after the null and empty checks pass, so those inputs return early
	 * without building it.
	 */
	public static String normalizeDate(String date) throws ParseException{
		short key = (short)(SeedGenerator2.nextInt() ^ 0x6643);
		short key2 = (short)(SeedGenerator2.nextInt() ^ 0x537b);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) - key2);
			count++;
		}
		DateFormat formatter = new SimpleDateFormat(new String(codes, 0, count),Locale.ENGLISH);
		short outputKey = (short)(SeedGenerator2.nextInt() ^ 0x1f3b);
		int[] outputCodes = new int["".length()];
		CodePointReader outputReader = new CodePointReader("");
		int outputCount = 0;
		while (outputReader.hasNext()) {
			int codePoint = outputReader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			outputCodes[outputCount] = transform.fromValue(transform.toValue(codePoint) - (outputKey + outputKey + outputKey + outputCount));
			outputCount++;
		}
		DateFormat isisFmt = new SimpleDateFormat(new String(outputCodes, 0, outputCount),Locale.ENGLISH);
		if(date != null && !date.equals(""))
		{
			short skipKey = (short)(RandomSource.nextInt() ^ 0xffffa278);
			int[] skipCodes = new int["".length()];
			CodePointReader skipReader = new CodePointReader("");
			int skipCount = 0;
			while (skipReader.hasNext()) {
				int codePoint = skipReader.nextCodePoint();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				skipCodes[skipCount] = transform.fromValue(skipKey + skipKey + skipKey + skipCount + transform.toValue(codePoint));
				skipCount++;
			}
			// Input matching the sentinel (ignoring case) skips parsing and is returned as given.
			if(!date.equalsIgnoreCase(new String(skipCodes, 0, skipCount)))
			{
				Date payDate = formatter.parse(date);
				date = isisFmt.format(payDate);
			}
		}
		return date;
	}
	
	/**
	 * Formats currency to GBP whole amount.
	 */
	
	public static String formatCurrencyWhole(String currency) 
	{
		
		// Works like formatCurrency but with no decimals. HALF_EVEN rounding applies, so "2.5"
		// gives "£2" and "3.5" gives "£4". The default result built here is returned for null,
		// empty or unparsable input.
		short key = (short)(RandomSource2.nextRandomInt() ^ 0x14f1);
		short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x70dc);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(key + count + transform.toValue(codePoint) + key2);
			count++;
		}
		String numberFormat = new String(codes, 0, count);
		try
		{
			if(currency != null && !"".equalsIgnoreCase(currency))
			{
				NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.UK);
				formatter.setMinimumFractionDigits(0) ;
				formatter.setMaximumFractionDigits(0) ;
				numberFormat = formatter.format(new BigDecimal(currency).doubleValue());
			}
		}catch(Exception e)
		{
			LogUtil.reportException(e);
		}
		return numberFormat;
	}
	
	/**
	 * Overwrites each char with '0' and keeps the buffer length. A null buffer throws
	 * NullPointerException inside the try, and the empty catch absorbs it, so the call then has no
	 * effect.
	 */
	public static void clearBuffer(StringBuffer c)
	{
		// Clear the passed in buffer.
			try{
					for (int i = 0; i < c.length(); i++)
					{
					 c.setCharAt(i, '0');
					}
			}catch(Exception e)
			{
			}
	}
	
	/**
	 * Formats a number to two decimal places.
	 */
	
	public static String formatNumber(String currency)
	{	
		// Formats to exactly two decimals and then removes one string from the result. The default
		// built here goes through the same removal when currency is null, empty or unparsable.
		short key = (short)(RandomSource2.nextRandomInt() ^ 0x53ca);
		short key2 = (short)(RandomSource2.nextRandomInt() ^ 0x25a2);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharTransform transform = CharTransform.forCodePoint(codePoint);
			codes[count] = transform.fromValue(transform.toValue(codePoint) - (key + count) + key2);
			count++;
		}
		String numberFormat = new String(codes, 0, count);
		try
		{	
		if(currency != null && !"".equalsIgnoreCase(currency))
		{
			// Uses the default locale, so the grouping and decimal marks follow the JVM's
			// settings. Under a UK locale, "1234.567" becomes "1,234.57" before the removal step.
			NumberFormat formatter = NumberFormat.getNumberInstance();
			formatter.setMinimumFractionDigits(2) ;
			formatter.setMaximumFractionDigits(2) ;
			numberFormat = formatter.format(new BigDecimal(currency).doubleValue());
		}
		}catch(Exception e)
		{
			LogUtil.reportException(e);
		}
		// String.replace removes every literal occurrence of the helper's result, not a regex
		// match.
		return numberFormat.replace(StringDecryptor.decryptShiftPair("", (short)(RandomSource.nextInt() ^ 0xffff8728), (short)(RandomSource.nextInt() ^ 0xfffff111)), "");
	}

	/**
	 * Delegates to formatCurrency, so the output and the null and error handling are identical to
	 * it.
	 */
	public static String format(String amount) {
		return formatCurrency(amount);
	}
}
