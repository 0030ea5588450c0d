/*
 * The class wraps another ByteSink2 and passes buffer, write, flush and close straight to it, so a
 * subclass overrides only the calls it needs to change. The constructor rejects a null sink, which
 * means every delegating call has a target. toString joins the subclass's simple name, a separator
 * from StringCipher, the delegate's own toString and a closing text built in a loop.
 */
package app.ui;

import java.io.IOException;

public abstract class DelegatingSink implements ByteSink2 {
   /**
    * It is final and set only in the constructor, so every call goes to the same sink for the life
    * of the object.
    */
   private final ByteSink2 delegate;

   public DelegatingSink(ByteSink2 sink) {
      if(sink == null) {
         // A null sink fails at once with an IllegalArgumentException, not later on the first
         // write.
         throw new IllegalArgumentException(StringCipher.decrypt("", (short)(RandomSource2.nextRandomInt() ^ 0x5fda), (short)(RandomSource2.nextRandomInt() ^ 0x7803)));
      } else {
         this.delegate = sink;
      }
   }

   @Override
   public Timeout buffer() {
      return this.delegate.buffer();
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }

   @Override
   public void flush() throws IOException {
      this.delegate.flush();
   }

   /**
    * The accessor is final, so subclasses can reach the wrapped sink but cannot swap what this
    * returns.
    */
   public final ByteSink2 delegate() {
      return this.delegate;
   }

   @Override
   public void write(Buffer2 buffer, long count) throws IOException {
      this.delegate.write(buffer, count);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder().append(this.getClass().getSimpleName()).append(StringCipher.obfuscateString("\t", (short)(SeedGenerator.seedInt() ^ 0xffff8f5f), (short)(SeedGenerator.seedInt() ^ 0xffffa6fb))).append(this.delegate.toString());
      // closing text is decoded at runtime
      short key = (short)(SeedGenerator.seedInt() ^ 0xffffeca0);
      short offset = (short)(SeedGenerator.seedInt() ^ 0xffffd873);
      int[] codes = new int["".length()];
      CharIterator chars = new CharIterator("");
      int length = 0;

      while(chars.hasNext()) {
         int ch = chars.nextChar();
         CharCodec codec = CharCodec.forChar(ch);
         // Each code is lowered by key + index and then raised by offset.
         codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + offset);
         ++length;
      }

      return builder.append(new String(codes, 0, length)).toString();
   }
}
