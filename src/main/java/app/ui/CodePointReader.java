package app.ui;

/** Walks a string one code point at a time; the readers of the string-hiding loops are this class. */
public class CodePointReader {
    private final String input;
    private int index;

    public CodePointReader(String input) {
        this.input = input;
    }

    public boolean hasNext() {
        return index < input.length();
    }

    public boolean hasMore() {
        return hasNext();
    }

    public boolean hasNextCodePoint() {
        return hasNext();
    }

    public int next() {
        int codePoint = input.codePointAt(index);
        index += Character.charCount(codePoint);
        return codePoint;
    }

    public int nextCodePoint() {
        return next();
    }

    public int nextCode() {
        return next();
    }

    public int read() {
        return next();
    }

    public int nextChar() {
        return input.charAt(index++);
    }
}
