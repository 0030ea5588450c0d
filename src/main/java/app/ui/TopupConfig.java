/*
 * Reads seven remote-config values, four strings and three booleans, once in the constructor and
 * exposes them through getters. Each value's key name is built at runtime from code points
 * combined with seed-derived keys and the character's index. After construction, only enabled can
 * change, through its public setter.
 */
package app.ui;

public class TopupConfig {

  private String primaryValue;
  private String secondaryValue;
  private boolean flagTwo;
  private String thirdValue;
  private boolean flagOne;
  private String fourthValue;
  private boolean enabled;

  /**
   * remoteConfig must be non-null, since every field is read from it. The six key-building loops
   * differ only in how key, index and offset combine with each code unit's cipher value.
   */
  public TopupConfig(ConfigSource remoteConfig){
    short primaryKey = (short)(SeedGenerator.nextSeed() ^ 0xffff8f4a);
    int[] primaryCodes = new int["".length()];
    CharReader primaryReader = new CharReader("");
    int primaryLength = 0;
    while (primaryReader.hasNext()) {
      int codePoint = primaryReader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      // The primary key is added three times, plus the index, to each cipher value.
      primaryCodes[primaryLength] = unit.decodeChar(primaryKey + primaryKey + primaryKey + primaryLength + unit.cipherKey(codePoint));
      primaryLength++;
    }
    setPrimaryValue(remoteConfig.getString(new String(primaryCodes, 0, primaryLength)));
    setSecondaryValue(remoteConfig.getString(StringDecoder.reveal("", (short)(RandomSource.nextKey() ^ 0xffff8f2d))));
    short flagTwoKey = (short)(RandomSource.nextKey() ^ 0xffff9187);
    int[] flagTwoCodes = new int["".length()];
    CharReader flagTwoReader = new CharReader("");
    int flagTwoLength = 0;
    while (flagTwoReader.hasNext()) {
      int codePoint = flagTwoReader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      flagTwoCodes[flagTwoLength] = unit.decodeChar(flagTwoKey + flagTwoLength + unit.cipherKey(codePoint));
      flagTwoLength++;
    }
    setFlagTwo(remoteConfig.getBoolean(new String(flagTwoCodes, 0, flagTwoLength)));
    short thirdKey = (short)(SeedGenerator.nextSeed() ^ 0xffffdbd7);
    int[] thirdCodes = new int["".length()];
    CharReader thirdReader = new CharReader("");
    int thirdLength = 0;
    while (thirdReader.hasNext()) {
      int codePoint = thirdReader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      thirdCodes[thirdLength] = unit.decodeChar(unit.cipherKey(codePoint) - (thirdKey + thirdLength));
      thirdLength++;
    }
    setThirdValue(remoteConfig.getString(new String(thirdCodes, 0, thirdLength)));
    setFourthValue(remoteConfig.getString(StringDecoder.unscramble("", (short)(KeySource.keyValue() ^ 0x35f6))));
    short flagOneKey = (short)(SeedGenerator.nextSeed() ^ 0xffffaa8b);
    short flagOneOffset = (short)(SeedGenerator.nextSeed() ^ 0xffffcc48);
    int[] flagOneCodes = new int["".length()];
    CharReader flagOneReader = new CharReader("");
    int flagOneLength = 0;
    while (flagOneReader.hasNext()) {
      int codePoint = flagOneReader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      // For this key, the seed key plus index and then a separate offset are both subtracted.
      flagOneCodes[flagOneLength] = unit.decodeChar(unit.cipherKey(codePoint) - (flagOneKey + flagOneLength) - flagOneOffset);
      flagOneLength++;
    }
    setFlagOne(remoteConfig.getBoolean(new String(flagOneCodes, 0, flagOneLength)));
    short enabledKey = (short)(SeedGenerator.nextSeed() ^ 0xffffa5e6);
    short enabledOffset = (short)(SeedGenerator.nextSeed() ^ 0xffff992b);
    int[] enabledCodes = new int["".length()];
    CharReader enabledReader = new CharReader("");
    int enabledLength = 0;
    while (enabledReader.hasNext()) {
      int codePoint = enabledReader.nextChar();
      CodeUnitType unit = CodeUnitType.of(codePoint);
      // For this key, the seed key, the index and the offset are all added.
      enabledCodes[enabledLength] = unit.decodeChar(enabledKey + enabledLength + unit.cipherKey(codePoint) + enabledOffset);
      enabledLength++;
    }
    setEnabled(remoteConfig.getBoolean(new String(enabledCodes, 0, enabledLength)));
  }

  private void setFlagOne(boolean flagOne) {
    this.flagOne = flagOne;
  }

  private void setThirdValue(String thirdValue) {
    this.thirdValue = thirdValue;
  }

  private void setFourthValue(String fourthValue) {
    this.fourthValue = fourthValue;
  }

  private void setFlagTwo(boolean flagTwo) {
    this.flagTwo = flagTwo;
  }

  private void setPrimaryValue(String primaryValue) {
    this.primaryValue = primaryValue;
  }

  private void setSecondaryValue(String secondaryValue) {
    this.secondaryValue = secondaryValue;
  }

  /**
   * The only public setter, so enabled is the one value that can be overridden after loading.
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public String getPrimaryValue() {
    return primaryValue;
  }

  public String getThirdValue() {
    return thirdValue;
  }

  public boolean isFlagOne() {
    return flagOne;
  }

  public boolean isFlagTwo() {
    return flagTwo;
  }

  public String getFourthValue() {
    return fourthValue;
  }

  public String getSecondaryValue() {
    return secondaryValue;
  }
}
