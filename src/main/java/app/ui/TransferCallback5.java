package app.ui;

public interface TransferCallback5 {
    void onResult(ResultWrapper resultWrapper);

    void onResultReceived(String str, ResultWrapper resultWrapper);
}
