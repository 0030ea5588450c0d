/*
 * Lowercase hexadecimal encoder and decoder. Spaces, tabs, CR and LF between digits are skipped
 * while decoding. Uppercase and lowercase digits decode alike through a 128-entry lookup table
 * built in the constructor. The byte-array helpers wrap the stream methods with a
 * ByteArrayOutputStream and report any IOException instead of throwing it.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class HexCodec2 {
    private final byte[] hexChars = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Indexed by ASCII code; entries for non-hex characters stay 0, so they decode as the digit 0.
     */
    private final byte[] decodeTable = new byte[128];

    public HexCodec2() {
        buildDecodeTable();
    }

    private void buildDecodeTable() {
        for (int i = 0; i < hexChars.length; i++)
            decodeTable[hexChars[i]] = (byte)i;

        // Uppercase letters reuse the lowercase entries, so 'A' and 'a' both decode to 10.
        decodeTable['A'] = decodeTable['a'];
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
    }

    /**
     * Decodes pairs of hex digits into bytes, writes them to out and returns how many bytes were
     * written. After whitespace is skipped, the input must contain an even number of digits. For
     * example, "4 1\n" trims to length 3, reads '4' and '1', writes 0x41 and returns 1.
     */
    public int decodeString(String data, OutputStream out) throws IOException {
        int written = 0;
        int length = data.length();

        // Trailing whitespace is cut first so the loop never starts a pair on whitespace at the
        // end of the input.
        while (length > 0 && isWhitespace(data.charAt(length - 1)))
            length--;

        int i = 0;
        while (i < length) {
            while (i < length && isWhitespace(data.charAt(i)))
                i++;
            byte high = decodeTable[data.charAt(i++)];
            while (i < length && isWhitespace(data.charAt(i)))
                i++;
            byte low = decodeTable[data.charAt(i++)];
            // The first digit is the high nibble: 4 and 1 give (4 << 4) | 1 = 0x41.
            out.write((high << 4) | low);
            written++;
        }
        return written;
    }

    private boolean isWhitespace(char c) {
        return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
    }

    public int decodeBytes(byte[] data, int off, int length, OutputStream out) throws IOException {
        int written = 0;
        // Turns length into the exclusive end index, so the rest of the method works between off
        // and length.
        length += off;
        while (length > off && isWhitespace((char)data[length - 1]))
            length--;

        int i = off;
        while (i < length) {
            while (i < length && isWhitespace((char)data[i]))
                i++;
            byte high = decodeTable[data[i++]];
            while (i < length && isWhitespace((char)data[i]))
                i++;
            byte low = decodeTable[data[i++]];
            out.write((high << 4) | low);
            written++;
        }
        return written;
    }

    /**
     * Writes two lowercase hex characters per byte and returns twice the byte count. For example,
     * byte 0xAF masks to 175, which gives hexChars[10] 'a' and hexChars[15] 'f'.
     */
    public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {
        for (int i = off; i < off + length; i++) {
            // Masking with 0xff removes sign extension, so negative bytes index the table
            // correctly.
            int temp = (data[i] & 0xff);
            out.write(hexChars[temp >>> 4]);
            out.write(hexChars[temp & 0xf]);
        }
        return length * 2;
    }

    public byte[] decodeHex(String data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeString(data, out);
        } catch(IOException e) {
            LogUtil.reportException(e);
        }
        // On an IOException the bytes decoded so far are still returned.
        return out.toByteArray();
    }

    public byte[] encodeHex(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            encode(data, 0, data.length, out);
        } catch(IOException e) {
            LogUtil.reportException(e);
        }
        return out.toByteArray();
    }

    public byte[] decodeHexBytes(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            decodeBytes(data, 0, data.length, out);
        } catch(IOException e) {
            LogUtil.reportException(e);
        }
        return out.toByteArray();
    }
}
