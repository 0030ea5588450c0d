package app.ui;

/** Writes header parameter values as quoted strings. */
public final class QuotedStrings {
    private QuotedStrings() {
    }

    /** Appends value in double quotes, with line breaks and quotes percent-encoded as browsers do. */
    public static StringBuilder appendQuoted(StringBuilder target, String value) {
        target.append('"');
        for (int i = 0, len = value.length(); i < len; i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
        return target;
    }
}
