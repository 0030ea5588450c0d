/*
 * Transfer callback that forwards outcomes through an ApiClient5 and reports them to a
 * ResultListener26. On completion it forwards a request under a name computed at runtime, wraps
 * the data in an Album stored as the client's session, copies that session into the client's
 * attribute map when one exists, and reports it. On a transfer request it forwards a registration
 * and passes the result on with the public key.
 */
package app.ui;

import java.util.HashMap;

public class RouterSink implements TransferCallback2 {
   public final ApiClient5 client;
   public final ResultListener26 listener;

   public RouterSink(ApiClient5 client, ResultListener26 listener) {
      this.client = client;
      this.listener = listener;
   }

   @Override
   public void completeTransfer(String subject, boolean body, ConfigSource data) {
      ApiClient5 cli = this.client;

      // decode the obfuscated request name
      short key = (short)(SeedGenerator2.nextInt() ^ 0x4027);
      int[] codePoints = new int["".length()];
      CharReader reader = new CharReader("");
      int count = 0;
      while (reader.hasNext()) {
         int c = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(c);
         codePoints[count] = type.decodeChar(key + key + count + type.cipherKey(c));
         count++;
      }

      ApiClient5.forwardRequest(cli, new String(codePoints, 0, count), body, (short)0, data);
      ApiClient5.setSession(this.client, new Album(data));
      // The attribute map is optional: when it is null the session is still set and reported, but
      // not copied into the map.
      if (((BaseHandler)this.client).attributes != null) {
         HashMap<Object, Object> attributes = ((BaseHandler)this.client).attributes;
         Album session = ApiClient5.getSession(this.client);
         attributes.put(StringDecryptor.decryptCombined("", (short)(RandomSource2.nextRandomInt() ^ 0x5ce0),
                 (short)(RandomSource2.nextRandomInt() ^ 0x6135)), session);
      }

      this.listener.onStatus(ApiClient5.getSession(this.client));
   }

   @Override
   public void requestTransfer(String message, ConfigSource data, String publicKey, String signature) {
      ResultWrapper result = ApiClient5.forwardRegister(this.client, message, publicKey, data, signature);
      this.listener.onMessage(publicKey, result);
   }
}
