package app.ui;

/** The text checks of StringUtils2, under the name some callers use. */
public class StringUtil extends StringUtils2 {
}
