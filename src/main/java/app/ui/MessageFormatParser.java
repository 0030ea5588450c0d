/*
 * Scans a message pattern of literal text and brace-delimited elements, and returns each element's
 * argument number paired with a FormatType, in pattern order. compile resets the shared static
 * lists and the locale, then parse walks the pattern one character at a time as a four-state
 * machine, filling builders for literal text, argument number, type and style. Each closing brace
 * at nesting depth zero hands those builders to parseElement. parseElement checks the number,
 * matches the type against typeNames and the style against numberStyles or dateStyles, and
 * test-builds a DecimalFormat, SimpleDateFormat or ChoiceFormat for styles that match no name. All
 * state lives in static fields, so each compile call replaces what the previous call left.
 */
package app.ui;

import java.text.ChoiceFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageFormatParser {

  // type defintions
  private static final int INDEX_NONE = 0;
  private static final int INDEX_MEDIUM = 2;
  private static final int INDEX_DATE_MAX = 3;
  private static final int INDEX_TWO_ALT = 2;
  /**
   * Last parser state, the style segment: a comma here is kept as text instead of advancing, and
   * as a typeNames index it also maps to DATE.
   */
  private static final int INDEX_THREE = 3;
  /**
   * typeNames index whose style must be non-empty and must be accepted by ChoiceFormat.
   */
  private static final int INDEX_FULL = 4;
  private static final int INDEX_LONG = 3;

  // string will be initialized with the strings necessary for each index
  private static final String[] typeNames;
  private static final String[] numberStyles;
  private static final String[] dateStyles;

  /**
   * Serves both as the idle parser state for literal text and as the smallest argument number
   * parseElement accepts; it shares the value 0 with INDEX_NONE and INDEX_ZERO.
   */
  private static final int INDEX_MIN = 0;

  /**
   * Parser state for the argument-number segment, and the typeNames index that maps to NUMBER.
   */
  private static final int INDEX_ONE = 1;

  /**
   * Parser state for the type segment, during which leading spaces are dropped; as a typeNames
   * index it maps to DATE.
   */
  private static final int INDEX_TWO = 2;

  private static final int INDEX_ALT = 1;

  private static final int INDEX_ZERO = 0;

  private static final int INDEX_SHORT = 1;

  static {
    // Each name below is built by reading characters with CharReader and letting each character's
    // CodeUnitType transform it with short keys and its position in the string. The results fill
    // typeNames, numberStyles and dateStyles, and their positions in those arrays drive the switch
    // in parseElement.
    String typeName1 = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff94eb));
    short typeKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffd8e9);
    int[] typeChars2 = new int["".length()];
    CharReader typeReader2 = new CharReader("");
    int typeLength2 = 0;
    while (typeReader2.hasNext()) {
      int nextChar = typeReader2.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      typeChars2[typeLength2] = forCodePoint.decodeChar(typeKey2 + typeKey2 + typeLength2
              + forCodePoint.cipherKey(nextChar));
      typeLength2++;
    }
    String typeName2 = new String(typeChars2, 0, typeLength2);
    short typeKey3 = (short) (SeedGenerator2.nextInt() ^ 0x4c85);
    short typeKey3b = (short) (SeedGenerator2.nextInt() ^ 0x23be);
    int[] typeChars3 = new int["".length()];
    CharReader typeReader3 = new CharReader("");
    int typeLength3 = 0;
    while (typeReader3.hasNext()) {
      int nextChar = typeReader3.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      typeChars3[typeLength3] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar)
              - (typeKey3 + typeLength3) - typeKey3b);
      typeLength3++;
    }
    String typeName3 = new String(typeChars3, 0, typeLength3);
    short typeKey4 = (short) (SeedGenerator.seedInt() ^ 0xffffe0ff);
    short typeKey4b = (short) (SeedGenerator.seedInt() ^ 0xffff867b);
    int[] typeChars4 = new int["".length()];
    CharReader typeReader4 = new CharReader("");
    int typeLength4 = 0;
    while (typeReader4.hasNext()) {
      int nextChar = typeReader4.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      typeChars4[typeLength4] = forCodePoint.decodeChar(typeKey4 + typeLength4
              + forCodePoint.cipherKey(nextChar) + typeKey4b);
      typeLength4++;
    }
    // Array order is what parseElement keys on: index 0 gives GENERAL, 1 NUMBER, 2 and 3 DATE, and
    // 4 the ChoiceFormat check recorded as NUMBER. A type text matching no entry is rejected.
    typeNames = new String[]{
            "", typeName1, typeName2, typeName3, new String(typeChars4, 0, typeLength4)};

    String numberStyle1 = StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xffffe572),
            (short) (RandomSource.nextInt() ^ 0xffffee4c));
    short numberKey2 = (short) (SeedGenerator.seedInt() ^ 0xffffd50a);
    short numberKey2b = (short) (SeedGenerator.seedInt() ^ 0xffffb8bd);
    int[] numberChars2 = new int["".length()];
    CharReader numberReader2 = new CharReader("");
    int numberLength2 = 0;
    while (numberReader2.hasNext()) {
      int nextChar = numberReader2.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      numberChars2[numberLength2] = forCodePoint.decodeChar(numberKey2 + numberLength2
              + forCodePoint.cipherKey(nextChar) - numberKey2b);
      numberLength2++;
    }
    // Entries 0 to 3 are the named number styles that parseElement accepts as they are; any other
    // style text must build a DecimalFormat.
    numberStyles = new String[]{"", numberStyle1, new String(numberChars2, 0, numberLength2),
            StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x6824))};

    short dateKey1 = (short) (RandomSource.nextInt() ^ 0xffffb5c4);
    int[] dateChars1 = new int["".length()];
    CharReader dateReader1 = new CharReader("");
    int dateLength1 = 0;
    while (dateReader1.hasNext()) {
      int nextChar = dateReader1.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      dateChars1[dateLength1] = forCodePoint.decodeChar(dateKey1 + dateKey1 + dateKey1 + dateLength1
              + forCodePoint.cipherKey(nextChar));
      dateLength1++;
    }
    String dateStyle1 = new String(dateChars1, 0, dateLength1);
    short dateKey2 = (short) (SeedGenerator.seedInt() ^ 0xfffffe39);
    int[] dateChars2 = new int["".length()];
    CharReader dateReader2 = new CharReader("");
    int dateLength2 = 0;
    while (dateReader2.hasNext()) {
      int nextChar = dateReader2.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      dateChars2[dateLength2] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar)
              - (dateKey2 + dateKey2 + dateLength2));
      dateLength2++;
    }
    String dateStyle2 = new String(dateChars2, 0, dateLength2);
    short dateKey3 = (short) (RandomSource.nextInt() ^ 0xffffa0df);
    int[] dateChars3 = new int["".length()];
    CharReader dateReader3 = new CharReader("");
    int dateLength3 = 0;
    while (dateReader3.hasNext()) {
      int nextChar = dateReader3.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      dateChars3[dateLength3] = forCodePoint.decodeChar(dateKey3 + dateLength3
              + forCodePoint.cipherKey(nextChar));
      dateLength3++;
    }
    String dateStyle3 = new String(dateChars3, 0, dateLength3);
    short dateKey4 = (short) (SeedGenerator2.nextInt() ^ 0x4fa9);
    int[] dateChars4 = new int["".length()];
    CharReader dateReader4 = new CharReader("");
    int dateLength4 = 0;
    while (dateReader4.hasNext()) {
      int nextChar = dateReader4.nextChar();
      CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
      dateChars4[dateLength4] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar)
              - (dateKey4 + dateLength4));
      dateLength4++;
    }
    // A style found anywhere in this array is accepted for DATE types; one not found must build a
    // SimpleDateFormat.
    dateStyles = new String[]{"", dateStyle1, dateStyle2, dateStyle3, new String(dateChars4, 0, dateLength4)};
  }

  /**
   * Index of the element parseElement most recently started on. parse resets it to -1, and a
   * failed type or style check restores the previous value, so after a successful compile it is
   * the last element's index, or -1 when there were none.
   */
  public static int argIndex;

  /**
   * Parallel to argOffsets: entry i holds the FormatType of the i-th element closed in the
   * pattern.
   */
  private static List<FormatType> argTypes;
  /**
   * Argument number of each element in pattern order, for example 2 for {2}.
   */
  private static List<Integer> argOffsets;
  /**
   * Count of elements parse has closed; compile sizes its result array by it.
   */
  private static int elementCount;
  /**
   * Formatting locale taken at the start of compile, used to test-build DecimalFormat symbols and
   * SimpleDateFormat patterns.
   */
  private static Locale locale;

  private MessageFormatParser() {}



  /**
   * Returns the position of s in list, or -1 when nothing matches. The exact search runs first. A
   * second pass compares the trimmed, Locale.ROOT lower-cased form, but only when the
   * StringPool.intern results for the two forms are different references. For example, " X "
   * misses exactly, then is retried as "x".
   */
  private static final int findIndex
          (String s, String[] list) {
    for (int i = 0x0; i < list.length; i++) {
      if (s.equals(list[i])) {
        return i;
      }
    }
    String lc = StringPool.intern(s.trim().toLowerCase(Locale.ROOT));
    if (lc != StringPool.intern(s))
      for (int i = 0x0; i < list.length; i++)
        if (lc.equals(list[i]))
          return i;
    return 0xffffffff;
  }

  private static void parseElement(int offset, int elementIndex,
                                   StringBuilder[] segments) {
    // Segments 2 and 3 exist only once a comma has created them, so a missing builder is read as
    // "" rather than dereferenced.
    String[] argStrings = new String[segments.length];
    for (int i = 0x0; i < segments.length; i++) {
      argStrings[i] = (segments[i] != null) ? segments[i].toString() : "";
    }

    int argumentNumber;
    try {
      // Integer.parseInt does not trim, so "{ 0}" puts " 0" here and fails. The parser keeps
      // spaces in this segment.
      argumentNumber = Integer.parseInt(argStrings[0x1]);
      if (argumentNumber < INDEX_MIN) {
        StringBuilder sb = new StringBuilder();
        short seedInt = (short) (SeedGenerator2.nextInt() ^ 0x7add);
        short seedInt2 = (short) (SeedGenerator2.nextInt() ^ 0x7639);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int length = 0x0;
        while (charReader.hasNext()) {
          int nextChar = charReader.nextChar();
          CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
          iArr[length] = forCodePoint.decodeChar(seedInt + length
                  + forCodePoint.cipherKey(nextChar) - seedInt2);
          length++;
        }
        // A parsed but negative number, such as {-1}, is rejected with a message that ends with
        // the number.
        throw new IllegalArgumentException(sb.append(new String(iArr, 0, length))
                .append(argumentNumber)
                .toString());
      }
    } catch (NumberFormatException exception) {
      // Non-numeric or empty text, as in "{}", is reported with the original NumberFormatException
      // kept as the cause.
      throw new IllegalArgumentException
              (StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^
              0x291a)) + argStrings[0x1], exception);
    }

    // The number is recorded before the type is checked, so a later throw leaves argOffsets one
    // entry longer than argTypes. compile then never reaches its copy loop.
    int previousArgIndex = argIndex;
    argIndex = elementIndex;
    argOffsets.add(Integer.valueOf(argumentNumber));

    FormatType type;
    // parse out segments 2 and 3
    if (argStrings[0x2].length() != 0) {
      int typeIndex;
      // find the right type based on segment 2...
      typeIndex = findIndex(argStrings[0x2], typeNames);
      switch (typeIndex) {
        case INDEX_NONE:
          type = FormatType.GENERAL;
          break;
        case INDEX_ONE:
          // parse out based on number format out of list of know number formats
          int number = findIndex(argStrings[0x3], numberStyles);
          // An index of -1 means the style is not one of the four names, so it is treated as a
          // DecimalFormat pattern. The object is built only to let its constructor reject a bad
          // pattern.
          if (number != 0x0 && number != 0x1 && number != 0x2
                  && number != 0x3) {
            try {
              new DecimalFormat(argStrings[0x3], DecimalFormatSymbols
                      .getInstance(locale));
            } catch (IllegalArgumentException e) {
              argIndex = previousArgIndex;
              throw e;
            }
          }
          type = FormatType.NUMBER;
          break;
        case INDEX_TWO:
        case INDEX_THREE:
          int index = findIndex(argStrings[0x3],
                  dateStyles);
          // findIndex returns -1 for an unknown style, which sends that text to SimpleDateFormat
          // for validation with the current locale.
          if (index < 0 || index >= dateStyles.length) {
            try {
              new SimpleDateFormat(argStrings[0x3], locale);
            } catch (IllegalArgumentException e) {
              argIndex = previousArgIndex;
              throw e;
            }
          }
          type = FormatType.DATE;
          break;
        case INDEX_FULL:
          // This type needs an explicit style, so an empty segment 3 is rejected before
          // ChoiceFormat is tried.
          if (argStrings[0x3].length() == 0) {
            StringBuilder sb = new StringBuilder();
            short seedInt = (short) (RandomSource2.nextRandomInt() ^ 0x1926);
            short seedInt2 = (short) (RandomSource2.nextRandomInt() ^ 0x5396);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int length = 0x0;
            while (charReader.hasNext()) {
              int nextChar = charReader.nextChar();
              CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
              iArr[length] = forCodePoint.decodeChar(seedInt + length + forCodePoint.cipherKey(nextChar) + seedInt2);
              length++;
            }
            throw new IllegalArgumentException(sb.append(new String(iArr, 0, length))
                    .append(argStrings[0x3])
                    .toString());
          }

          try {
            // Built only for validation; any exception it throws is rewrapped below with the style
            // text and the original cause.
            new ChoiceFormat(argStrings[0x3]);
          } catch (Exception exception) {
            argIndex = previousArgIndex;
            StringBuilder sb = new StringBuilder();
            short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x5bc8);
            short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x662e);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int length = 0x0;
            while (charReader.hasNext()) {
              int nextChar = charReader.nextChar();
              CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
              iArr[length] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (seed2 + length) - seed3);
              length++;
            }
            throw new IllegalArgumentException(sb.append(new String(iArr, 0, length))
                    .append(argStrings[0x3])
                    .toString(), exception);
          }
          // Elements of this type are recorded as NUMBER, the same FormatType as plain number
          // elements.
          type = FormatType.NUMBER;
          break;
        // Only -1 can arrive here, since typeNames has five entries and all five indices have
        // cases above.
        default:
          // not something we recognize; revert index
          argIndex = previousArgIndex;

          String message = StringDecryptor.decryptMask(
                  "",
                  (short) (RandomSource.nextInt() ^ 0xffff8f60),
                  (short) (RandomSource.nextInt() ^ 0xffff96ed));
          throw new IllegalArgumentException(message + argStrings[0x2]);
      }
    } else {
      // no type segment given
      type = FormatType.GENERAL;
    }

    // type extracted; add to structures
    argTypes.add(type);
  }

  /**
   * Parses input and returns one CountedItem per closed element, pairing argument number with
   * type. For example, "{2} and {0}" yields (2, GENERAL) then (0, GENERAL). Any
   * IllegalArgumentException from parsing propagates and no array is returned.
   */
  public static CountedItem[] compile(String input) {
    // reset the collected argument numbers and types
    argTypes = new ArrayList<FormatType>();
    argOffsets = new ArrayList<Integer>();
    // Read once per call, so a change to the default format locale takes effect on the next
    // compile.
    locale = Locale.getDefault(Locale.Category.FORMAT);
    parse(input);
    // one item per parsed element
    CountedItem[] ret = new CountedItem[elementCount];
    // argOffsets and argTypes gain one entry each per closed element, so both hold elementCount
    // entries when parse returns normally.
    for (int i = 0x0; i < elementCount; i++)
      ret[i] = new CountedItem(argOffsets.get(i), argTypes.get(i));
    return ret;
  }

  /**
   * Runs the state machine over pattern. State 0 collects literal text; states 1, 2 and 3 collect
   * argument number, type and style. Commas advance the state, and a top-level closing brace hands
   * the segments to parseElement and returns to state 0. Quote state and nested brace depth carry
   * across states.
   */
  private static void parse(String pattern) {

    // parse out elements based on a state machine
    StringBuilder[] segments = new StringBuilder[0x4];
    // segment 1 builder always exists
    segments[INDEX_ZERO] = new StringBuilder();
    // reset element state
    elementCount = 0x0;
    // -1 means no element has been started yet.
    argIndex = 0xffffffff;
    // Depth of braces opened inside an element's segments. Only a closing brace at depth 0 ends
    // the element.
    int bracecount = 0x0;
    int state = INDEX_MIN;
    // One flag serves both literal text and element segments, so a quote opened in one state is
    // still open after the state changes.
    boolean inQuote = false;
    // loop through string
    for (int i = 0x0; i < pattern.length(); i++)

    {

      char ch;
      ch = pattern.charAt(i);
      switch (state) {
        case INDEX_MIN:
          // general idle state
          switch (ch) {
            case '\'': // enter quote
              // A doubled quote stands for one literal apostrophe: "it''s" puts "it's" into
              // segment 0 and leaves the quote state unchanged.
              if ((i+1) < pattern.length() && pattern.charAt((i+1)) == '\''){
                // is we have a literal quote, just sent it to the buffer
                segments[state].append(ch);
                // skip adjacent quote
                i++;
              } else {
                // otherwise switch quote state variable
                inQuote = !inQuote;
              }
              break;
            case '{': // element potentional starting
              // Inside quotes a brace is plain text, so "'{0}'" produces no element; the '{', '0'
              // and '}' all go to segment 0.
              if (inQuote) {
                // append if inside quote
                segments[state].append(ch);
              } else {
                // prepare the argument number segment
                if (segments[INDEX_ONE] == null)
                  segments[INDEX_ONE] = new StringBuilder();
                // advance to element search state
                state = INDEX_ONE;
              }
              break;
            default:
              // everything else: append to segment 1
              segments[state].append(ch);
              break;
          }
          break;

        // States 1 to 3, inside an element.
        default:
          // Quoted text inside an element keeps its quote characters, including the closing one
          // that clears the flag, so style patterns reach the format validators with their quoting
          // intact.
          if (inQuote) {
            // if inside quote, just append
            segments[state].append(ch);
            if (ch == '\'')
              inQuote = false;
          } else {
            // try to find type
            switch (ch) {
              case '\'':
                // char is a quote
                segments[state].append(ch);
                inQuote = true;
                break;
              // For "{0,a{b}c}" the inner '{' raises the depth to 1, the first '}' lowers it to 0
              // and is kept, and the last '}' ends the element with style "a{b}c".
              case '{':
                // nested brace
                bracecount++;
                // append
                segments[state].append(ch);
                break;
              case '}':
                // if no nested brace is open
                if (bracecount == 0) {
                  // parse element
                  parseElement(i, elementCount, segments);
                  // advance element count
                  elementCount++;
                  // reset the argument segments
                  segments[INDEX_ONE] = null;
                  segments[INDEX_TWO] = null;
                  segments[INDEX_THREE] = null;
                  state = INDEX_MIN;
                } else {
                  // close a nested brace
                  bracecount--;
                  // append current char
                  segments[state].append(ch);
                }
                break;
              // Only leading spaces of the type segment are dropped; in "{0, x}" the type is "x".
              // Trailing type spaces stay and are handled by findIndex's trimmed second pass.
              case ' ':
                // spaces before the first character of the type segment
                // are skipped
                if (state != INDEX_TWO
                        || segments[INDEX_TWO].length() > INDEX_MIN)
                  segments[state].append(ch);
                break;
              case ',':
                // From states 1 and 2 a comma moves to the next segment; in the style segment it
                // is text, so "{0,a,b,c}" has style "b,c".
                if (state < INDEX_THREE){
                  // advance to next segment in state
                  state++;
                  // Segments 2 and 3 are reset to null after each element, so they are created
                  // afresh the first time a comma reaches them.
                  if (segments[state] == null)
                    // if not initied,initialie
                    segments[state] = new StringBuilder();
                } else {
                  // just apend
                  segments[state].append(ch);
                }
                break;
              default:
                segments[state].append(ch);
                break;
            }
          }
      }

    }

    // an element was opened but never closed
    if (bracecount == 0 && state != INDEX_NONE) {
      // argIndex is cleared before throwing so it does not point at an element from the failed
      // pattern.
      argIndex = 0xffffffff;
      throw new IllegalArgumentException
              (StringDecryptor.decryptAndOr("",
              (short) (RandomSource2.nextRandomInt() ^ 0x2531)));
    }
  }
}
