/*
 * Transfer callback that sends both outcomes into a DeviceAuthenticator flow. Completion runs the
 * static verification with the stored transport, key characters and listener, and a transfer
 * request goes straight to the listener unchanged.
 */
package app.ui;

public class LocalSink implements TransferCallback2 {
   public final DeviceAuthenticator transport;
   public final char[] keyChars;
   public final CancellableRequest listener;

   public LocalSink(DeviceAuthenticator device, char[] keyChars, CancellableRequest listener) {
      this.transport = device;
      this.keyChars = keyChars;
      this.listener = listener;
   }

   @Override
   public void completeTransfer(String bank, boolean type, ConfigSource config) {
      DeviceAuthenticator.verifyAuthFor(this.transport, this.keyChars, this.listener, config);
   }

   @Override
   public void requestTransfer(String message, ConfigSource config, String publicKey, String signature) {
      this.listener.onRequest(message, config, publicKey, signature);
   }
}
