/*
 * Supplies shared Android InputFilter instances and fixed length limits for text fields, along
 * with static checks on entered values. The card number check keeps only the digits from an
 * EditText and accepts exactly sixteen of them. The phone and ID checks require the whole string
 * to match a configured regex. startsWithKnownPrefix tests input against twenty-four strings that
 * are built on every call. All members are static, and the filter fields are public and non-final,
 * so reassigning one affects every later caller.
 */
package app.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class InputFilters {

  /**
   * Each field holds one shared filter instance that is reused by every text field it is attached
   * to.
   */
  public static InputFilter cardNumberFilter = new DateInputFilter();
  public static InputFilter nameFilter = new DigitsInputFilter();
  public static InputFilter emailFilter = new NameInputFilter();
  public static InputFilter phoneFilter = new LetterInputFilter();
  public static InputFilter postcodeFilter = new GroupedDigitsFilter();
  /**
   * Caps input at 8 characters, the same value as PIN_LENGTH and SHORT_CODE_LENGTH.
   */
  public static InputFilter pinFilter = new InputFilter.LengthFilter(8);
  public static InputFilter shortCodeFilter = new InputFilter.LengthFilter(8);

  /**
   * Caps of 19 and 24 characters; the 24-character caps agree with MAX_NAME_LENGTH and
   * MAX_ADDRESS_LENGTH.
   */
  public static InputFilter dateFilter = new InputFilter.LengthFilter(19);
  public static InputFilter addressFilter = new InputFilter.LengthFilter(24);
  public static InputFilter descriptionFilter = new InputFilter.LengthFilter(24);
  public static final int PIN_LENGTH = 8;
  public static final int SHORT_CODE_LENGTH = 8;
  public static final int MAX_NAME_LENGTH = 24;
  public static final int MAX_ADDRESS_LENGTH = 24;
  private static final char HYPHEN_CHAR = '-',
      DOT_CHAR = '.',
      QUOTE_CHAR = '\'';
  private static final int CHECKSUM_SEED = 928;

  /**
   * Accepts every input unconditionally, so a caller's result is decided by its other checks.
   */
  private static boolean alwaysValid(StringBuffer idNumber) {
    return true;
  }

  /**
   * Reduces a value of 10 or more to the sum of its decimal digits in a single pass. For example,
   * 14 becomes 1+4 = 5 and 9 is returned unchanged. A single pass does not always give one digit:
   * 199 gives 19. Negative values are below 10 and come back untouched.
   */
  private static int digitSum(int product) {
    if (product >= 10) {
      // if product > 10 then add each digit together to reduce product back to a singular value
      int reductionProduct = 0;
      while (product > 0) {
        reductionProduct += product % 10;
        product /= 10;
      }
      product = reductionProduct;
    }
    return product;
  }

  /**
   * Null gives false. String.matches anchors the pattern at both ends, so "ab1" fails against
   * "[a-z]+". The regex is compiled again on every call.
   */
  public static boolean matchesPattern(String input, String regexPattern) {
    return input != null && input.matches(regexPattern);
  }

  /**
   * Returns true at the first of the twenty-four strings that input begins with, checked in array
   * order, and false if none match. input must be non-null, because startsWith is called on it
   * directly. Every string is rebuilt on each call, so frequent calls repeat all of this work.
   */
  public static boolean startsWithKnownPrefix(String input) {
    String prefix1 = StringDecryptor.decryptSubtract(
        "",
        (short) (RandomSource.nextInt() ^ 0xffffee68),
        (short) (RandomSource.nextInt() ^ 0xffff8b08));

    // This loop, like the other inline loops below, walks the stored text one code point at a
    // time. It maps each code point through its CharCodec with the keys and running index applied,
    // and count limits new String to the slots it filled.
    short shift2 = (short) (SeedGenerator.seedInt() ^ 0xffffdc8f);
    short offset2 = (short) (SeedGenerator.seedInt() ^ 0xfffff323);
    int[] codes2 = new int["".length()];
    CharCursor cursor2 = new CharCursor("");
    int count2 = 0;
    while (cursor2.hasNext()) {
      int ch = cursor2.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes2[count2] = codec.toChar(shift2 + count2 + codec.toValue(ch) + offset2);
      count2++;
    }
    String prefix2 = new String(codes2, 0, count2);

    short shift3 = (short) (SeedGenerator2.nextInt() ^ 0x16b);
    short offset3 = (short) (SeedGenerator2.nextInt() ^ 0x4bb2);
    int[] codes3 = new int["".length()];
    CharCursor cursor3 = new CharCursor("");
    int count3 = 0;
    while (cursor3.hasNext()) {
      int ch = cursor3.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes3[count3] = codec.toChar(codec.toValue(ch) - (shift3 + count3) + offset3);
      count3++;
    }
    String prefix3 = new String(codes3, 0, count3);

    String prefix4 = StringDecryptor.decodePair(
        "",
        (short) (SeedGenerator2.nextInt() ^ 0x5995),
        (short) (SeedGenerator2.nextInt() ^ 0x21d1));
    String prefix5 = StringDecryptor.decode(
        "", (short) (SeedGenerator.seedInt() ^ 0xffff9715));

    short shift6 = (short) (RandomSource2.nextRandomInt() ^ 0x6292);
    int[] codes6 = new int["".length()];
    CharCursor cursor6 = new CharCursor("");
    int count6 = 0;
    while (cursor6.hasNext()) {
      int ch = cursor6.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes6[count6] = codec.toChar(shift6 + shift6 + shift6 + count6 + codec.toValue(ch));
      count6++;
    }
    String prefix6 = new String(codes6, 0, count6);

    String prefix7 = StringDecryptor.decipher(
        "", (short) (RandomSource.nextInt() ^ 0xffffc2d5));

    short shift8 = (short) (RandomSource.nextInt() ^ 0xffffa07d);
    int[] codes8 = new int["".length()];
    CharCursor cursor8 = new CharCursor("");
    int count8 = 0;
    while (cursor8.hasNext()) {
      int ch = cursor8.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes8[count8] = codec.toChar(shift8 + count8 + codec.toValue(ch));
      count8++;
    }
    String prefix8 = new String(codes8, 0, count8);

    String prefix9 = StringDecryptor.unmask(
        "", (short) (SeedGenerator.seedInt() ^ 0xfffff8b1));
    String prefix10 = StringDecryptor.reveal(
        "", (short) (SeedGenerator.seedInt() ^ 0xfffff071));

    short shift11 = (short) (SeedGenerator.seedInt() ^ 0xffffbb54);
    short offset11 = (short) (SeedGenerator.seedInt() ^ 0xffffe90a);
    int[] codes11 = new int["".length()];
    CharCursor cursor11 = new CharCursor("");
    int count11 = 0;
    while (cursor11.hasNext()) {
      int ch = cursor11.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes11[count11] = codec.toChar(codec.toValue(ch) - (shift11 + count11) - offset11);
      count11++;
    }
    String prefix11 = new String(codes11, 0, count11);

    String prefix12 = StringDecryptor.decipherPair(
        "",
        (short) (RandomSource.nextInt() ^ 0xffffff69),
        (short) (RandomSource.nextInt() ^ 0xffffed0a));
    String prefix13 = StringDecryptor.unmaskPair(
        "",
        (short) (SeedGenerator.seedInt() ^ 0xfffff249),
        (short) (SeedGenerator.seedInt() ^ 0xfffffb24));
    String prefix14 = StringDecryptor.decodePair(
        "",
        (short) (RandomSource2.nextRandomInt() ^ 0x599a),
        (short) (RandomSource2.nextRandomInt() ^ 0x2b45));

    short shift15 = (short) (RandomSource2.nextRandomInt() ^ 0x5a97);
    int[] codes15 = new int["".length()];
    CharCursor cursor15 = new CharCursor("");
    int count15 = 0;
    while (cursor15.hasNext()) {
      int ch = cursor15.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes15[count15] = codec.toChar(codec.toValue(ch) - (shift15 + shift15 + shift15 + count15));
      count15++;
    }
    String prefix15 = new String(codes15, 0, count15);

    short shift16 = (short) (SeedGenerator.seedInt() ^ 0xffffe307);
    int[] codes16 = new int["".length()];
    CharCursor cursor16 = new CharCursor("");
    int count16 = 0;
    while (cursor16.hasNext()) {
      int ch = cursor16.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes16[count16] = codec.toChar(shift16 + shift16 + shift16 + count16 + codec.toValue(ch));
      count16++;
    }
    String prefix16 = new String(codes16, 0, count16);

    String prefix17 = StringDecryptor.decipher(
        "", (short) (RandomSource2.nextRandomInt() ^ 0x6772));
    String prefix18 = StringDecryptor.unscramble(
        "", (short) (SeedGenerator.seedInt() ^ 0xffffb7bd));

    short shift19 = (short) (SeedGenerator.seedInt() ^ 0xffffb137);
    int[] codes19 = new int["".length()];
    CharCursor cursor19 = new CharCursor("");
    int count19 = 0;
    while (cursor19.hasNext()) {
      int ch = cursor19.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes19[count19] = codec.toChar(codec.toValue(ch) - (shift19 + count19));
      count19++;
    }
    String prefix19 = new String(codes19, 0, count19);

    short shift20 = (short) (RandomSource2.nextRandomInt() ^ 0x2938);
    int[] codes20 = new int["".length()];
    CharCursor cursor20 = new CharCursor("");
    int count20 = 0;
    while (cursor20.hasNext()) {
      int ch = cursor20.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes20[count20] = codec.toChar(shift20 + shift20 + count20 + codec.toValue(ch));
      count20++;
    }
    String prefix20 = new String(codes20, 0, count20);

    short shift21 = (short) (SeedGenerator.seedInt() ^ 0xffffe656);
    short offset21 = (short) (SeedGenerator.seedInt() ^ 0xffff8451);
    int[] codes21 = new int["".length()];
    CharCursor cursor21 = new CharCursor("");
    int count21 = 0;
    while (cursor21.hasNext()) {
      int ch = cursor21.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes21[count21] = codec.toChar(codec.toValue(ch) - (shift21 + count21) - offset21);
      count21++;
    }
    String prefix21 = new String(codes21, 0, count21);

    String prefix22 = StringDecryptor.decipherPair(
        "",
        (short) (RandomSource2.nextRandomInt() ^ 0x1278),
        (short) (RandomSource2.nextRandomInt() ^ 0x277c));

    short shift23 = (short) (SeedGenerator2.nextInt() ^ 0x6e3a);
    short offset23 = (short) (SeedGenerator2.nextInt() ^ 0x177f);
    int[] codes23 = new int["".length()];
    CharCursor cursor23 = new CharCursor("");
    int count23 = 0;
    while (cursor23.hasNext()) {
      int ch = cursor23.nextCodePoint();
      CharCodec codec = CharCodec.forChar(ch);
      codes23[count23] = codec.toChar(codec.toValue(ch) - (shift23 + count23) + offset23);
      count23++;
    }
    String prefix23 = new String(codes23, 0, count23);

    String prefix24 = StringDecryptor.decodePair(
        "",
        (short) (RandomSource2.nextRandomInt() ^ 0x210d),
        (short) (RandomSource2.nextRandomInt() ^ 0x2648));

    // Order only decides which string matches first; the boolean result is the same for any order.
    String[] invalidBatches = {
        prefix1, prefix2, prefix3, prefix4, prefix5, prefix6,
        prefix7, prefix8, prefix9, prefix10, prefix11, prefix12,
        prefix13, prefix14, prefix15, prefix16, prefix17, prefix18,
        prefix19, prefix20, prefix21, prefix22, prefix23, prefix24
    };
    for (String invalidPrefix : invalidBatches) {
      if (input.startsWith(invalidPrefix)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Copies only digit characters, so spaces and dashes are ignored. "1234 5678-9012 3456" yields
   * sixteen digits and passes, fifteen digits fail, and an empty field gives an empty buffer and
   * false. Because alwaysValid returns true, the digit count alone decides the result.
   */
  public static boolean isValidCardNumber(EditText cardNumberEditText) {
    StringBuffer cardNumber = new StringBuffer();

    Editable source = cardNumberEditText.getText();
    // The loop would not run on empty text anyway, so this guard changes nothing.
    if (source.length() > 0) {
      for (int i = 0; i < source.length(); i++) {
        if (Character.isDigit(source.charAt(i))) {
          cardNumber.append(source.charAt(i));
        }
      }
    }
    // Releases spare capacity only; the content and length stay the same.
    cardNumber.trimToSize();

    Pattern pattern = Pattern.compile(RegexConfig.DEFAULT_PATTERN.pattern());
    Matcher matcher = pattern.matcher(cardNumber);

    // Exactly 16, neither more nor fewer: a 19-digit entry fails.
    return cardNumber.length() == 16
        && alwaysValid(cardNumber);
  }

  /**
   * Null gives false; otherwise the whole string must match PHONE_PATTERN, whose source is
   * compiled again on each call.
   */
  public static boolean isValidPhone(String phone) {
    return phone != null && phone.matches(RegexConfig.PHONE_PATTERN.pattern());
  }

  /**
   * Same rule as isValidPhone, but using DEFAULT_PATTERN.
   */
  public static boolean isValidIdNumber(String idNumber) {
    return idNumber != null && idNumber.matches(RegexConfig.DEFAULT_PATTERN.pattern());
  }
}
