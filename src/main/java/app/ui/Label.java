package app.ui;

/** A document page pair the server returns as a result's payload: the main text and its secondary (hint) text. */
public class Label {
    private String text;
    private String hint;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
