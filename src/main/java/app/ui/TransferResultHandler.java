/*
 * Handles transfer callbacks through ApiClient2's static helpers and reports to ResultCallback18.
 * On completion it sends a flagged call, then a ping, then clears the callbacks. A transfer
 * request sends a tagged call and passes its result to the callbacks under the recipient id.
 */
package app.ui;

public class TransferResultHandler implements TransferCallback2 {
   public final ApiClient2 client;
   public final ResultCallback18 callbacks;

   public TransferResultHandler(ApiClient2 client, ResultCallback18 callbacks) {
      this.client = client;
      this.callbacks = callbacks;
   }

   @Override
   public void completeTransfer(String responseData, boolean confirmed, ConfigSource analytics) {
      ApiClient2 client = this.client;
      short offset = (short) (RandomSource.nextInt() ^ -3550);
      int[] codes = new int["".length()];
      CharCursor cursor = new CharCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int ch = cursor.next();
         CharMapper mapper = CharMapper.forChar(ch);
         codes[length] = mapper.encode(offset + length + mapper.decode(ch));
         length++;
      }
      // The confirmed flag and the analytics source travel with this call, which is sent before
      // the ping and the clear.
      ApiClient2.sendFlaggedX(client, new String(codes, 0, length), confirmed, (short) 0, analytics);
      ApiClient2.sendPing(this.client);
      this.callbacks.clear();
   }

   @Override
   public void requestTransfer(String triggerType, ConfigSource analytics, String recipientId, String activityId) {
      ResultWrapper result = ApiClient2.sendTaggedZ(this.client, triggerType, recipientId, analytics, activityId);
      this.callbacks.onResult(recipientId, result);
   }
}
