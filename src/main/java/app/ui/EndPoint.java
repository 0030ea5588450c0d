package app.ui;

// The string-hiding helpers of StringDecryptor under the name some presenters use.
public final class EndPoint extends StringDecryptor {

    private EndPoint() {
    }
}
