/*
 * Reads a settings record from a ConfigSource in its constructor: an enabled flag, a name, an
 * array turned into a Vector of ErrorInfo entries, and a primary flag, each looked up under a key
 * computed at runtime. After construction the fields can only be read, because every setter is
 * private.
 */
package app.ui;

import java.util.Vector;

public class DeviceSettings {
   private Vector devices;
   private boolean enabled;
   private String name;
   private boolean primary;

   public DeviceSettings(ConfigSource configSource) {
      this.setEnabled(configSource.getBoolean(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff971f))));

      // The name key is built character by character: each code point is mapped through its
      // GlyphTable, raised by twice nameKey plus its position, and mapped back.
      short nameKey = (short) (RandomSource2.nextRandomInt() ^ 0x3f00);
      int[] nameCodes = new int["".length()];
      CodePointCursor nameCursor = new CodePointCursor("");
      int nameCount = 0;
      while (nameCursor.hasNext()) {
         int codePoint = nameCursor.next();
         GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
         nameCodes[nameCount] = glyph.fromValue(nameKey + nameKey + nameCount + glyph.toValue(codePoint));
         nameCount++;
      }
      String s = new String(nameCodes, 0, nameCount);
      this.setName(configSource.getString(s));

      // The devices key runs in the opposite direction: each value is lowered by devicesKey plus
      // its position and then by devicesOffset.
      short devicesKey = (short) (SeedGenerator.seedInt() ^ 0xfffffbd0);
      short devicesOffset = (short) (SeedGenerator.seedInt() ^ 0xffffbbbf);
      int[] devicesCodes = new int["".length()];
      CodePointCursor devicesCursor = new CodePointCursor("");
      int devicesCount = 0;
      while (devicesCursor.hasNext()) {
         int codePoint = devicesCursor.next();
         GlyphTable glyph = GlyphTable.forCodePoint(codePoint);
         devicesCodes[devicesCount] = glyph.fromValue(glyph.toValue(codePoint) - (devicesKey + devicesCount) - devicesOffset);
         devicesCount++;
      }
      setDevices(this.buildDevices(configSource.getArray(new String(devicesCodes, 0, devicesCount))));
      setPrimary(configSource.getBoolean(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x4555), (short) (RandomSource2.nextRandomInt() ^ 0x3f8f))));
   }

   /**
    * A missing array yields an empty Vector rather than null, so getDevices never returns null
    * once the constructor has run. Each element becomes an ErrorInfo built from this settings
    * object and the raw element, in array order.
    */
   private Vector buildDevices(DataArray array) {
      if (array == null) {
         return new Vector(0);
      }
      int size = array.length();
      Vector vector = new Vector(size);
      for (int i = 0; i < size; i++) {
         vector.addElement(new ErrorInfo(this, array.get(i)));
      }
      return vector;
   }

   private void setName(String str) {
      this.name = str;
   }

   private void setPrimary(boolean z) {
      this.primary = z;
   }

   private void setDevices(Vector vector) {
      this.devices = vector;
   }

   private void setEnabled(boolean z) {
      this.enabled = z;
   }

   public String getName() {
      return this.name;
   }

   public boolean isPrimary() {
      return this.primary;
   }

   public Vector getDevices() {
      return this.devices;
   }

   public boolean isEnabled() {
      return this.enabled;
   }
}
