package app.ui;

// The PIN-signed device report of DeviceReportBuilder.reportWithCallback: once the server took it,
// the listener gets the PIN and the account back to go on with; otherwise the server's answer.
public class ReportSettings extends BaseRequest9 {

    public final DeviceReportBuilder builder;
    public final ResponseListener listener;
    public final char[] pin;
    public final String accountId;

    public ReportSettings(DeviceReportBuilder builder, ResponseListener listener, char[] pin, String accountId) {
        this.builder = builder;
        this.listener = listener;
        this.pin = pin;
        this.accountId = accountId;
    }

    @Override
    public void handleResponse(boolean isSuccess, ConfigSource data) {
        listener.onCharsReceived(pin, accountId);
    }

    @Override
    public void sendRequest(String uri, String message, String code, ConfigSource data) {
        ResultWrapper result = DeviceReportBuilder.sendRequest(builder, uri, message, data, code);
        listener.onResponse(message, result);
    }
}
