/*
 * Unpacks a response into five lists, each read under a key decoded at run time: account entries,
 * tickets, key/value pairs from a nested object, payment details and transfer records. Every
 * converter turns a null array or object into an empty list, so after construction the getters
 * return non-null lists. The response is kept only for describe. The lists are handed out
 * directly, so a caller that changes one changes this object's state. Note the naming: getPairs
 * returns AccountInfo2 entries, while getItems returns the KeyValue3 pairs.
 */
package app.ui;

import java.util.ArrayList;

public class ResultLists implements Describable {
    /**
     * This list is final and filled by addLinks in place, unlike the other lists, which are
     * assigned whole.
     */
    private final ArrayList<TransferRecord> links = new ArrayList<>();
    private ArrayList contacts;
    private ArrayList items;
    private ArrayList pairs;
    private ConfigSource response;
    private ArrayList tokens;

    public ResultLists(ConfigSource response2) {
        this.response = response2;
        short s = (short) (RandomSource2.nextRandomInt() ^ 0x742e);
        short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x373d);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(s + i + forCodePoint.cipherKey(nextChar) - s2);
            i++;
        }
        // The converted account list is stored through setPairs, so getPairs returns AccountInfo2
        // objects.
        setPairs(toItems(response2.getArray(new String(iArr, 0, i))));
        short s3 = (short) (SeedGenerator.seedInt() ^ 0xffffe24a);
        int[] iArr2 = new int["".length()];
        CharReader charReader2 = new CharReader("");
        int i2 = 0;
        while (charReader2.hasNext()) {
            int nextChar2 = charReader2.nextChar();
            CodeUnitType forCodePoint2 = CodeUnitType.forCodePoint(nextChar2);
            iArr2[i2] = forCodePoint2.decodeChar(forCodePoint2.cipherKey(nextChar2) - (s3 + s3 + s3 + i2));
            i2++;
        }
        // The ticket list is stored as contacts.
        setContacts(toContacts(response2.getArray(new String(iArr2, 0, i2))));
        short s4 = (short) (SeedGenerator2.nextInt() ^ 0x69cd);
        int[] iArr3 = new int["".length()];
        CharReader charReader3 = new CharReader("");
        int i3 = 0;
        while (charReader3.hasNext()) {
            int nextChar3 = charReader3.nextChar();
            CodeUnitType forCodePoint3 = CodeUnitType.forCodePoint(nextChar3);
            iArr3[i3] = forCodePoint3.decodeChar(s4 + s4 + s4 + i3 + forCodePoint3.cipherKey(nextChar3));
            i3++;
        }
        // The nested object, not an array, is converted by toPairs and stored as items.
        setItems(toPairs(response2.getObject(new String(iArr3, 0, i3))));
        setTokens(toTokens(response2.getArray(StringDecryptor.decryptSpin("", (short) (RandomSource.nextInt() ^ 0xffffe4a9)))));
        // Links are added only when the array is present; otherwise the list stays empty.
        addLinks(response2.getArray(StringDecryptor.decryptStrip("", (short) (RandomSource.nextInt() ^ 0xffff95e8))));
    }

    private void setTokens(ArrayList tokens2) {
        this.tokens = tokens2;
    }

    private void setItems(ArrayList items2) {
        this.items = items2;
    }

    private ArrayList toPairs(ConfigSource response2) throws WrappedException {
        if (response2 == null) {
            return new ArrayList(0);
        }
        // Keys and values are read as two parallel arrays and matched by index.
        ConfigArray keys = response2.getKeys();
        ConfigArray values = response2.getValues(keys);
        // The loop bound comes from the object's size, which must equal the number of keys
        // returned for the index lookups to line up.
        int size = response2.size();
        ArrayList res = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            // KeyValue3 takes the value first and the key second; for example, an entry a→1
            // becomes KeyValue3("1", "a").
            res.add(new KeyValue3(values.getString(i), keys.getString(i)));
        }
        return res;
    }

    private ArrayList toItems(ConfigArray array) {
        if (array == null) {
            return new ArrayList(0);
        }
        int size = array.size();
        ArrayList res = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            res.add(new AccountInfo2(array.getObject(i)));
        }
        return res;
    }

    private void setContacts(ArrayList contacts2) {
        this.contacts = contacts2;
    }

    private void setPairs(ArrayList pairs2) {
        this.pairs = pairs2;
    }

    private void addLinks(ConfigArray array) {
        if (array != null) {
            int size = array.size();
            for (int i = 0; i < size; i++) {
                this.links.add(new TransferRecord(array.getEntry(i)));
            }
        }
    }

    private ArrayList toTokens(ConfigArray array) {
        if (array == null) {
            return new ArrayList(0);
        }
        ArrayList res = new ArrayList(array.size());
        for (int i = 0; i < array.size(); i++) {
            res.add(new PaymentDetails5(array.getObject(i)));
        }
        return res;
    }

    private ArrayList toContacts(ConfigArray array) {
        if (array == null) {
            return new ArrayList(0);
        }
        int size = array.size();
        ArrayList res = new ArrayList(size);
        for (int i = 0; i < size; i++) {
            res.add(new Ticket(array.getObject(i)));
        }
        return res;
    }

    @Override // app.ui.Describable
    public String describe() {
        return this.response.toString();
    }

    public ArrayList getPairs() {
        return this.pairs;
    }

    public ArrayList getItems() {
        return this.items;
    }

    public ArrayList getContacts() {
        return this.contacts;
    }

    public ArrayList getTokens() {
        return this.tokens;
    }

    public ArrayList<TransferRecord> getLinks() {
        return this.links;
    }
}
