/*
 * Transfer callback that forwards outcomes through a RequestHelper and notifies an
 * AddressSearchListener. On completion it forwards a request under a name computed at runtime,
 * builds a SessionInfo5 from that name and the data, makes it the listener of the ProfileData held
 * under an attribute key, writes that object back and dispatches the info. On a transfer request
 * it forwards a registration and dispatches the result.
 */
package app.ui;

public class SessionSink implements TransferCallback2 {
   public final RequestHelper sessionStore;
   public final AddressSearchListener dispatcher;

   public SessionSink(RequestHelper sessionStore, AddressSearchListener dispatcher) {
      this.sessionStore = sessionStore;
      this.dispatcher = dispatcher;
   }

   @Override
   public void completeTransfer(String title, boolean isSuccess, ConfigSource data) {
      RequestHelper session = this.sessionStore;

      // decode the obfuscated request name
      short key = (short)(RandomSource2.nextRandomInt() ^ 0x4f73);
      int[] codePoints = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;
      while (reader.hasNext()) {
         int c = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(c);
         codePoints[count] = type.decodeChar(type.cipherKey(c) - (key + key + count));
         count++;
      }
      String requestName = new String(codePoints, 0, count);

      RequestHelper.forwardRequest(session, requestName, isSuccess, (short)0, data);
      SessionInfo5 util = new SessionInfo5(requestName, data);
      RequestHelper store = this.sessionStore;
      String attributeKey = StringDecryptor.decryptShifted("", (short)(RandomSource.nextInt() ^ 0xffff8323));
      // The attribute must already hold a ProfileData: a missing entry makes setListener throw a
      // NullPointerException, and any other type fails the cast.
      ProfileData location = (ProfileData)store.getAttribute(attributeKey);
      location.setListener(util);
      this.sessionStore.setAttribute(attributeKey, location);
      this.dispatcher.dispatchInfo(util);
   }

   @Override
   public void requestTransfer(String title, ConfigSource data, String isSuccess, String description) {
      ResultWrapper wrapper = RequestHelper.forwardRegister(this.sessionStore, title, isSuccess, data, description);
      this.dispatcher.dispatchResult(isSuccess, wrapper);
   }
}
