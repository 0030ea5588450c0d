/*
 * Mutable holder for a version number, a session key and a nonce; the private constructor
 * pre-allocates a 32-byte key and a 5-byte nonce. Getters return the stored arrays themselves, and
 * setters replace them outright.
 */
package app.ui;

public final class BufferHolder {
   private int version;
   private byte[] sessionKey;
   private byte[] nonce;

   private BufferHolder() {
      this.sessionKey = new byte[32];
      this.nonce = new byte[5];
   }

   public int getVersion() {
      return this.version;
   }

   /**
    * The EmptyHolder26 argument is ignored; it only selects this public overload.
    */
   public BufferHolder(EmptyHolder26 emptyHolder26) {
      this();
   }

   public byte[] getSessionKey() {
      return this.sessionKey;
   }

   public void setSessionKey(byte[] bArr) {
      this.sessionKey = bArr;
   }

   public void setNonce(byte[] bArr) {
      this.nonce = bArr;
   }

   public byte[] getNonce() {
      return this.nonce;
   }

   public void setVersion(int i) {
      this.version = i;
   }
}
