package app.ui;

/** Told which row of the currency list was picked. */
public interface IndexListener3 {

    void onIndexChanged(int index);
}
