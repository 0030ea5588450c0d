package app.ui;

import javax.security.auth.x500.X500Principal;

/**
 * The {@link DistinguishedNameParser} class parses the Distinguished Name (DN)
 * of an X.500 Principal.
 */
public final class DistinguishedNameParser {

    // the distinguished name chars
    private char[] chars;

    // position in char array
    private int pos;

    // position of the beginning of the current token
    private int beg;

    // write position, at the end of the current token
    private int end;

    // position where the trailing spaces of an unquoted value begin
    private int cur;

    // the whole distinguished name
    private final String dn;

    private final int length;

    /**
     * Creates new DistinguishedNameParser
     */
    public DistinguishedNameParser(X500Principal principal) {
        dn = principal.getName(StringDecryptor.decryptWithKey("", (short) (SeedSource.seed() ^ 0x6a46)));
        length = dn.length();
    }

    /**
     * Returns quoted attribute value (RFC2253) - beginning from '\"' and ending
     * to '\"' (DQUOTE). Returned value does not include quotation marks.
     *
     * @return quoted attribute value
     */
    private String readQuotedValue() {
        // skip '\"'
        pos++;
        beg = pos;
        end = beg;
        while (pos != length) {
            if (chars[pos] == '"') {
                // skip the ending quotation mark and the space chars
                // between it and the first separator
                do {
                    pos++;
                } while (pos < length && chars[pos] == ' ');
                return new String(chars, beg, end - beg);
            } else if (chars[pos] == '\\') {
                chars[end] = readEscapedChar();
            } else {
                chars[end] = chars[pos];
            }
            pos++;
            end++;
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedProvider.seed() ^ 0xfffff1a8);
        short offset = (short) (SeedProvider.seed() ^ 0xffff9d0d);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromCode(key + count + codec.toCode(code) - offset);
            count++;
        }
        String message = builder.append(new String(codes, 0, count)).append(dn).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Returns string representation of the attribute value.
     *
     * @return hexadecimal string representation of the attribute value.
     */
    private String readHexValue() {
        String message = StringDecryptor.decryptWithKeys("", (short) (SeedHolder.seed() ^ 0x3cb4), (short) (SeedHolder.seed() ^ 0x2c14));
        // the minimum number of characters is 5, e.g. for '#01AB'
        if (pos + 4 >= length) {
            throw new IllegalStateException(message + dn);
        }

        beg = pos;

        while (true) {
            pos++;
            if (pos == length || chars[pos] == '+' || chars[pos] == ','
                    || chars[pos] == ';') {
                end = pos;
                break; // end of attribute
            } else if (chars[pos] == ' ') {
                end = pos;
                // skip trailing spaces
                do {
                    pos++;
                } while (pos < length && chars[pos] == ' ');
                break;
            } else if (chars[pos] >= 'A' && chars[pos] <= 'F') {
                chars[pos] += 32; // decapitalize
            }
        }
        int len = end - beg;
        // verify length
        if (len < 5 || (len & 1) == 0) {
            throw new IllegalStateException(message + dn);
        }

        byte[] encoded = new byte[len / 2];
        for (int i = 0, p = beg + 1; i < encoded.length; i++) {
            encoded[i] = (byte) hexPairValue(p);
            p += 2;
        }

        return new String(chars, beg, len);
    }

    private char readUtf8Char() {
        int b = hexPairValue(pos);
        pos++;

        if (b < 0x80) {
            return (char) b;
        }

        int count;
        int intValue;
        if (b >= 0xC0 && b <= 0xF7) {
            if (b <= 0xDF) {
                count = 1;
                intValue = b & 0x1F;
            } else if (b <= 0xEF) {
                count = 2;
                intValue = b & 0x0F;
            } else {
                count = 3;
                intValue = b & 0x07;
            }
        } else {
            // Unrecognized utf8 leading byte - replace with ?
            return '?';
        }
        for (int i = 0; i < count; i++) {
            pos++;
            if (pos == length || chars[pos] != '\\') {
                // Invalid source dn - replace with ?
                return '?';
            }
            pos++;
            b = hexPairValue(pos);
            pos++;
            if ((b & 0xC0) != 0x80) {
                // Unrecognized utf8 byte - replace with ?
                return '?';
            }
            intValue = (intValue << 6) + (b & 0x3F);
        }

        return (char) intValue;
    }

    /*
     * Creates new escaped character
     */
    private char readEscapedChar() {
        ++pos;
        if (pos != length) {
            switch (chars[pos]) {
                case ' ':
                case '%':
                case '\\':
                case '_':
                case '"':
                case '#':
                case '*':
                case '+':
                case ',':
                case ';':
                case '<':
                case '=':
                case '>':
                    return chars[pos];
                default:
                    // not a special char, treat the escape as an escaped UTF-8 byte sequence
                    return readUtf8Char();
            }
        }
        StringBuilder builder = new StringBuilder();
        short key = (short) (SeedProvider.seed() ^ 0xffffa317);
        short offset = (short) (SeedProvider.seed() ^ 0xffffcf1d);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromCode(codec.toCode(code) - (key + count) + offset);
            count++;
        }
        String message = builder.append(new String(codes, 0, count)).append(dn).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Returns unquoted attribute value (RFC2253) Attribute value accepted
     * "as is" until first unescaped separator; a separator can be one of these
     * characters: ',', '+', ';'. Trailing spaces are not part of the value.
     *
     * @return unquoted attribute value
     */
    private String readUnquotedValue() {
        end = beg = pos;

        while (true) {
            if (pos >= length) {
                return new String(chars, beg, end - beg);
            }

            switch (chars[pos]) {
            case ' ':
                // remember where the spaces begin, they are dropped if they end the value
                cur = end;
                pos++;
                chars[end++] = ' ';

                while (pos < length && chars[pos] == ' ') {
                    chars[end++] = ' ';
                    pos++;
                }
                if (pos == length || chars[pos] == ',' || chars[pos] == '+'
                        || chars[pos] == ';') {
                    return new String(chars, beg, cur - beg);
                }
                break;
            case '\\':
                chars[end++] = readEscapedChar();
                ++pos;
                break;
            case ';': // FALLTHROUGH
            case ',': // FALLTHROUGH
            case '+':
                return new String(chars, beg, end - beg);
            default:
                // just add char and fetch next one
                chars[end++] = chars[pos++];
            }
        }
    }

    /**
     * Returns the next attribute type, without the "oid." prefix if present.
     * Or returns null if no more tokens left.
     *
     * @return the attribute type. Or returns null if no more tokens left.
     */
    private String readKeyword() {
        // skip preceding space chars, they can present after
        // comma or semicolon
        while (pos < length && chars[pos] == ' ') {
            pos++;
        }
        if (pos == length) {
            return null; // reached the end of DN
        }

        // initialize tokens positions
        beg = pos;

        // skip key until we meet '=' or a space
        do {
            pos++;
        } while (pos < length && chars[pos] != '=' && chars[pos] != ' ');

        short key = (short) (SeedHolder.seed() ^ 0x1b33);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromCode(key + key + count + codec.toCode(code));
            count++;
        }
        String message = new String(codes, 0, count);
        if (pos >= length) {
            throw new IllegalStateException(message + dn);
        }

        end = pos;

        if (chars[pos] == ' ') {
            while (pos < length && chars[pos] != '=' && chars[pos] == ' ') {
                pos++;
            }
            if (chars[pos] != '=' || pos == length) {
                throw new IllegalStateException(message + dn);
            }
        }

        // skip '=' char and the space chars between '=' and attribute value
        do {
            pos++;
        } while (pos < length && chars[pos] == ' ');

        // in case of oid attribute type skip its prefix: "oid." or "OID."
        if ((end - beg > 4) && (chars[beg + 3] == '.')
                && (chars[beg] == 'O' || chars[beg] == 'o')
                && (chars[beg + 1] == 'I' || chars[beg + 1] == 'i')
                && (chars[beg + 2] == 'D' || chars[beg + 2] == 'd')) {
            beg += 4;
        }

        return new String(chars, beg, end - beg);
    }

    public String findValue(String attributeKeyword) {
        // initialize search
        pos = 0;
        beg = 0;
        end = 0;
        cur = 0;
        chars = dn.toCharArray();

        String keyword = readKeyword();
        if (keyword == null) {
            // empty list of RDNs
            return null;
        }
        while (true) {
            String value = "";

            if (pos == length) {
                return null;
            }

            switch (chars[pos]) {
            case '\"':
                value = readQuotedValue();
                break;
            case '#':
                value = readHexValue();
                break;
            case '+':
            case ',':
            case ';':
                // empty attribute value
                break;
            default:
                value = readUnquotedValue();
            }

            if (attributeKeyword.equalsIgnoreCase(keyword)) {
                return value;
            }

            if (pos >= length) {
                return null;
            }

            short key = (short) (SeedProvider.seed() ^ 0xffffa2c3);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                codes[count] = codec.fromCode(codec.toCode(code) - (key + key + key + count));
                count++;
            }
            String message = new String(codes, 0, count);

            if (chars[pos] == ',' || chars[pos] == ';') {
            } else if (chars[pos] != '+') {
                throw new IllegalStateException(message + dn);
            }

            pos++;
            keyword = readKeyword();
            if (keyword == null) {
                // separator not followed by another attribute
                throw new IllegalStateException(message + dn);
            }
        }
    }

    /*
     * Converts hex char array representation of bytes to byte value.
     * Throws IllegalStateException on bad chars.
     */
    private int hexPairValue(int p) {
        int index = p + 1;
        short key = (short) (SeedHolder.seed() ^ 0x584);
        short offset = (short) (SeedHolder.seed() ^ 0x54d9);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            codes[count] = codec.fromCode(codec.toCode(code) - (key + count) - offset);
            count++;
        }
        String message = new String(codes, 0, count);
        if (index >= length) {
            throw new IllegalStateException(message + dn);
        }

        int b1;
        int b2;

        if (chars[p] >= '0' && chars[p] <= '9') {
            b1 = chars[p] - '0';
        } else if (chars[p] >= 'a' && chars[p] <= 'f') {
            b1 = chars[p] - 'a' + 10;
        } else if (chars[p] >= 'A' && chars[p] <= 'F') {
            b1 = chars[p] - 'A' + 10;
        } else {
            throw new IllegalStateException(message + dn);
        }

        if (chars[index] >= '0' && chars[index] <= '9') {
            b2 = chars[index] - '0';
        } else if (chars[index] >= 'a' && chars[index] <= 'f') {
            b2 = chars[index] - 'a' + 10;
        } else if (chars[index] >= 'A' && chars[index] <= 'F') {
            b2 = chars[index] - 'A' + 10;
        } else {
            throw new IllegalStateException(message + dn);
        }

        return b1 * 16 + b2;
    }

}
