/*
 * Encodes and decodes Base64 with the URL-safe alphabet ('-' and '_' at 62 and 63) and '='
 * padding, writing bytes to an OutputStream and returning how many it wrote. encode turns each
 * three input bytes into four characters and pads the last group. Both decode overloads trim
 * trailing whitespace, decode every four-character group before the last four characters while
 * skipping whitespace, then pass those last four to writeTail, which handles the padding. The
 * decode table is filled once in the constructor, so it is ready before any call.
 */
package app.ui;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec2 {

	private final byte alphabet[] = new byte[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
			'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
			'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
			'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4',
			'5', '6', '7', '8', '9', '-', '_'};

	private byte paddingByte = '=';
	/**
	 * Indexed by character code; entries for characters outside the alphabet stay 0.
	 */
	private final byte[] decodeTable = new byte[128];

	public Base64Codec2() {
		initializeDecodeTable();
	}

	/**
	 * Decodes the final group: '=' in the third place yields one byte, '=' only in the fourth
	 * yields two, and no padding yields three; the count is returned. Example: "QQ==" has 'Q' =
	 * 16, giving (16 << 2) | (16 >> 4) = 65, one byte.
	 */
	private int writeTail(OutputStream out, char c1, char c2, char c3, char c4) throws IOException {
		if(c3 == paddingByte) {

			// OutputStream.write keeps only the low eight bits, so high bits left over from the
			// shift are dropped.
			out.write((decodeTable[c1] << 2) | (decodeTable[c2] >> 4));

			return 1;
		}
		else if(c4 == paddingByte) { // one padding byte
			int b1 = decodeTable[c1];
			int b2 = decodeTable[c2];
			int b3 = decodeTable[c3];

			out.write((b1 << 2) | (b2 >> 4));

			out.write((b2 << 4) | (b3 >> 2));

			return 2;
		}
		else { // no padding bytes
			byte b1 = decodeTable[c1];
			byte b2 = decodeTable[c2];
			byte b3 = decodeTable[c3];
			byte b4Value = decodeTable[c4];

			out.write((b1 << 2) | (b2 >> 4));
			out.write((b2 << 4) | (b3 >> 2));
			out.write((b3 << 6) | b4Value);

			return 3;
		}
	}

	/**
	 * Returns the first index at or after i that isn't whitespace, or length if there is none.
	 */
	private int skipWhiteSpace(String str, int i, int length) {

		while((i < length) && (isWhiteSpace(str.charAt(i))))
			i++;

		return i;
	}

	private boolean isWhiteSpace(char c) {

		// Only newline, carriage return, tab and space count as whitespace.
		return (c == '\n' || c == '\r' || c == '\t' || c == ' ');
	}

	private int skipWhiteSpace(byte[] array, int i, int length) {

		while((i < length) && (isWhiteSpace((char) array[i])))
			i++;

		return i;
	}

	private void initializeDecodeTable() {
		// Initialize the translation table.
		for(int i = 0; i < alphabet.length; i++) {
			// Maps each alphabet character back to its 6-bit value, for example 'a' to 26.
			decodeTable[alphabet[i]] = (byte) i;
		}
	}

	public int encode(byte[] data, int start, int length, OutputStream out) throws IOException {
		// Do every full-bunch-of-three bytes
		int modulus = length % 3;
		int dataLength = length - modulus;

		for(int i = start; i < (start + dataLength); i = i + 3) {
			int d1 = data[i] & 0xFF;
			int d2 = data[i + 1] & 0xFF;
			int d3 = data[i + 2] & 0xFF;
			// 077 is octal for 63, the 6-bit mask.
			out.write(alphabet[(d1 >>> 2) & 077]);
			out.write(alphabet[((d1 << 4) | (d2 >>> 4)) & 077]);
			out.write(alphabet[((d2 << 2) | (d3 >>> 6)) & 077]);
			out.write(alphabet[d3 & 077]);
		}

		// Deal with the remaining bytes and padding
		switch(modulus) {
			case 0: // Nothing left to do
				break;

			case 1:
				// The leftover bytes follow the full groups, so they start at start + dataLength.
				int d1 = data[dataLength + start] & 0xFF;
				out.write(alphabet[(d1 >>> 2) & 077]);
				// The low two bits of d1 go to the top of the second character, and the rest of
				// that character is zero.
				out.write(alphabet[(d1 << 4) & 077]);
				out.write(paddingByte);
				out.write(paddingByte);
				break;

			case 2:
				d1 = data[dataLength + start] & 0xFF;
				int d2 = data[dataLength + start + 1] & 0xFF;
				out.write(alphabet[(d1 >>> 2) & 077]);
				out.write(alphabet[((d1 << 4) | (d2 >>> 4)) & 077]);
				out.write(alphabet[(d2 << 2) & 077]);
				out.write(paddingByte);
				break;
		}

		// Example: length 7 gives (6 / 3) * 4 + 4 = 12 characters.
		int encodedSize = (dataLength / 3) * 4 + (modulus == 0 ? 0 : 4);

		return encodedSize;
	}

	public int decode(String str, OutputStream output) throws IOException {
		int b1, b2, b3, b4; // Sets to 6-bit

		int endIndex = str.length();

		// Remove trailing White Spaces.
		while((endIndex > 0) && (isWhiteSpace(str.charAt(endIndex - 1))))
			endIndex--;

		if(endIndex == 0)
			return 0;

		// The last four characters after trimming are kept back for writeTail, because only that
		// group may carry padding.
		int last4Index = endIndex - 4;

		int count = 0;
		// Whitespace is skipped between groups and also inside a group, always bounded by
		// last4Index.
		for(int i = skipWhiteSpace(str, 0, last4Index); i < last4Index; i = skipWhiteSpace(str, i + 1, last4Index)) {
			b1 = decodeTable[str.charAt(i)];

			i = skipWhiteSpace(str, i + 1, last4Index);
			b2 = decodeTable[str.charAt(i)];

			i = skipWhiteSpace(str, i + 1, last4Index);
			b3 = decodeTable[str.charAt(i)];

			i = skipWhiteSpace(str, i + 1, last4Index);
			b4 = decodeTable[str.charAt(i)];

			output.write((b1 << 2) | (b2 >> 4));
			output.write((b2 << 4) | (b3 >> 2));
			output.write((b3 << 6) | b4);

			// count holds the bytes written so far, three for each full group.
			count += 3;
		}
		// Now process the last 4 bytes
		count += writeTail(output,
						   str.charAt(last4Index),
						   str.charAt(last4Index + 1),
						   str.charAt(last4Index + 2),
						   str.charAt(last4Index + 3));

		return count;
	}

	/**
	 * Works like the String overload over data[offset, offset + length), treating each byte as a
	 * character.
	 */
	public int decode(byte[] data, int offset, int length, OutputStream output)
		throws IOException {
		int b1, b2, b3, b4; // Sets to 6-bit

		int endIndex = offset + length;

		// Remove the trailing White Spaces
		while((endIndex > offset) && (isWhiteSpace((char) data[endIndex - 1])))
			endIndex--;

		if(endIndex == offset)
			return 0;

		int last4Index = endIndex - 4;

		int count = 0;
		for(int i = skipWhiteSpace(data, offset, last4Index); i < last4Index; i = skipWhiteSpace(data, i + 1, last4Index)) {
			b1 = decodeTable[data[i]];

			i = skipWhiteSpace(data, i + 1, last4Index);
			b2 = decodeTable[data[i]];

			i = skipWhiteSpace(data, i + 1, last4Index);
			b3 = decodeTable[data[i]];

			i = skipWhiteSpace(data, i + 1, last4Index);
			b4 = decodeTable[data[i]];

			output.write((b1 << 2) | (b2 >> 4));
			output.write((b2 << 4) | (b3 >> 2));
			output.write((b3 << 6) | b4);

			count += 3;
		}
		// Now process the last 4 bytes
		count += writeTail(output,(char) data[last4Index],
						   (char) data[last4Index + 1],
							(char) data[last4Index + 2],
						   (char) data[last4Index + 3]);
		return count;
	}
}
