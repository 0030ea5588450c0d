/*
 * Builds a request's contact data from a config object. The constructor reads one array and two
 * objects under keys it derives at run time: the array becomes a vector of ConfigBundle items, one
 * object becomes ExportSettings and the other becomes PersonName. The attachment and amount
 * holders always exist, empty, from construction. The pairing key is the only field that changes
 * after construction.
 */
package app.ui;

import java.util.Vector;

public class ContactData {

    private ExportSettings primary;
    private PersonName summary;
    /**
     * A raw Vector of ConfigBundle. getItems and getMembers both return this same instance, so a
     * change made through one is seen through the other.
     */
    private Vector items;
    // What a group request carries besides its members: an attached file and its amounts.
    private final GroupAttachment attachment = new GroupAttachment();
    private final GroupAmountInfo amountInfo = new GroupAmountInfo();
    // The address a paired device is reached at for this request.
    private String pairingKey;

    /**
     * Reads the items first, then the primary settings, then the summary. Each key is built by
     * shifting every character of a literal by a seed-derived key plus its index; only the
     * arithmetic differs between the three.
     */
    public ContactData(ConfigSource json) {

        short key = (short) (SeedGenerator.seedInt() ^ 0xffffbfc8);
        // decode the obfuscated literal
        int[] codes = new int["".length()];
        CodeCursor cursor = new CodeCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + count));
            count++;
        }
        loadItems(json.getJsonArray(new String(codes, 0, count)));

        short key1 = (short) (SeedGenerator.seedInt() ^ 0xffff8110);
        // decode the obfuscated literal
        int[] codes1 = new int["".length()];
        CodeCursor cursor1 = new CodeCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int codePoint = cursor1.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes1[count1] = codec.fromCode(key1 + key1 + key1 + count1 + codec.toCode(codePoint));
            count1++;
        }
        setPrimary(json.getJsonObject(new String(codes1, 0, count1)));

        short key2 = (short) (SeedGenerator2.nextInt() ^ 0x63bb);
        // decode the obfuscated literal
        int[] codes2 = new int["".length()];
        CodeCursor cursor2 = new CodeCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int codePoint = cursor2.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes2[count2] = codec.fromCode(codec.toCode(codePoint) - (key2 + key2 + count2));
            count2++;
        }
        setSummary(json.getJsonObject(new String(codes2, 0, count2)));
    }

    /**
     * Unlike setSummary, this does not check for null: ExportSettings is built from whatever
     * getJsonObject returned.
     */
    private void setPrimary(ConfigSource json) {

        primary = new ExportSettings(json);
    }

    private void setSummary(ConfigSource json) {

        // When the summary object is absent the field stays null, so callers of getSummary must
        // handle null.
        if (json != null) {

            summary = new PersonName(json);
        }
    }

    private void loadItems(ConfigArray jsonArray) {

        // A missing array gives an empty vector rather than null, so after construction getItems
        // never returns null.
        if (jsonArray == null) {

            items = new Vector(0);
            return;
        }

        int size = jsonArray.length();

        items = new Vector(size);

        // Each entry is read as an object and wrapped in order, so item i matches index i of the
        // array.
        for (int i = 0; i < size; i++) {

            ConfigSource obj = jsonArray.getObject(i);

            ConfigBundle item = new ConfigBundle(obj);

            items.addElement(item);
        }
    }

    public ExportSettings getPrimary() {

        return primary;
    }

    public PersonName getSummary() {

        return summary;
    }

    public Vector<ConfigBundle> getItems() {

        return items;
    }

    // The group request's members are its items.
    public Vector<ConfigBundle> getMembers() {
        return items;
    }

    public GroupAttachment getAttachment() {
        return attachment;
    }

    public GroupAmountInfo getAmountInfo() {
        return amountInfo;
    }

    public String getPairingKey() {
        return pairingKey;
    }

    public void setPairingKey(String pairingKey) {
        this.pairingKey = pairingKey;
    }
}
