/*
 * Base class for settings handlers. It holds two string maps plus a key name and a value name, and
 * subclasses supply dispatch and process. The constructor fills both names from values built at
 * runtime, while both maps stay null until their setters run. Plain setters can replace every
 * field afterwards.
 */
package app.ui;

import java.util.HashMap;

public abstract class SettingsBase {
    private HashMap<String, String> primaryMap;
    private String keyName;
    private HashMap<String, String> secondaryMap;
    private String valueName;

    public SettingsBase() {
        // both default values are decoded at runtime
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7287);
        // Each character is built from a code point of the source string, using a key mixed with
        // that character's position, and the characters are then joined into the name.
        int[] chars = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.nextLimit()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            chars[index] = type.decodeChar(key + index + type.cipherKey(codePoint));
            index++;
        }
        keyName = new String(chars, 0, index);
        // The value name uses its own key and subtracts key plus position instead of adding it.
        short valueKey = (short) (RandomSource.nextInt() ^ 0xffffec1e);
        int[] valueChars = new int["".length()];
        CharReader valueReader = new CharReader("");
        int valueIndex = 0;
        while (valueReader.nextLimit()) {
            int codePoint = valueReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            valueChars[valueIndex] = type.decodeChar(type.cipherKey(codePoint) - (valueKey + valueIndex));
            valueIndex++;
        }
        valueName = new String(valueChars, 0, valueIndex);
    }

    /**
     * Returns null until setPrimaryMap runs. The same map object is shared rather than copied, so
     * changes by the caller show here.
     */
    public HashMap<String, String> getPrimaryMap() {
        return this.primaryMap;
    }

    public void setPrimaryMap(HashMap<String, String> paramHashMap) {
        this.primaryMap = paramHashMap;
    }

    public String getKeyName() {
        return this.keyName;
    }

    public void setKeyName(String paramString) {
        this.keyName = paramString;
    }

    /**
     * Returns null until setSecondaryMap runs, and the map is shared with whoever set it.
     */
    public HashMap<String, String> getSecondaryMap() {
        return this.secondaryMap;
    }

    public abstract void dispatch(boolean paramBoolean, ConfigSource paramConfigSource);

    public void setSecondaryMap(HashMap<String, String> paramHashMap) {
        this.secondaryMap = paramHashMap;
    }

    public String getValueName() {
        return this.valueName;
    }

    public void setValueName(String paramString) {
        this.valueName = paramString;
    }

    public abstract void process(String paramString1, ConfigSource paramConfigSource, String paramString2, String paramString3);
}
