/*
 * Passes transfer events to a ServiceClient2 session and an AuthListener. On completion it reports
 * the success flag and response to the session under a StringDecoder key and then calls
 * onCancelled. On a request it builds error info from the session and hands it to onKeyReceived
 * with the callback id.
 */
package app.ui;

public class ResultCallback30 implements TransferCallback2 {
    public final ServiceClient2 session;
    public final AuthListener callback;

    public ResultCallback30(ServiceClient2 session, AuthListener callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void completeTransfer(String referenceId, boolean success, ConfigSource response) {
        ServiceClient2.reportResult(session, StringDecoder.decryptShift("", (short) (KeyProvider.nextInt() ^ 0xffffa974)), success, (short) 0, response);
        callback.onCancelled();
    }

    @Override
    public void requestTransfer(String referenceId, ConfigSource request, String callbackId, String date) {
        ResultWrapper errorInfo = ServiceClient2.createErrorInfo(session, referenceId, callbackId, request, date);
        callback.onKeyReceived(callbackId, errorInfo);
    }
}
