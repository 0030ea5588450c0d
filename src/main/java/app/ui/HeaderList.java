/*
 * Builds a header list as name-value pairs in one flat list. add replaces any earlier entries of
 * the name, compared case-insensitively, while addChecked and addParsed append after validation
 * and addUnchecked and addLine append without it. Every path ends in addUnchecked, so values are
 * always trimmed. get searches from the end, so the latest duplicate wins.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public final class HeaderList {
    /**
     * Pairs are stored flat, name at each even index and its value at the next odd index, so the
     * size stays even; 20 slots fit ten pairs before the list grows.
     */
    private final List<String> headers = new ArrayList(20);

    public static List<String> headersOf(HeaderList list) {
        return list.headers;
    }

    /**
     * Accepts only printable ASCII, codes 32 to 126, in name and value. A null name throws
     * NullPointerException, an empty one IllegalArgumentException, and a name such as "Na\tme"
     * fails on the tab, code 9 at index 2, with code, index and name passed into the message.
     */
    private void checkNameValue(String k, String v) {
        if (k == null) {
            throw new NullPointerException(StringDecryptor.decryptMask("", (short) (SeedGenerator2.nextInt() ^ 16797), (short) (SeedGenerator2.nextInt() ^ 25296)));
        } else if (k.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 30863), (short) (SeedGenerator2.nextInt() ^ 328)));
        } else {
            int length = k.length();
            for (int i = 0; i < length; i++) {
                char ch = k.charAt(i);
                if (ch <= 31 || ch >= 127) {
                    throw new IllegalArgumentException(MessageFormatter.format(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc9c4)), new Object[]{Integer.valueOf(ch), Integer.valueOf(i), k}));
                }
            }
            // A non-null value is scanned the same way; a null value skips the scan and ends in
            // the NullPointerException below.
            if (v != null) {
                int length2 = v.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    char ch2 = v.charAt(i2);
                    if (ch2 <= 31 || ch2 >= 127) {
                        throw new IllegalArgumentException(MessageFormatter.format(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff8209)), new Object[]{Integer.valueOf(ch2), Integer.valueOf(i2), k, v}));
                    }
                }
                return;
            }
            // decode the obfuscated string
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x2bf);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2fa7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                codes[count] = codec.encode(codec.decode(c) - (key + count) - offset);
                count++;
            }
            throw new NullPointerException(new String(codes, 0, count));
        }
    }

    /**
     * Skips all checks; only the value is trimmed, so a null value throws NullPointerException
     * from trim, and the name is stored as given.
     */
    public HeaderList addUnchecked(String k, String v) {
        this.headers.add(k);
        this.headers.add(v.trim());
        return this;
    }

    /**
     * Validation runs before removal, so a rejected pair leaves any earlier entries for that name
     * in place.
     */
    public HeaderList add(String k, String v) {
        checkNameValue(k, v);
        removeAll(k);
        addUnchecked(k, v);
        return this;
    }

    public HeaderList addLine(String line) {
        // decode the obfuscated string
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x5bf6);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forChar(c);
            codes[count] = codec.encode(key + key + key + count + codec.decode(c));
            count++;
        }
        String delimiter = new String(codes, 0, count);
        // The search starts at index 1, so a delimiter at position 0 is never the split point;
        // only when no later one exists does the leading one give an empty name. The value begins
        // one character past the match, and a line with no delimiter is stored whole as a value
        // with an empty name.
        int a = line.indexOf(delimiter, 1);
        if (a != -1) {
            return addUnchecked(line.substring(0, a), line.substring(a + 1));
        }
        if (line.startsWith(delimiter)) {
            return addUnchecked("", line.substring(1));
        }
        return addUnchecked("", line);
    }

    /**
     * Splits at the first separator, trims the name here and validates both parts through
     * addChecked, whose addUnchecked trims the value; a line with no separator throws
     * IllegalArgumentException with the line appended to the message.
     */
    public HeaderList addParsed(String line) {
        int a = line.indexOf(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x4dd6), (short) (RandomSource2.nextRandomInt() ^ 0x7e89)));
        if (a != -1) {
            return addChecked(line.substring(0, a).trim(), line.substring(a + 1));
        }
        throw new IllegalArgumentException(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdd72)) + line);
    }

    /**
     * Walks names from the last pair back, case-insensitively, so the newest duplicate wins: for
     * [a, 1, A, 2], get("a") matches index 2 and returns "2". Returns null when no name matches.
     */
    public String get(String k) {
        for (int i = this.headers.size() - 2; i >= 0; i -= 2) {
            if (k.equalsIgnoreCase(this.headers.get(i))) {
                return this.headers.get(i + 1);
            }
        }
        return null;
    }

    /**
     * After removing a pair, i drops by 2 so the loop step returns to the same index and checks
     * the pair that shifted into it: [a, 1, a, 2] loses both pairs.
     */
    public HeaderList removeAll(String a) {
        for (int i = 0; i < this.headers.size(); i += 2) {
            if (a.equalsIgnoreCase(this.headers.get(i))) {
                this.headers.remove(i);
                this.headers.remove(i);
                i -= 2;
            }
        }
        return this;
    }

    public Headers entries() {
        return new Headers(this, null);
    }

    public Headers build() {
        return entries();
    }

    public HeaderList addChecked(String k, String v) {
        checkNameValue(k, v);
        return addUnchecked(k, v);
    }
}
