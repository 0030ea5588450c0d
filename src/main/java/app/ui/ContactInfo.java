/*
 * Holds a keyed, labelled group of entries built from a ConfigSource, where each entry of the
 * nested array becomes a ResponseModel with name, summary, title and two boolean flags copied from
 * it. The constructor reads three fields through keys computed at run time by StringDecoder or by
 * local loops that shift each code point, then hands the array to parseEmails. Fields stay at
 * their defaults when the source is null: key and label null, emails an empty list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ContactInfo implements Validatable {


    /**
     * Starts as an empty list so getEmails never returns null when the constructor receives a null
     * source.
     */
    private List<ResponseModel> emails = new ArrayList<>();
    private String key;
    private String label;

    
    public ContactInfo(ConfigSource jsonObject) {
        if (jsonObject != null) {
            this.setKey(jsonObject.getString(StringDecoder.decodeByOffset("", (short) (KeyMask.value() ^ 0x7d5f))));
            this.setLabel(jsonObject.getString(StringDecoder.decodeByMask("", (short) (KeySeed.value() ^ 0xffffed29))));
            this.setEmails(parseEmails(jsonObject.getArray(StringDecoder.decodeByRotation("", (short) (KeyMask.value() ^ 0x7f00)))));
        }
    }

    /**
     * Returns an empty list for a null array; otherwise builds one ResponseModel per array
     * element, in array order, sized to the array length up front.
     */
    private List<ResponseModel> parseEmails(ConfigArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>(0);
        }
        int array = jsonArray.length();
        List<ResponseModel> list = new ArrayList<>(array);

        for (int i = 0; i < array; i++) {
            ConfigSource item = jsonArray.getObject(i);
            ResponseModel accountContactDetails = new ResponseModel(item);
            // String concatenation turns a null result from getString into the text "null" rather
            // than leaving the name null.
            accountContactDetails.setName("" + item.getString(StringDecoder.decodeBySubtraction("", (short) (KeySalt.value() ^ 0x7dc1))));
            StringBuilder summary = new StringBuilder().append("");
            // decode an obfuscated key
            short summaryKey = (short) (KeySalt.value() ^ 0x4843);
            int[] summaryCodes = new int["".length()];
            CodePointCursor summaryCursor = new CodePointCursor("");
            int summaryLength = 0;
            while (summaryCursor.hasNext()) {
                int codePoint = summaryCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Each code point is shifted down by the key plus its position, so the character
                // at index 2 moves by summaryKey + 2; the decoded text is then used as the lookup
                // key.
                summaryCodes[summaryLength] = codec.fromCode(codec.toCode(codePoint) - (summaryKey + summaryLength));
                summaryLength++;
            }
            accountContactDetails.setSummary(summary.append(item.getString(new String(summaryCodes, 0, summaryLength))).toString());
            // The numeric field is turned into a string by concatenation, so the title holds its
            // textual form.
            accountContactDetails.setTitle("" + item.getNumber(StringDecoder.decodeByShift("", (short) (KeyMask.value() ^ 0x3c10))));
            short enabledKey = (short) (KeyOffset.value() ^ 0xffff8f56);
            short enabledShift = (short) (KeyOffset.value() ^ 0xffffb7f5);
            int[] enabledCodes = new int["".length()];
            CodePointCursor enabledCursor = new CodePointCursor("");
            int enabledLength = 0;
            while (enabledCursor.hasNext()) {
                int codePoint = enabledCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Same position-based shift as the summary key, with enabledShift subtracted as an
                // extra constant offset.
                enabledCodes[enabledLength] = codec.fromCode(codec.toCode(codePoint) - (enabledKey + enabledLength) - enabledShift);
                enabledLength++;
            }
            accountContactDetails.setEnabled(item.getBoolean(new String(enabledCodes, 0, enabledLength)));
            short visibleKey = (short) (KeyOffset.value() ^ 0xffff867e);
            short visibleShift = (short) (KeyOffset.value() ^ 0xffffb98d);
            int[] visibleCodes = new int["".length()];
            CodePointCursor visibleCursor = new CodePointCursor("");
            int visibleLength = 0;
            while (visibleCursor.hasNext()) {
                int codePoint = visibleCursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                // Unlike the two loops above, this one adds the key, position and shift instead of
                // subtracting them.
                visibleCodes[visibleLength] = codec.fromCode(visibleKey + visibleLength + codec.toCode(codePoint) + visibleShift);
                visibleLength++;
            }
            accountContactDetails.setVisible(item.getBoolean(new String(visibleCodes, 0, visibleLength)));
            list.add(accountContactDetails);
        }
        return list;
    }

    public void setEmails(List<ResponseModel> list) {
        this.emails = list;
    }

    public List<ResponseModel> getEmails() {
        return this.emails;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String str) {
        this.key = str;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Returns false for every instance, whatever the fields hold.
     */
    @Override
    public boolean isValid() {
        return false;
    }
}
