/*
 * Serializable wrapper around a Throwable whose equality follows the wrapped cause. Its hash is
 * the cause's hash, and its text is the cause placed between two strings built at runtime.
 */
package app.ui;

import java.io.Serializable;

public final class ThrowableWrapper implements Serializable {
   private static final long SERIAL_VERSION = -8759979445933046293L;
   public final Throwable cause;

   public ThrowableWrapper(Throwable error) {
      this.cause = error;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof ThrowableWrapper) {
         ThrowableWrapper wrapper = (ThrowableWrapper) other;
         // Any object that is not a ThrowableWrapper, including null, is unequal. Otherwise the
         // two causes are compared through ObjectChecks.objectsEqual.
         return ObjectChecks.objectsEqual(this.cause, wrapper.cause);
      }
      return false;
   }

   @Override
   public int hashCode() {
      return this.cause.hashCode();
   }

   @Override
   public String toString() {
      // Puts the cause's string form between a prefix from decryptOffset and a suffix from
      // decryptMask.
      return StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffec8),
            (short) (RandomSource.nextInt() ^ 0xffffba01)) + this.cause
            + StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x11ee), (short) (RandomSource2.nextRandomInt() ^ 0x9b2));
   }
}
