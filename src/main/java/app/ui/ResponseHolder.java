package app.ui;

// An answer a channel holds for its caller; the empty channel never holds one.
public class ResponseHolder {
}
