/*
 * Reads a string one UTF-16 code unit at a time and defines the surrogate range bounds. Call
 * hasRemaining before each nextCodeUnit, since reading past the end throws
 * StringIndexOutOfBoundsException.
 */
package app.ui;

public final class CharCodeReader {
    public static final int LEAD_SURROGATE_MIN = 0xD800;

    public static final int TRAIL_SURROGATE_START = 0xDC00;

    public static final int TRAIL_SURROGATE_START_ALT = 0xDC00;

    /**
     * Exclusive upper bound: trail surrogates run from 0xDC00 to 0xDFFF.
     */
    public static final int TRAIL_SURROGATE_LIMIT = 0xE000;
    private int position;
    private final String text;
    private final int length;

    public CharCodeReader(String str) {
        this.text = str;
        this.length = str.length();
    }

    public boolean hasRemaining() {
        return this.position < this.length;
    }

    public int nextCodeUnit() {
        char c = this.text.charAt(this.position);
        this.position = this.position + 1;
        return c & 0xffff;
    }
}
