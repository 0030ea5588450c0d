/*
 * Connects transfer callbacks to a service client and an error listener. On completion it hands
 * the result to the client's request builder, stores the data wrapped in a ScreenContent as a
 * client attribute, then calls onCompleted. On a transfer request it builds a notice and reports
 * it through onError with the URL.
 */
package app.ui;

public class ActionHandler implements TransferCallback2 {
   public final ServiceClient2 serviceClient;
   public final ErrorListener3 errorListener;

   public ActionHandler(ServiceClient2 serviceClient, ErrorListener3 errorListener) {
      this.serviceClient = serviceClient;
      this.errorListener = errorListener;
   }

   @Override
   public void completeTransfer(String callId, boolean success, ConfigSource data) {
      ServiceClient2.accessBuildRequest(this.serviceClient, callId, success, (short)0, data);
      ScreenContent content = new ScreenContent(data);
      this.serviceClient.setAttribute(StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffffeba8)), content);
      this.errorListener.onCompleted();
   }

   @Override
   public void requestTransfer(String callId, ConfigSource data, String url, String method) {
      ResultWrapper response = ServiceClient2.accessCreateNotice(this.serviceClient, callId, url, data, method);
      this.errorListener.onError(url, response);
   }
}
