package app.ui;

/** A named value of a list the server sent (for example a card and its label). */
public interface KeyValue {
    String getKey();

    String getValue();
}
