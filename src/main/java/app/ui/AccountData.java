/*
 * Copies four string settings and one boolean flag out of a ConfigSource into private fields. Only
 * the constructor sets them, through private setters, and public getters read them afterwards.
 * Each lookup key is built at runtime before it is passed to optString or optBoolean. Some keys
 * come from a StringDecryptor call. Others come from an inline loop that shifts each code point of
 * a literal through CharShifter.
 */
package app.ui;

public class AccountData {


  private  String name;
  private   String label;
  private   String address;
  private  String region;
  private    boolean enabled;




  public  AccountData(ConfigSource jsonObject) {
    // nameSeed and nameOffset come from RandomSource. The loop below adds both of them, plus the
    // character's position, to each code point's value.
    short nameSeed = (short) (RandomSource.nextInt() ^ 0xFFFFAED5);
    short nameOffset = (short) (RandomSource.nextInt() ^ 0xFFFF9397);
    int[] nameChars = new int["".length()];
    CodePointReader nameReader = new CodePointReader("");
    int nameLength = 0;
    while (nameReader.hasNext()) {
      int codePoint = nameReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // Example: with nameSeed 3, nameOffset 4 and position 2, a value of 10 becomes 3 + 2 + 10 +
      // 4 = 19. CharShifter then turns 19 back into a code point.
      nameChars[nameLength] = shifter.fromValue(nameSeed + nameLength + shifter.toValue(codePoint) + nameOffset);
      nameLength++;
    }
    // Only the first nameLength slots of nameChars form the key. The array is sized from the
    // literal's char length, so it can hold one slot per char.
    setName(jsonObject.optString(new String(nameChars, 0, nameLength)));

    setLabel(jsonObject.optString(StringDecryptor.decryptMasked("", (short) (KeyProvider3.nextInt() ^ 0xA4E), (short) (KeyProvider3.nextInt() ^ 0x5205))));
    setAddress(jsonObject.optString(StringDecryptor.decryptRange("", (short) (RandomSource2.nextRandomInt() ^ 0xE94), (short) (RandomSource2.nextRandomInt() ^ 0xEB8))));
    setRegion(jsonObject.optString(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xFFFFDA82))));
    short enabledSeed = (short) (RandomSource2.nextRandomInt() ^ 0x5546);
    int[] enabledChars = new int["".length()];
    CodePointReader enabledReader = new CodePointReader("");
    int enabledLength = 0;
    while (enabledReader.hasNext()) {
      int codePoint = enabledReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // This loop has no offset. Instead the one seed is added three times, plus the position.
      enabledChars[enabledLength] = shifter.fromValue(enabledSeed + enabledSeed + enabledSeed + enabledLength + shifter.toValue(codePoint));
      enabledLength++;
    }
    // The shifted key is read with optBoolean, so enabled comes from the same source object as the
    // strings.
    setEnabled(jsonObject.optBoolean(new String(enabledChars, 0, enabledLength)));
  }


  private void setName(String name) {
    this.name = name;
  }


  private void setAddress(String address) {

    this.address = address;
  }

  public boolean isEnabled() {
    return enabled;
  }

  private void setEnabled(boolean enabled) {

    this.enabled = enabled;
  }

  public String getLabel() {
    return label;
  }

  private void setLabel(String label) {

    this.label = label;
  }

  public String getName() {

    return name;
  }

  public String getAddress() {
    return address;
  }

  public String getRegion() {
    return region;
  }

  private void setRegion(String region) {
    this.region = region;
  }
}
