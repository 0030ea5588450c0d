/*
 * An AsyncTask that gets a session in the background, either reusing the
 * FingerprintAuthenticator's current one or sending a new request built from the callback's
 * values, and reads that session's ServerConfig9. When the config is enabled and validated, the
 * background step also sets the CryptoSession key from a parser value and stores a hash of the
 * config bytes. onPostExecute then either continues through processSession with that hash or
 * passes the config's fields to submitRequest. The fields cachedBytes and loader carry state from
 * doInBackground to onPostExecute.
 */
package app.ui;

import android.os.AsyncTask;

public class LoadTask4 extends AsyncTask<Void, Void, ServerConfig9> {
   private byte[] cachedBytes;
   public final FingerprintAuthenticator cache;
   public final BaseRequest4 callback;
   private SessionHandle loader;

   public LoadTask4(FingerprintAuthenticator cache, BaseRequest4 callback) {
      this.cache = cache;
      this.callback = callback;
   }

   public void onPostExecute(ServerConfig9 config) {
      ServerConnection.reportStatus(config.getUrl());
      // The task unregisters itself before choosing a branch.
      AsyncTaskRegistry.unregister(this);
      // This is the same condition doInBackground tested, so cachedBytes has been set whenever
      // processSession is reached.
      if (config.isEnabled() && config.isValidated()) {
         FingerprintAuthenticator.processSession(this.cache, this.callback, this.cachedBytes, this.loader);
      } else {
         this.callback.submitRequest(config.getLabel(), config.getParser(), config.getUrl(), config.getMessage());
      }

   }

   public ServerConfig9 doInBackground(Void... params) {
      this.loader = this.cache.getSession();
      // A new request is sent only when no session exists yet.
      if (this.loader == null) {
         this.loader = this.cache.sendRequest(this.callback.getFirstValue(), this.callback.getExtras());
      }

      ServerConfig9 config = this.loader.getCallback();
      ConfigSource parser;
      if (config.isEnabled() && config.isValidated()) {
         parser = config.getParser();
         short key = (short)(SeedGenerator2.nextInt() ^ 11724);
         short offset = (short)(SeedGenerator2.nextInt() ^ 16479);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");

         int index;
         for(index = 0; reader.hasNext(); ++index) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[index] = type.decodeChar(key + index + type.cipherKey(codePoint) + offset);
         }

         // The key is read from the parser under a name built by the loop and installed before the
         // config bytes are hashed.
         CryptoSession.setKey(parser.getString(new String(codes, 0, index)));
         this.cachedBytes = CryptoSession.getInstance().hashOf(config.getBytes());
      }

      return config;
   }
}
