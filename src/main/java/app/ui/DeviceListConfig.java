/*
 * Reads two flags and an optional string list from a ConfigSource, each under a key built at
 * runtime. Unlike ConfigLoader, a missing array leaves items null rather than empty, so callers of
 * getItems must handle null.
 */
package app.ui;

import java.util.Vector;

public class DeviceListConfig {
   private Vector items;
   private boolean enabled;
   private boolean visible;

   public DeviceListConfig(ConfigSource json) {
      short base = (short) (RandomSource.nextInt() ^ 0xfffff9fc);
      short offset = (short) (RandomSource.nextInt() ^ 0xffff8736);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int pos = 0;
      while (reader.hasNext()) {
         int current = reader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(current);
         // Each character's cipherKey has base plus the position subtracted, then offset
         // subtracted.
         codes[pos] = unit.decodeChar(unit.cipherKey(current) - (base + pos) - offset);
         pos++;
      }

      this.setEnabled(json.getBoolean(new String(codes, 0, pos)));
      this.setVisible(json.getBoolean(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffdaac),
            (short) (SeedGenerator.seedInt() ^ 0xffffb2d5))));
      ConfigArray array = json.getArray(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffeaa3), (short) (SeedGenerator.seedInt() ^ 0xffffc374)));
      Vector vector;
      // When the array is present, it is copied into a Vector in index order, one string per
      // element. For example, a size of 2 gives elements 0 and 1.
      if (array != null) {
         int count = array.size();
         vector = new Vector<>(count);

         for (int index = 0; index < count; ++index) {
            vector.addElement(array.getString(index));
         }
      } else {
         // A missing array yields null, not an empty Vector.
         vector = null;
      }

      this.setItems(vector);
   }

   private void setItems(Vector value) {
      this.items = value;
   }

   private void setEnabled(boolean value) {
      this.enabled = value;
   }

   private void setVisible(boolean value) {
      this.visible = value;
   }

   public boolean isVisible() {
      return this.visible;
   }

   public Vector getItems() {
      return this.items;
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
