/*
 * Character-level tokenizer over a Reader, in the style of a JSON tokener. next() reads one char
 * at a time while tracking position, column and line, and back() lets exactly one char be pushed
 * back. nextValue dispatches on the first non-blank char: to quoted strings, to ConfigArray or
 * ConfigSource (both constructed with this parser so they keep reading from it), or to an unquoted
 * literal handed to ConfigSource.parse. A char value of 0 marks end of input throughout. Errors
 * are raised as WrappedException, and syntaxError appends the current position to their messages.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

public class JsonParser {
    /**
     * After construction this reader always supports mark and reset, which peekUntil depends on.
     */
    private Reader reader;
    /**
     * Set when read returns 0 or less; back clears it so a pushed-back char can still be handed
     * out.
     */
    private boolean atEof;
    /**
     * When true, next returns lastChar again instead of reading; only one level of push-back is
     * possible.
     */
    private boolean pushedBack;
    /**
     * The char most recently returned by next; it is also checked for a preceding CR when counting
     * lines.
     */
    private char lastChar;
    /**
     * Counts chars consumed; back decrements it, and a value of 0 makes back refuse.
     */
    private long position;
    private long column;
    private long line;

    /**
     * InputStreamReader without a charset argument decodes the bytes with the platform default
     * charset.
     */
    public JsonParser(InputStream inputStream) throws WrappedException {
        this(new InputStreamReader(inputStream));
    }

    /**
     * Readers that lack mark support are wrapped in a BufferedReader so peekUntil can mark and
     * reset. Position starts at 0, and line and column start at 1.
     */
    public JsonParser(Reader reader) {
        Reader reader2;
        if (!reader.markSupported()) {
            reader2 = new BufferedReader(reader);
        } else {
            reader2 = reader;
        }
        this.reader = reader2;
        this.atEof = false;
        this.pushedBack = false;
        this.lastChar = (char) 0;
        this.position = 0;
        this.column = 1;
        this.line = 1;
    }

    public JsonParser(String str) {
        this(new StringReader(str));
    }

    /**
     * Returns the value 0 to 15 of a hex digit of either case, or -1 for any other char.
     */
    public static int hexValue(char c) {
        int i;
        if (c < '0' || c > '9') {
            if (c < 'A' || c > 'F') {
                if (c >= 'a' && c <= 'f') {
                    // 'W' is 'a' minus 10: 'a' (97) minus 'W' (87) gives 10, and 'f' gives 15.
                    i = c - 'W';
                } else {
                    return -1;
                }
            } else {
                // '7' is 'A' minus 10: 'A' (65) minus '7' (55) gives 10.
                i = c - '7';
            }
        } else {
            i = c - '0';
        }
        return i;
    }

    public boolean isEof() {
        // A pending pushed-back char means input is not yet exhausted, even when the reader has
        // hit its end.
        return this.atEof && !this.pushedBack;
    }

    /**
     * Skips every char at or below space (controls and blanks). For input of two spaces, a tab and
     * '{' it returns '{'.
     */
    public char nextNonWhitespace() throws WrappedException {
        char next;
        do {
            next = next();
            // End of input must be returned here: 0 is below space, so without this check the loop
            // would keep calling next, which keeps returning 0.
            if (next == 0) {
                return next;
            }
        } while (next <= ' ');
        return next;
    }

    /**
     * Reads one char and returns it if it equals c. Otherwise it throws a syntax error whose
     * message contains both the expected and the actual char.
     */
    public char expect(char c) throws WrappedException {
        char next = next();
        if (next == c) {
            return next;
        }
        StringBuilder sb = new StringBuilder()
                .append(StringDecryptor.decryptPaired("", (short) (SeedGenerator2.nextInt() ^ 11181),
                (short) (SeedGenerator2.nextInt() ^ 2587))).append(c)
                .append(StringDecryptor.decryptMixed("", (short) (RandomSource.nextInt() ^ -6670),
                (short) (RandomSource.nextInt() ^ -1244))).append(next);
        short shift = (short) (RandomSource.nextInt() ^ -18865);
        short offset = (short) (RandomSource.nextInt() ^ -18175);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            decoded[i] = codeUnit.decodeChar(shift + i + codeUnit.cipherKey(nextChar) - offset);
            i++;
        }
        // syntaxError appends the parser position to the assembled message.
        throw syntaxError(sb.append(new String(decoded, 0, i)).toString());
    }

    /**
     * Quoted values are returned without their quotes. '[' and '{' start nested structures, and
     * anything else is collected as an unquoted token up to a delimiter.
     */
    public Object nextValue() throws WrappedException {
        char nextNonWhitespace = nextNonWhitespace();
        if (nextNonWhitespace == '\"' || nextNonWhitespace == '\'') {
            return nextQuotedString(nextNonWhitespace);
        }
        if (nextNonWhitespace == '[') {
            // The bracket is pushed back so the nested reader consumes it itself.
            back();
            return new ConfigArray(this);
        } else if (nextNonWhitespace == '{') {
            back();
            return new ConfigSource(this);
        } else {
            StringBuilder sb = new StringBuilder();
            // Also stops at any control char, including the end marker 0, since all of them are
            // below space.
            while (nextNonWhitespace >= ' ') {
                short stopShift = (short) (SeedGenerator.seedInt() ^ -19767);
                int[] stopChars = new int["".length()];
                CharReader stopReader = new CharReader("");
                int j = 0;
                while (stopReader.hasNext()) {
                    int nextChar = stopReader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                    stopChars[j] = codeUnit.decodeChar(stopShift + j + codeUnit.cipherKey(nextChar));
                    j++;
                }
                // stop at any of the delimiter characters
                if (new String(stopChars, 0, j).indexOf(nextNonWhitespace) >= 0) {
                    break;
                }
                sb.append(nextNonWhitespace);
                nextNonWhitespace = next();
            }
            // The stopping delimiter or end marker goes back to the stream so the enclosing
            // structure can read it.
            back();
            String trim = sb.toString().trim();
            // Blanks around the token are trimmed. An empty token, for example when the value
            // starts directly with a delimiter, falls through to a syntax error.
            if (!"".equals(trim)) {
                // The trimmed literal text is handed to ConfigSource.parse, and its result is
                // returned.
                return ConfigSource.parse(trim);
            }
            short shift = (short) (RandomSource2.nextRandomInt() ^ 29253);
            int[] decoded = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                decoded[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - (shift + i));
                i++;
            }
            throw syntaxError(new String(decoded, 0, i));
        }
    }

    /**
     * Peeks by reading one char and pushing it back, so when true is returned the next read still
     * sees that char.
     */
    public boolean hasMoreData() throws WrappedException {
        next();
        if (isEof()) {
            return false;
        }
        back();
        return true;
    }

    /**
     * Collects chars until one of those in str, a line break or end of input. It leaves that
     * stopping char unread and returns the trimmed text; for input "ab , c" with str "," it
     * returns "ab".
     */
    public String nextUntilAny(String str) throws WrappedException {
        char next;
        StringBuilder sb = new StringBuilder();
        while (true) {
            next = next();
            if (str.indexOf(next) >= 0 || next == 0 || next == '\n' || next == '\r') {
                break;
            }
            sb.append(next);
        }
        // Only a real stopping char is pushed back; the end marker 0 is not.
        if (next != 0) {
            back();
        }
        return sb.toString().trim();
    }

    public String nextChars(int i) throws WrappedException {
        if (i == 0) {
            return "";
        }
        char[] chars = new char[i];
        for (int i2 = 0; i2 < i; i2++) {
            chars[i2] = next();
            // isEof is checked after each read because next returns 0 instead of throwing at end
            // of input.
            if (isEof()) {
                throw syntaxError(StringDecryptor.decryptSingle("", (short) (RandomSource.nextInt() ^ -18750)));
            }
        }
        return new String(chars);
    }

    /**
     * Skips ahead to char c. If c is found, it is pushed back so it is the next char read, and the
     * chars before it stay consumed. If end of input comes first, the reader and the position,
     * column and line counters are restored to their state before the call, and 0 is returned.
     */
    public char peekUntil(char c) throws WrappedException {
        try {
            long savedPosition = this.position;
            long savedColumn = this.column;
            long savedLine = this.line;
            // If more chars than this limit are read before the reset, the reset can fail with an
            // IOException, which is rethrown as WrappedException.
            this.reader.mark(1000000);
            while (true) {
                char next = next();
                if (next == 0) {
                    this.reader.reset();
                    this.position = savedPosition;
                    this.column = savedColumn;
                    this.line = savedLine;
                    return next;
                } else if (next == c) {
                    back();
                    return next;
                }
            }
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * Works like nextUntilAny with the single delimiter c: it stops before c, a line break or end
     * of input and returns the trimmed text.
     */
    public String nextUnquotedUntil(char c) throws WrappedException {
        char next;
        StringBuilder sb = new StringBuilder();
        while (true) {
            next = next();
            if (next == c || next == 0 || next == '\n' || next == '\r') {
                break;
            }
            sb.append(next);
        }
        if (next != 0) {
            back();
        }
        return sb.toString().trim();
    }

    /**
     * Returns the pushed-back char if there is one, otherwise reads from the reader. Both end of
     * input (-1) and a NUL char read from the stream yield 0 and set atEof.
     */
    public char next() throws WrappedException {
        int i;
        if (this.pushedBack) {
            this.pushedBack = false;
            i = this.lastChar;
        } else {
            try {
                int read = this.reader.read();
                if (read <= 0) {
                    this.atEof = true;
                    i = 0;
                } else {
                    i = read;
                }
            } catch (IOException e) {
                throw new WrappedException(e);
            }
        }
        // Position advances even at end of input, which lets back undo that read too.
        this.position++;
        // A break after CR is counted when the following char is read. CR then 'x' bumps line and
        // gives 'x' column 1, while CRLF bumps line once, at the LF, with column 0.
        if (this.lastChar == '\r') {
            this.line++;
            this.column = i == 10 ? 0L : 1L;
        } else if (i == 10) {
            this.line++;
            this.column = 0L;
        } else {
            this.column++;
        }
        this.lastChar = (char) i;
        return this.lastChar;
    }

    /**
     * Returns the exception rather than throwing it, so callers write throw syntaxError(...); the
     * message gets toString appended.
     */
    public WrappedException syntaxError(String str) {
        return new WrappedException(str + toString());
    }

    /**
     * Undoes one next call. A second back with no next in between, or a back before anything was
     * read, throws WrappedException.
     */
    public void back() throws WrappedException {
        if (this.pushedBack || this.position <= 0L) {
            short shift = (short) (RandomSource2.nextRandomInt() ^ 15190);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 9446);
            int[] decoded = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                decoded[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - ((shift + i) + offset));
                i++;
            }
            throw new WrappedException(new String(decoded, 0, i));
        }
        this.position--;
        this.column--;
        // On its next call, next hands out lastChar again instead of reading.
        this.pushedBack = true;
        this.atEof = false;
    }

    /**
     * Reads from just after an opening quote c up to the matching unescaped c and returns the text
     * between, with backslash escapes decoded. Either quote char may be used, and the other one is
     * kept as plain text. A raw line break or end of input before the closing quote is a syntax
     * error.
     */
    public String nextQuotedString(char c) throws WrappedException {
        char next;
        StringBuilder sb = new StringBuilder();
        while (true) {
            next = next();
            if (next == 0 || next == '\n' || next == '\r') {
                break;
            } else if (next == '\\') {
                next = next();
                switch (next) {
                    // These escaped chars stand for themselves and are appended unchanged.
                    case '\"':
                    case '\'':
                    case '/':
                    case '\\':
                        break;
                    case 'b':
                        next = '\b';
                        break;
                    case 'f':
                        next = '\f';
                        break;
                    case 'n':
                        next = '\n';
                        break;
                    case 'r':
                        next = '\r';
                        break;
                    case 't':
                        next = '\t';
                        break;
                    case 'u':
                        next = (char) Integer.parseInt(nextChars(4), 16);
                        break;
                    // Any other escaped char is rejected as a syntax error.
                    default:
                        short shift = (short) (RandomSource2.nextRandomInt() ^ 27058);
                        int[] decoded = new int["".length()];
                        CharReader charReader = new CharReader("");
                        int i = 0;
                        while (charReader.hasNext()) {
                            int nextChar = charReader.nextChar();
                            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
                            decoded[i] = codeUnit.decodeChar(shift + shift + shift + i + codeUnit.cipherKey(nextChar));
                            i++;
                        }
                        throw syntaxError(new String(decoded, 0, i));
                }
            } else if (next == c) {
                return sb.toString();
            }
            sb.append(next);
        }
        // Reached only when the loop breaks on a line break or end of input before the closing
        // quote.
        short shift = (short) (RandomSource.nextInt() ^ -1939);
        int[] decoded = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(nextChar);
            decoded[i] = codeUnit.decodeChar(codeUnit.cipherKey(nextChar) - ((shift + shift) + i));
            i++;
        }
        throw syntaxError(new String(decoded, 0, i));
    }

    /**
     * Joins position, column and line, in that order, with fixed text; syntaxError appends this to
     * every message.
     */
    @Override
    public String toString() {
        return StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 13807)) + this.position
                + StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 468), (short) (RandomSource2.nextRandomInt() ^ 6654)) + this.column
                + StringDecryptor.decryptPaired("", (short) (SeedGenerator2.nextInt() ^ 13911), (short) (SeedGenerator2.nextInt() ^ 9040)) + this.line
                + StringDecryptor.decryptMixed("\f", (short) (SeedGenerator2.nextInt() ^ 1783), (short) (SeedGenerator2.nextInt() ^ 30062));
    }
}
