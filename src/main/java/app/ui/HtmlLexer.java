package app.ui;

import java.util.HashMap;

public class HtmlLexer extends JsonParser {

    public static final HashMap<String, Character> entities = new HashMap<String, Character>(8);

    // Entity names are decoded when the class is loaded
    static {
        {
            Character value = TokenType.ENTITY_A;
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffac3e);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(key + key + key + n + t.decode(cp));
                n++;
            }
            entities.put(new String(codes, 0, n), value);
        }
        {
            Character value = TokenType.ENTITY_B;
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffbf04);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(t.decode(cp) - (key + key + n));
                n++;
            }
            entities.put(new String(codes, 0, n), value);
        }
        {
            Character value = TokenType.GT;
            short key = (short) (SeedGenerator.seedInt() ^ 0xffff8b68);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(key + n + t.decode(cp));
                n++;
            }
            entities.put(new String(codes, 0, n), value);
        }
        {
            Character value = TokenType.LT;
            short key = (short) (RandomSource.nextInt() ^ 0xffffd3cb);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(t.decode(cp) - (key + n));
                n++;
            }
            entities.put(new String(codes, 0, n), value);
        }
        {
            Character value = TokenType.ENTITY_C;
            short key = (short) (SeedGenerator2.nextInt() ^ 0xdb7);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(key + key + n + t.decode(cp));
                n++;
            }
            entities.put(new String(codes, 0, n), value);
        }
    }

    public HtmlLexer(String input) {
        super(input);
    }

    public Object readAttributeValue() throws JsonException {
        while (true) {
            char c = next();
            if (Character.isWhitespace(c)) {
                continue;
            }
            switch (c) {
                case '\0':
                    throw syntaxError(StringDecryptor
                            .decryptMix("", (short) (RandomSource.nextInt() ^ 0xffff9a8a)));
                case '\'':
                case '"':
                    char q = c;
                    do {
                        c = next();
                        if (c == 0) {
                            throw syntaxError(StringDecryptor
                                    .decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xcef), (short) (RandomSource2.nextRandomInt() ^ 0x4822)));
                        }
                    } while (c != q);
                    return Boolean.TRUE;
                case '/':
                    return TokenType.SLASH;
                case '!':
                    return TokenType.BANG;
                case '=':
                    return TokenType.EQUALS;
                case '>':
                    return TokenType.GT;
                case '<':
                    return TokenType.LT;
                case '?':
                    return TokenType.QUESTION;
            }
            for (; ; ) {
                c = next();
                if (Character.isWhitespace(c)) {
                    return Boolean.TRUE;
                }
                if (c == 0) {
                    break;
                }
                switch (c) {
                    case '\'':
                    case '/':
                    case '=':
                    case '>':
                    case '<':
                    case '!':
                    case '"':
                    case '?':
                        back();
                        return Boolean.TRUE;
                }
            }
            back();
            return Boolean.TRUE;
        }
    }

    public Object readText() throws JsonException {
        for (; ; ) {
            char c = next();
            if (Character.isWhitespace(c)) {
                continue;
            }
            switch (c) {
                case '\0': {
                    short key = (short) (SeedGenerator2.nextInt() ^ 0x77f8);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.nextCodePoint();
                        CharTransform t = CharTransform.of(cp);
                        codes[n] = t.encode(t.decode(cp) - (key + n));
                        n++;
                    }
                    throw syntaxError(new String(codes, 0, n));
                }
                case '\'':
                case '"':
                    char q = c;
                    StringBuilder sb = new StringBuilder();
                    for (; ; ) {
                        c = next();
                        if (c == 0) {
                            short key = (short) (SeedGenerator2.nextInt() ^ 0x4fee);
                            int[] codes = new int["".length()];
                            CodePointReader reader = new CodePointReader("");
                            int n = 0;
                            while (reader.hasNext()) {
                                int cp = reader.nextCodePoint();
                                CharTransform t = CharTransform.of(cp);
                                codes[n] = t.encode(key + n + t.decode(cp));
                                n++;
                            }
                            throw syntaxError(new String(codes, 0, n));
                        }
                        if (c == q) {
                            return sb.toString();
                        }
                        if (c == '&') {
                            sb.append(readEntity(c));
                        } else {
                            sb.append(c);
                        }
                    }
                case '/':
                    return TokenType.SLASH;
                case '!':
                    return TokenType.BANG;
                case '=':
                    return TokenType.EQUALS;
                case '>':
                    return TokenType.GT;
                case '<': {
                    short key = (short) (RandomSource2.nextRandomInt() ^ 0x743a);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int n = 0;
                    while (reader.hasNext()) {
                        int cp = reader.nextCodePoint();
                        CharTransform t = CharTransform.of(cp);
                        codes[n] = t.encode(t.decode(cp) - (key + key + n));
                        n++;
                    }
                    throw syntaxError(new String(codes, 0, n));
                }
                case '?':
                    return TokenType.QUESTION;
            }
            StringBuilder sb = new StringBuilder();
            scan:
            for (; ; ) {
                sb.append(c);
                c = next();
                if (Character.isWhitespace(c) || c == 0) {
                    return sb.toString();
                }
                switch (c) {
                    case '&':
                        continue;
                    case '\'':
                    case '"':
                    case '<':
                        break scan;
                    case '/':
                    case '[':
                    case ']':
                    case '!':
                    case '=':
                    case '>':
                    case '?':
                        back();
                        return sb.toString();
                    default:
                }
            }
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffeda8);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(key + key + key + n + t.decode(cp));
                n++;
            }
            throw syntaxError(new String(codes, 0, n));
        }
    }

    public Object readEntity(char entity) throws JsonException {
        StringBuilder shell = new StringBuilder();
        for (; ; ) {
            char c = next();
            if (Character.isLetterOrDigit(c) || c == '#') {
                shell.append(Character.toLowerCase(c));
                continue;
            }
            if (c != ';') {
                throw syntaxError(StringDecryptor
                        .decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x7516), (short) (SeedGenerator2.nextInt() ^ 0x6ebc)) + shell);
            }
            break;
        }

        String name = shell.toString();
        Object entityValue = entities.get(name);
        if (entityValue == null) {
            // Unknown entities are kept as written
            StringBuilder result = new StringBuilder().append(entity).append(name);
            short key1 = (short) (SeedGenerator2.nextInt() ^ 0x4c20);
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0xbeb);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.nextCodePoint();
                CharTransform t = CharTransform.of(cp);
                codes[n] = t.encode(key1 + n + t.decode(cp) + key2);
                n++;
            }
            entityValue = result.append(new String(codes, 0, n)).toString();
        }
        return entityValue;
    }

    public boolean matchesAhead(String s) throws JsonException {
        int slen = s.length();
        char[] buf = new char[slen];
        for (int i = 0; i < slen; i += 1) {
            final char c = next();
            if (c == '\0') {
                return false;
            }
            buf[i] = c;
        }

        // buf is a ring buffer holding the last slen characters read, starting at offset
        int offset = 0;
        while (true) {
            int j = offset;
            int k = 0;
            boolean matched;
            while (true) {
                if (k >= slen) {
                    matched = true;
                    break;
                }
                if (buf[j] != s.charAt(k)) {
                    matched = false;
                    break;
                }
                if (++j >= slen) {
                    j -= slen;
                }
                k++;
            }
            if (matched) {
                return true;
            }
            char c = next();
            if (c == '\0') {
                return false;
            }
            buf[offset] = c;
            if (++offset >= slen) {
                offset -= slen;
            }
        }
    }

    public Object readTextUntilTag() throws JsonException {
        char c;
        do {
            c = next();
        }
        while (Character.isWhitespace(c));
        if (c == '\0') {
            return null;
        }
        if (c == '<') {
            return TokenType.LT;
        }
        StringBuilder sb = new StringBuilder();
        while (c != '<' && c != '\0') {
            if (c == '&') {
                sb.append(readEntity(c));
            } else {
                sb.append(c);
            }
            c = next();
        }
        back();
        return sb.toString().trim();
    }

    public String readCdataBody() throws JsonException {
        StringBuilder sb = new StringBuilder();
        while (true) {
            char chLoad = next();
            if (isEof()) {
                throw syntaxError(StringDecryptor
                        .decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff8a74), (short) (RandomSource.nextInt() ^ 0xffffcf75)));
            }

            sb.append(chLoad);
            int leng;
            leng = sb.length();

            int k = leng - 3;

            if (k >= 0) {
                if (sb.charAt(k) == ']') {
                    if (sb.charAt(k + 1) == ']' && sb.charAt(k + 2) == '>') {
                        int x = sb.length() - 3;
                        sb.setLength(x);
                        return sb.toString();
                    }
                }
            }
        }
    }
}
