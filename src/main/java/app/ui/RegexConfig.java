package app.ui;

/**
 * The input patterns the validators match against. Their texts are hidden strings, so each
 * constant holds the empty string at run time.
 */
public enum RegexConfig {
    VALIDATION(""),
    validation(""),
    ACCOUNT(""),
    AMOUNT(""),
    CARD(""),
    NAME(""),
    DEFAULT_PATTERN(""),
    PHONE_PATTERN(""),
    PATTERN_C(""),
    PATTERN_D(""),
    PATTERN_K(""),
    PATTERN_L(""),
    PATTERN_O(""),
    PATTERN_P(""),
    PATTERN_Q(""),
    PATTERN_R(""),
    PATTERN_S(""),
    PATTERN_U(""),
    PATTERN_W("");

    private final String pattern;

    RegexConfig(String pattern) {
        this.pattern = pattern;
    }

    public String pattern() {
        return pattern;
    }

    // The validators read the pattern under these names too.
    public String regex() {
        return pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public String getRegex() {
        return pattern;
    }
}
