package app.ui;

/** The markup characters HtmlLexer returns as tokens and maps entity names to. */
public final class TokenType {
    public static final Character ENTITY_A = '&';
    public static final Character ENTITY_B = '\'';
    public static final Character ENTITY_C = '"';
    public static final Character BANG = '!';
    public static final Character EQUALS = '=';
    public static final Character GT = '>';
    public static final Character LT = '<';
    public static final Character QUESTION = '?';
    public static final Character SLASH = '/';

    private TokenType() {
    }
}
