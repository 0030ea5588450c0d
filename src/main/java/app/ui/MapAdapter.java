/*
 * Writes each entry of a string-keyed map as its own multipart part. The key goes into the part's
 * header values, the converter turns the value into the body, and writer.addFilePart appends the
 * part. A null map, null key or null value throws IllegalArgumentException, and the null-value
 * message embeds the key. Entries are written in the map's iteration order, so a failure partway
 * leaves the earlier parts already added.
 */
package app.ui;

import java.io.IOException;
import java.util.Map;

public final class MapAdapter<T> extends ValueEncoder<Map<String, T>> {
    private final ResponseConverter<T, RequestBody> converter;
    /**
     * Placed unchanged as the last element of every part's header array.
     */
    private final String keySuffix;

    public MapAdapter(ResponseConverter<T, RequestBody> converter, String keySuffix) {
        this.converter = converter;
        this.keySuffix = keySuffix;
    }

    @Override
    public void writeValue(RequestBuilder7 writer, Map<String, T> valueMap) throws IOException {
        // A null map is rejected before anything is written.
        if (valueMap == null) {
            String errorMessage = StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff812c));
            throw new IllegalArgumentException(errorMessage);
        }

        for (Map.Entry<String, T> entry : valueMap.entrySet()) {
            String keyString = entry.getKey();
            // A null key is rejected; parts for entries already iterated have been added.
            if (keyString == null) {
                String errorMessage = StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffffcf21));
                throw new IllegalArgumentException(errorMessage);
            }

            T value = entry.getValue();
            if (value != null) {
                // Four elements: a built string, a header value containing the key, another built
                // string, and keySuffix.
                String[] headerParts = new String[4];
                String part1Enc = "";
                short prefixKey = (short) (SeedGenerator2.nextInt() ^ 0x3a0f);
                int[] part1Chars = new int[part1Enc.length()];
                CharReader reader1 = new CharReader(part1Enc);
                int index1 = 0;
                while (reader1.hasNext()) {
                    int encChar = reader1.nextChar();
                    CharCodec type = CharCodec.forCodePoint(encChar);
                    // Built as decodeChar(2 × prefixKey + position + cipherKey) per code point.
                    int targetChar = type.decodeChar(prefixKey + prefixKey + index1 + type.cipherKey(encChar));
                    part1Chars[index1++] = targetChar;
                }
                String part1 = new String(part1Chars, 0, index1);
                headerParts[0] = part1;

                String part2Prefix = StringDecryptor.decryptSubtract("",
                        (short) (RandomSource2.nextRandomInt() ^ 0x2b2),
                        (short) (RandomSource2.nextRandomInt() ^ 0x1e2));
                // The second element is the decryptSubtract prefix, then the raw key, then a built
                // tail.
                StringBuilder sb = new StringBuilder();
                sb.append(part2Prefix);
                sb.append(keyString);
                String keyNameEnc = "";
                short lastCipher = (short) (SeedGenerator2.nextInt() ^ 0x2734);
                short lastPlain = (short) (SeedGenerator2.nextInt() ^ 0x6ce1);
                int[] finalChars = new int[keyNameEnc.length()];
                CharReader readerFinal = new CharReader(keyNameEnc);
                int finalIndex = 0;
                while (readerFinal.hasNext()) {
                    int encChar = readerFinal.nextChar();
                    CharCodec type = CharCodec.forCodePoint(encChar);
                    int targetChar = type.decodeChar(lastCipher + finalIndex + type.cipherKey(encChar) + lastPlain);
                    finalChars[finalIndex++] = targetChar;
                }
                String finalKeyName = new String(finalChars, 0, finalIndex);
                sb.append(finalKeyName);
                String headerName = sb.toString();

                headerParts[1] = headerName;
                String part4Enc = "";
                short binaryKeyPart = (short) (SeedGenerator2.nextInt() ^ 0x1970);
                short mixKeyPart = (short) (SeedGenerator2.nextInt() ^ 0x46d2);
                int[] part4Chars = new int[part4Enc.length()];
                CharReader reader4 = new CharReader(part4Enc);
                int index4 = 0;
                while (reader4.hasNext()) {
                    int encChar = reader4.nextChar();
                    CharCodec type = CharCodec.forCodePoint(encChar);
                    int targetChar = type.decodeChar((type.cipherKey(encChar) - (binaryKeyPart + index4)) + mixKeyPart);
                    part4Chars[index4++] = targetChar;
                }
                String part4 = new String(part4Chars, 0, index4);
                headerParts[2] = part4;

                headerParts[3] = keySuffix;
                // Headers.of receives all four elements in this order.
                Headers headers = Headers.of(headerParts);
                // The converter's IOException propagates out of writeValue with this entry
                // unwritten.
                RequestBody partBody = converter.convert(value);
                writer.addFilePart(headers, partBody);
            } else {
                String prefix = "";
                short prefixSeed = (short) (RandomSource.nextInt() ^ 0xffffdbd2);
                short prefixOffset = (short) (RandomSource.nextInt() ^ 0xffffe75b);
                int[] prefixChars = new int[prefix.length()];
                CharReader prefixReader = new CharReader(prefix);
                int idx = 0;
                while (prefixReader.hasNext()) {
                    int originalChar = prefixReader.nextChar();
                    CharCodec prefixType = CharCodec.forCodePoint(originalChar);
                    prefixChars[idx] = prefixType.decodeChar(prefixSeed + idx + prefixType.cipherKey(originalChar) - prefixOffset);
                    idx++;
                }
                String builtPrefix = new String(prefixChars, 0, idx);

                String suffix = "";
                short suffixSeed = (short) (RandomSource2.nextRandomInt() ^ 0x426e);
                int[] suffixChars = new int[suffix.length()];
                CharReader suffixReader = new CharReader(suffix);
                int suffixIdx = 0;
                while (suffixReader.hasNext()) {
                    int originalChar = suffixReader.nextChar();
                    CharCodec suffixType = CharCodec.forCodePoint(originalChar);
                    suffixChars[suffixIdx] = suffixType.decodeChar(suffixType.cipherKey(originalChar) - (suffixSeed + suffixSeed + suffixSeed + suffixIdx));
                    suffixIdx++;
                }
                String builtSuffix = new String(suffixChars, 0, suffixIdx);
                // The message is the built prefix, the key, and the built suffix.
                throw new IllegalArgumentException(builtPrefix + keyString + builtSuffix);
            }
        }
    }
}
