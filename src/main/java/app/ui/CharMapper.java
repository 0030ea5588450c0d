package app.ui;

/**
 * The per-character codec of the string-hiding loops, under each of the names they use. It hides
 * nothing here: every mapping hands its input back.
 */
public class CharMapper {
    private static final CharMapper INSTANCE = new CharMapper();

    public static CharMapper of(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forCode(int codePoint) {
        return INSTANCE;
    }

    public int fromCode(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int fromInt(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int charOf(int value) {
        return value;
    }

    public int codeOf(int value) {
        return value;
    }

    public int charAt(int value) {
        return value;
    }

    public int indexOf(int value) {
        return value;
    }

    public int charFor(int value) {
        return value;
    }

    public int glyphAt(int value) {
        return value;
    }

    public int codePointAt(int value) {
        return value;
    }

    public int codePointOf(int value) {
        return value;
    }

    public int valueOf(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int getValue(int value) {
        return value;
    }

    public int write(int value) {
        return value;
    }

    public int read(int value) {
        return value;
    }

    public int decodeChar(int value) {
        return value;
    }

    public int cipherKey(int value) {
        return value;
    }

    public int getCodePointWidth(int value) {
        return value;
    }
}
