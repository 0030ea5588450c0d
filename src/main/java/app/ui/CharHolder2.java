/*
 * A plain holder for one char and one string, with a getter and setter for each. As a ReadyCheck
 * it always reports ready, because isReady returns true unconditionally.
 */
package app.ui;

public class CharHolder2 implements ReadyCheck {
    private char letter;
    private String text;

    public char getLetter() {
        return this.letter;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text2) {
        this.text = text2;
    }

    public void setLetter(char letter2) {
        this.letter = letter2;
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
