/*
 * Steps through a string one char at a time. hasNext compares a cursor with the length captured at
 * construction, nextChar returns the char under the cursor and advances it, and each other public
 * method forwards to one of these two.
 */
package app.ui;

public final class CharReader {
    private int index;
    public final int strLen;
    public final String input;

    public CharReader(String input) {
        this.index = 0;
        this.input = input;
        this.strLen = input.length();
    }

    public int nextChar() {
        // Throws StringIndexOutOfBoundsException once the cursor reaches strLen, so callers must
        // test hasNext first.
        char ch = this.input.charAt(this.index);
        this.index = BitwiseMath.addBitwise(this.index, 1);
        // By De Morgan this equals ch & 65535, which leaves any char unchanged; for 'A' it returns
        // 65.
        return -1 - (-1 - 65535 | -1 - ch);
    }

    public boolean hasNext() {
        return this.index < this.strLen;
    }

    // Other names of hasNext and nextChar that callers use.

    public boolean hasMore() {
        return hasNext();
    }

    public boolean nextString() {
        return hasNext();
    }

    public boolean nextLimit() {
        return hasNext();
    }

    public int next() {
        return nextChar();
    }

    public int nextCodePoint() {
        return nextChar();
    }

    public int nextIndex() {
        return nextChar();
    }
}
