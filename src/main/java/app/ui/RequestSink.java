package app.ui;

// The withdrawal-sent screen as its presenter (ConfirmPresenter) drives it.
public interface RequestSink extends ResultCallback25<ProgressScreen> {

    void closeRequests();

    void flushRequests();

    void retryRequest();

    void resetRequest();

    void showMatched();

    void showUnmatched();

    void addRequestHeader(String payeeName);

    void removeRequestHeader(String beneficiaryName);

    void setRequestHost(String amount);

    void setRequestPath(String responseTime);

    void setRequestMethod(String reference);

    void setRequestBody(String availableText);

    void setRequestStreaming(boolean successful);

    String getRequestMethod();

    String getRequestPath();

    String getRequestBody();

    boolean isRequestReady();
}
