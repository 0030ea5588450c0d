package app.ui;

/** The addresses of the terms pages that the terms screen loads from its page cache. */
public class TermsPageConfig {
    private final String tag;
    private final String limit;
    private final String text;

    public TermsPageConfig(String tag, String limit, String text) {
        this.tag = tag;
        this.limit = limit;
        this.text = text;
    }

    public String getTag() {
        return tag;
    }

    public String getLimit() {
        return limit;
    }

    public String getText() {
        return text;
    }
}
