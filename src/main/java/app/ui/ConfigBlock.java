/*
 * Reads one configuration section from a ConfigSource: a title, subtitle, code and kind, plus a
 * list of ContactInfo fields and a list of ItemList2 links. The constructor reads the fields array
 * first, then the four strings, then the links array. Each step looks up its own key on the same
 * object, so no step depends on another step's result. Every key is computed at runtime, either by
 * a StringDecryptor call or by an inline loop that shifts code points.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ConfigBlock {
  private String title;
  private String subtitle;
  /**
   * The list is created at declaration, so getFields is non-null even when no fields array is
   * present.
   */
  private List<ContactInfo> fields = new ArrayList();
  private String code;
  private String kind;


  /**
   * getLinks hands out this same list, and readLinks appends to it through that getter.
   */
  private List<ItemList2> links = new ArrayList();

  public List<ItemList2> getLinks() {
    return links;
  }

  /**
   * A null array leaves links empty. Otherwise each element becomes an ItemList2, added in array
   * order after any entries already there.
   */
  private void readLinks(ConfigArray jsonArray) {
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.size(); i++) {
        ItemList2 linkList = new ItemList2(jsonArray.getObject(i));
        getLinks().add(linkList);
      }
    }
  }

  public String getTitle() {
    return title;
  }

  private void setTitle(String title) {
    this.title = title;
  }

  public String getSubtitle() {
    return subtitle;
  }

  private void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public List<ContactInfo> getFields() {
    return fields;
  }

  /**
   * A null array leaves fields unchanged. Each element is turned into a ContactInfo whose key and
   * label are then set from two lookups on that same element.
   */
  private void readFields(ConfigArray jsonArray) {
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.size(); i++) {
        ContactInfo fieldList = new ContactInfo(jsonArray.getObject(i));
        // The element at i is fetched a second time so that key and label can be read from it
        // directly. The ContactInfo constructor also receives this element.
        ConfigSource jsonObject = jsonArray.getObject(i);
        fieldList.setKey(jsonObject.optString(StringDecryptor.decryptXor("", (short) (KeyProvider3.nextInt() ^ 0x79EE))));
        short labelSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6FF5);
        int[] labelChars = new int["".length()];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
          int codePoint = labelReader.next();
          CharShifter shifter = CharShifter.forCodePoint(codePoint);
          // The shift subtracts twice labelSeed plus the position. Example: labelSeed 5 at
          // position 2 lowers a value by 12.
          labelChars[labelLength] = shifter.fromValue(shifter.toValue(codePoint) - (labelSeed + labelSeed + labelLength));
          labelLength++;
        }
        String value = jsonObject.optString(new String(labelChars, 0, labelLength));
        fieldList.setLabel(value);
        // The entry is appended whatever the two lookups returned, so the list keeps one
        // ContactInfo per array element.
        fields.add(fieldList);
      }
    }
  }

  public String getCode() {
    return code;
  }

  private void setCode(String code) {
    this.code = code;
  }

  public String getKind() {
    return kind;
  }

  private void setKind(String kind) {
    this.kind = kind;
  }

  public ConfigBlock(ConfigSource jsonObject) {


    readFields(jsonObject.optArray(StringDecryptor.decryptAndOr("", (short) (KeyProvider3.nextInt() ^ 0x57B7))));
    setSubtitle(jsonObject.optString(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF758), (short) (SeedGenerator.seedInt() ^ 0xFFFFFB3A))));

    short codeSeed = (short) (KeyProvider3.nextInt() ^ 0x685E);
    short codeOffset = (short) (KeyProvider3.nextInt() ^ 0x7204);
    int[] codeChars = new int["".length()];
    CodePointReader codeReader = new CodePointReader("");
    int codeLength = 0;
    while (codeReader.hasNext()) {
      int codePoint = codeReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // codeOffset is added here, alongside codeSeed and the position.
      codeChars[codeLength] = shifter.fromValue(codeSeed + codeLength + shifter.toValue(codePoint) + codeOffset);
      codeLength++;
    }
    setCode(jsonObject.optString(new String(codeChars, 0, codeLength)));

    short kindSeed = (short) (KeyProvider3.nextInt() ^ 0x7376);
    short kindOffset = (short) (KeyProvider3.nextInt() ^ 0x6DD2);
    int[] kindChars = new int["".length()];
    CodePointReader kindReader = new CodePointReader("");
    int kindLength = 0;
    while (kindReader.hasNext()) {
      int codePoint = kindReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // The kind key subtracts kindSeed plus the position, then adds kindOffset.
      kindChars[kindLength] = shifter.fromValue(shifter.toValue(codePoint) - (kindSeed + kindLength) + kindOffset);
      kindLength++;
    }
    setKind(jsonObject.optString(new String(kindChars, 0, kindLength)));

    short titleSeed = (short) (SeedGenerator.seedInt() ^ 0xFFFF8963);
    short titleOffset = (short) (SeedGenerator.seedInt() ^ 0xFFFFD72C);
    int[] titleChars = new int["".length()];
    CodePointReader titleReader = new CodePointReader("");
    int titleLength = 0;
    while (titleReader.hasNext()) {
      int codePoint = titleReader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      // For the title key, titleOffset is subtracted instead of added.
      titleChars[titleLength] = shifter.fromValue(titleSeed + titleLength + shifter.toValue(codePoint) - titleOffset);
      titleLength++;
    }
    setTitle(jsonObject.optString(new String(titleChars, 0, titleLength)));

    // The links array is read last, after all the scalar fields are set.
    readLinks(jsonObject.optArray(StringDecryptor.decryptMix("", (short) (KeyProvider3.nextInt() ^ 0x2CC9))));
  }
}
