/*
 * Writer that collects all output in a StringBuilder. close and flush do nothing, so toString
 * still returns the content after close.
 */
package app.ui;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {
   private final StringBuilder buffer;

   public StringBuilderWriter(int capacity) {
      this.buffer = new StringBuilder(capacity);
   }

   @Override
   public void close() {
   }

   @Override
   public void flush() {
   }

   @Override
   public void write(String str) {
      // A null string is dropped without error.
      if (str != null) {
         this.buffer.append(str);
      }

   }

   @Override
   public void write(char[] cbuf, int off, int len) {
      if (cbuf != null) {
         this.buffer.append(cbuf, off, len);
      }

   }

   @Override
   public Writer append(CharSequence value) {
      // Unlike write, a null value here reaches StringBuilder.append, which appends the text
      // "null".
      this.buffer.append(value);
      return this;
   }

   @Override
   public Writer append(CharSequence value, int start, int end) {
      this.buffer.append(value, start, end);
      return this;
   }

   @Override
   public Writer append(char value) {
      this.buffer.append(value);
      return this;
   }

   @Override
   public String toString() {
      return this.buffer.toString();
   }
}
