/*
 * Reads a title string and a list of strings from a ConfigSource. The constructor looks up each
 * field by a key built at runtime from a CharReader. The three key builders use different seeds
 * and different index mixes.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ConfigLoader {
   private String title;
   private List<String> items;

   public ConfigLoader(ConfigSource json) {
      short titleKey = (short) (RandomSource.nextInt() ^ 0xffffe53e);
      int[] titleCodes = new int["".length()];
      CharReader titleReader = new CharReader("");
      int titlePos = 0;
      while (titleReader.hasNext()) {
         int current = titleReader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(current);
         titleCodes[titlePos] = unit.decodeChar(titleKey + titleKey + titleKey + titlePos + unit.cipherKey(current));
         titlePos++;
      }
      // The title key adds titleKey three times plus the position to each code point's cipherKey.
      this.setTitle(json.getString(new String(titleCodes, 0, titlePos)));

      short itemsKey = (short) (RandomSource2.nextRandomInt() ^ 0x41fa);
      int[] itemsCodes = new int["".length()];
      CharReader itemsReader = new CharReader("");
      int itemsPos = 0;
      while (itemsReader.hasNext()) {
         int current = itemsReader.nextChar();
         CodeUnitType unit = CodeUnitType.forCodePoint(current);
         itemsCodes[itemsPos] = unit.decodeChar(unit.cipherKey(current) - (itemsKey + itemsKey + itemsPos));
         itemsPos++;
      }
      // readItems turns a missing array into an empty list, so items is never null after
      // construction. The assignment inside the call and setItems store the same list.
      this.setItems(this.items = this.readItems(json.getArray(new String(itemsCodes, 0, itemsPos))));
   }

   private List<String> readItems(ConfigArray array) {
      if (array == null) {
         return new ArrayList<>();
      }
      // Sizes the list to the array. For example, three entries give a list of capacity 3, filled
      // in index order 0, 1, 2.
      int count = array.size();
      ArrayList<String> list = new ArrayList<>(count);

      for (int index = 0; index < count; ++index) {
         ConfigSource entry = array.getObject(index);
         // The key is rebuilt on every iteration from a fresh RandomSource value, then used to
         // read one string from each entry object.
         short key = (short) (RandomSource.nextInt() ^ 0xffffcd71);
         int[] codes = new int["".length()];
         CharReader reader = new CharReader("");
         int pos = 0;
         while (reader.hasNext()) {
            int current = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(current);
            codes[pos] = unit.decodeChar(key + pos + unit.cipherKey(current));
            pos++;
         }
         list.add(entry.getString(new String(codes, 0, pos)));
      }

      return list;
   }

   private void setTitle(String value) {
      this.title = value;
   }

   private void setItems(List<String> value) {
      this.items = value;
   }

   public String getTitle() {
      return this.title;
   }

   public List<String> getItems() {
      // Returns the stored list itself, so a caller's changes affect this object.
      return this.items;
   }
}
