package app.ui;

public interface ResponseListener3 {

    void sendRequest(String responseData, ResultWrapper status);

    void handleRawInput(char[] token);
}
