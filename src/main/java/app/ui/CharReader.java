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
        char ch = this.input.charAt(this.index);
        this.index = BitwiseMath.addBitwise(this.index, 1);
        return -1 - (-1 - 65535 | -1 - ch);
    }

    public boolean hasNext() {
        return this.index < this.strLen;
    }
}
