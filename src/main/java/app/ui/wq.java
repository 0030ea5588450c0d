package app.ui;

/** The server's JSON array as some readers name it; every ConfigArray is one. */
public interface wq {
    int size();

    int length();

    <T> T get(int index);

    ConfigSource getObject(int index);
}
