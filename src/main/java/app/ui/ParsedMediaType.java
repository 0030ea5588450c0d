/*
 * Parses a media type string using two regex patterns compiled once in the static block. parse
 * matches the type at the start of the text and keeps the lowercased groups 1 and 2. It then walks
 * the remaining text one parameter at a time, returning null as soon as a stretch does not match.
 * Only one parameter name is recorded, as the charset name. equals, hashCode and toString all work
 * on the full input text kept in the type field.
 */
package app.ui;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ParsedMediaType {
    private static final Pattern typePattern;
    private static final Pattern paramPattern;
    private static final String wildcardType;
    private static final String wildcardSubtype;
    private final String type;
    private final String subtype;
    private final String params;
    private final String charsetName;

    static {
        wildcardType = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 20222));
        wildcardSubtype = StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ (-54)));
        // The type pattern's source is built character by character from a seeded key plus the
        // index. parse reads its groups 1 and 2.
        short key = (short) (RandomSource2.nextRandomInt() ^ 24350);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[length] = codeUnit.decodeChar(key + length + codeUnit.cipherKey(codePoint));
            length++;
        }
        typePattern = Pattern.compile(new String(decoded, 0, length));
        // parse reads this pattern's group 1 as a parameter name and groups 2 and 3 as the two
        // alternative forms of its value.
        short key2 = (short) (SeedGenerator2.nextInt() ^ 18321);
        int[] decoded2 = new int["".length()];
        CharReader reader2 = new CharReader("");
        int length2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded2[length2] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (key2 + length2));
            length2++;
        }
        paramPattern = Pattern.compile(new String(decoded2, 0, length2));
    }

    /**
     * parse fills these in order: the whole input, lowercased group 1, lowercased group 2, then
     * the charset value or null.
     */
    private ParsedMediaType(String type, String subtype, String params, String charsetName) {
        this.type = type;
        this.subtype = subtype;
        this.params = params;
        this.charsetName = charsetName;
    }

    public static ParsedMediaType parse(String text) {
        String value;
        Matcher matcher = typePattern.matcher(text);
        // lookingAt anchors the match at the start of the text but allows text after it; the
        // parameter loop below consumes that text.
        if (!matcher.lookingAt()) {
            return null;
        }
        String typeName = matcher.group(1).toLowerCase(Locale.US);
        String subtypeName = matcher.group(2).toLowerCase(Locale.US);
        String charsetName = null;
        Matcher paramMatcher = paramPattern.matcher(text);
        int end = matcher.end();
        // Each pass matches one parameter starting at end and moves end to that match's end.
        // Example: if the type match ends at 9 in a 25-character input and one parameter match
        // ends at 25, the loop runs once and stops.
        while (end < text.length()) {
            paramMatcher.region(end, text.length());
            if (!paramMatcher.lookingAt()) {
                return null;
            }
            String name = paramMatcher.group(1);
            // Only a parameter whose name equals this decoded name, ignoring case, is kept; every
            // other parameter is matched and skipped.
            if (name != null && name.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 26660)))) {
                // quoted or unquoted parameter value
                value = paramMatcher.group(2) != null ? paramMatcher.group(2) : paramMatcher.group(3);
                // A repeated charset is accepted only if it equals the first value ignoring case.
                // A different value throws IllegalArgumentException with the input text appended
                // to the message.
                if (charsetName == null || value.equalsIgnoreCase(charsetName)) {
                    charsetName = value;
                } else {
                    throw new IllegalArgumentException(StringDecryptor.decryptDualKey("", (short) (SeedGenerator.seedInt() ^ (-8016)), (short) (SeedGenerator.seedInt() ^ (-11727))) + text);
                }
            }
            end = paramMatcher.end();
        }
        return new ParsedMediaType(text, typeName, subtypeName, charsetName);
    }

    /**
     * The name is resolved through Charset.forName on each call, which throws for an illegal or
     * unsupported name. Without a charset parameter the result is null.
     */
    public Charset getCharset() {
        String name = this.charsetName;
        if (name != null) {
            return Charset.forName(name);
        }
        return null;
    }

    /**
     * The given default is used only when no charset was parsed; a parsed but unsupported name
     * still throws from Charset.forName.
     */
    public Charset getCharsetOrDefault(Charset charset) {
        String name = this.charsetName;
        return name != null ? Charset.forName(name) : charset;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares the whole original input exactly. So inputs that differ only in case
        // or spacing are unequal, even though their stored names are lowercased.
        return (obj instanceof ParsedMediaType) && ((ParsedMediaType) obj).type.equals(this.type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    /**
     * Returns lowercased group 1 of the type pattern, as stored in subtype by parse.
     */
    public String getSubtypeName() {
        return this.subtype;
    }

    /**
     * Returns lowercased group 2 of the type pattern, as stored in params by parse.
     */
    public String getParamsString() {
        return this.params;
    }

    @Override
    public String toString() {
        return this.type;
    }
}
