package app.ui;

public interface ResponseHandler8 {
    void onMessage(String topic, String payload, ResultWrapper result);
    void onStatus(String status, ResultWrapper result);
}
