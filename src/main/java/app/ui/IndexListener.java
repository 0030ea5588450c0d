package app.ui;

public interface IndexListener {
    void onIndexSelected(int index);
}
