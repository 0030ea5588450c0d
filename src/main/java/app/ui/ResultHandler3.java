package app.ui;

public interface ResultHandler3 {
    void onResult(CharityViewHolder2 result);
}
