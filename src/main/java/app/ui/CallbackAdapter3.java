/*
 * Adapts BaseRequest9 callbacks to a DeviceReportBuilder and a ResultListener. Each request is
 * sent through the builder and its result goes to onItem, while a final response is posted through
 * postWithRetry before onFinish is called.
 */
package app.ui;

public class CallbackAdapter3 extends BaseRequest9 {

    public final DeviceReportBuilder host;
    public final ResultListener listener;

    public CallbackAdapter3(DeviceReportBuilder host, ResultListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void handleResponse(boolean isSuccess, ConfigSource configuration){
        // Posting comes before onFinish, so the listener is notified only after the report has
        // been handed to the builder.
        DeviceReportBuilder.postWithRetry(host, StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffffdc12)), isSuccess, (short) 0, configuration);
        listener.onFinish();
    }

    @Override
    public void sendRequest(String uri, String deviceContactsString, String secretKey, ConfigSource configuration) {
        ResultWrapper resultWrapper =
                DeviceReportBuilder.sendRequestAsync(host, uri, deviceContactsString, configuration, secretKey);
        listener.onItem(deviceContactsString, resultWrapper);
    }

}
