package app.ui;

// Answer to DeviceReportBuilder.reportEvent: the report went through, or the server's answer
// to a failed one.
public interface ParserCallback {
    void onStart();

    void onParsed(String message, ResultWrapper result);
}
