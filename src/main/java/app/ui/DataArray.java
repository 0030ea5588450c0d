package app.ui;

/** The server's JSON array as some readers name it; every ConfigArray is one. */
public interface DataArray {
    int length();

    <T> T get(int index);
}
