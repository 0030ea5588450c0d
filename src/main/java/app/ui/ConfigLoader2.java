/*
 * Reads a ConfigSource tree into settings: per-instance fields (enabled, title, name, summary,
 * label) and static lists that every instance shares (sorted entries, key/value lists, tag lists,
 * campaign items). The constructor checks for a top-level key, then uses
 * SettingsStore7.canAutoLogin to choose one of two walks: loadFromRoot runs loadNode on each
 * element of an array, and loadFromNode reads a single child object. Each loader tests for a
 * marker key and fills one group of fields. Static fields are replaced by whichever load ran last,
 * so lookupValue and lookupTag reflect the most recent load by any instance. Every key is computed
 * at runtime, either by a CodePointIterator/CharCodec loop with seeds or by StringDecryptor.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ConfigLoader2 {

    /**
     * Stays false unless the config carries the flag key that the constructor checks last.
     */
    private boolean enabled;

    private String title;

    private String summary;

    /**
     * Static, so each loadSortedEntries call replaces the list seen by every instance's
     * getEntries.
     */
    private static ArrayList<SelectableItem2> entries;

    private String label;

    private static ArrayList tagKeys;

    private static ArrayList tagValues;

    /**
     * Parallel to valueList; lookupValue depends on both lists sharing the same index order.
     */
    private static ArrayList keyList;

    private static ArrayList valueList;

    private String name;

    /**
     * Holds the CampaignRecord objects built by loadItems; static, so shared by all instances.
     */
    private static ArrayList items;

    /**
     * Order matters: the nested groups are loaded first and the enabled flag is read afterwards,
     * so a missing group still lets the flag be set.
     */
    public ConfigLoader2(ConfigSource configSource) throws WrappedException {
        // Decode the lookup key character by character.
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffed59);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each code point is shifted by twice the seed plus its position before it is
            // re-encoded by its CharCodec, so equal characters at different positions produce
            // different codes.
            codes[index] = codec.encode(seed + seed + index + codec.decode(codePoint));
            index++;
        }
        if (configSource.has(new String(codes, 0, index))) {
            // When auto-login is possible, the group is read as an array of nodes, each handled by
            // loadNode; otherwise it is read as a single object by loadFromNode, which applies at
            // most one of its exclusive loaders.
            if (SettingsStore7.getInstance().canAutoLogin()) {
                loadFromRoot(configSource);
            } else {
                loadFromNode(configSource);
            }
        }
        // The enabled key comes from StringDecryptor with two seeds drawn from RandomSource; the
        // flag is only assigned when the key exists, otherwise the previous value is kept.
        String enabledKey = StringDecryptor.decryptSubtract("", (short) (RandomSource.nextInt() ^ 0xfffff674), (short) (RandomSource.nextInt() ^ 0xffffb3c3));
        if (configSource.has(enabledKey)) {
            setEnabled(configSource.getBoolean(enabledKey));
        }
    }

    /**
     * Builds one SelectableItem2 per name/value pair of a child object: the label is the raw name,
     * and the display name is the value passed through AppUtils2.capitalizeWords. The list is
     * sorted, one matching entry is moved to the front, and the result is stored as the shared
     * entries list. The child is dereferenced without a null test, so callers must have checked
     * that it is present.
     */
    private void loadSortedEntries(ConfigSource configSource) {
        ConfigSource node = configSource.getObject(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xfffff773)));
        ConfigArray names = node.names();
        ConfigArray values = node.valuesFor(names);
        // The count comes from node.length(), so names and values are assumed to hold at least
        // that many items each.
        int count = node.length();
        ArrayList<SelectableItem2> arrayList = new ArrayList<>();
        for (int i2 = 0; i2 < count; i2++) {
            SelectableItem2 selectableItem2 = new SelectableItem2();
            selectableItem2.setLabel(names.getString(i2));
            selectableItem2.setName(AppUtils2.capitalizeWords(values.getString(i2)));
            arrayList.add(selectableItem2);
        }
        // Sorting uses SelectableItem2's own Comparable ordering and happens before the promotion,
        // so the promoted entry stays first while the others remain in sorted order.
        Collections.sort(arrayList);
        // Move the matching entry to the front of the list.
        for (int i = count - 1; i >= 0; i--) {
            String entryLabel = arrayList.get(i).getLabel();
            short seed = (short) (SeedGenerator.seedInt() ^ 0xfffffb5c);
            int[] codes = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.encode(seed + index + codec.decode(codePoint));
                index++;
            }
            if (entryLabel.equals(new String(codes, 0, index))) {
                // Example: for [A, B, C] with the match at index 2, add(0, C) gives [C, A, B, C],
                // and remove(3) then drops the old copy, leaving [C, A, B].
                arrayList.add(0, arrayList.get(i));
                // The index is i + 1 because the insertion at position 0 shifted the original
                // element one place to the right.
                arrayList.remove(i + 1);
                break;
            }
        }
        setTagKeysList(arrayList);
    }

    private void setLabel(String str) {
        this.label = str;
    }

    /**
     * If the array key is absent, nothing is loaded; null elements are tolerated because loadNode
     * returns early on null.
     */
    private void loadFromRoot(ConfigSource configSource) {
        ConfigArray array = configSource.getArray(StringDecryptor.decryptMasked("", (short) (RandomSource2.nextRandomInt() ^ 0x1350), (short) (RandomSource2.nextRandomInt() ^ 0x3905)));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                loadNode(array.getObject(i));
            }
        }
    }

    /**
     * Finds one child object and returns early if it is missing. It then runs at most one loader,
     * in priority order: sorted entries, keyed lists, campaign items, key/value map. After that,
     * the selection loader runs independently if its own key is present.
     */
    private void loadFromNode(ConfigSource configSource) {
        short seed = (short) (RandomSource.nextInt() ^ 0xffff9c65);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(seed + seed + index + codec.decode(codePoint));
            index++;
        }
        ConfigSource node = configSource.getObject(new String(codes, 0, index));
        if (node == null) {
            return;
        }
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x63a9);
        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x4ae3);
        int[] codes2 = new int["".length()];
        CodePointIterator reader2 = new CodePointIterator("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (seed2 + index2) - seed3);
            index2++;
        }
        // The checks form an else-if chain, so a node carrying several markers is handled only by
        // the first that matches.
        if (node.has(new String(codes2, 0, index2))) {
            loadSortedEntries(node);
        } else {
            short seed4 = (short) (SeedGenerator.seedInt() ^ 0xfffffbdf);
            short seed5 = (short) (SeedGenerator.seedInt() ^ 0xffff8151);
            int[] codes3 = new int["".length()];
            CodePointIterator reader3 = new CodePointIterator("");
            int index3 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes3[index3] = codec.encode(seed4 + index3 + codec.decode(codePoint) + seed5);
                index3++;
            }
            if (node.has(new String(codes3, 0, index3))) {
                loadKeyed(node);
            } else if (node.has(StringDecryptor.decryptMasked("", (short) (SeedGenerator.seedInt() ^ 0xffffe91a), (short) (SeedGenerator.seedInt() ^ 0xffff896c)))) {
                loadItems(node);
                // Besides building the items, the node's full toString text is stored in
                // AppSession2 under a computed key.
                AppSession2.getInstance().storeKey(node.toString(), StringDecryptor.decryptWide("", (short) (SeedGenerator2.nextInt() ^ 0x4692), (short) (SeedGenerator2.nextInt() ^ 0x71c5)));
            } else if (node.has(StringDecryptor.decryptKeyed("", (short) (SeedGenerator.seedInt() ^ 0xffff8116)))) {
                loadMap(node);
            }
        }
        short seed6 = (short) (RandomSource.nextInt() ^ 0xffff9388);
        int[] codes4 = new int["".length()];
        CodePointIterator reader4 = new CodePointIterator("");
        int index4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes4[index4] = codec.encode(seed6 + seed6 + seed6 + index4 + codec.decode(codePoint));
            index4++;
        }
        // The selection check sits outside the chain, so title and name can be set together with
        // any of the groups above.
        if (node.has(new String(codes4, 0, index4))) {
            loadSelection(node);
        }
    }

    private static void setKeyList(ArrayList arrayList) {
        keyList = arrayList;
    }

    private void setName(String str) {
        this.name = str;
    }

    private void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Reads a child object and copies two of its string fields into title and name; both stay
     * unchanged if the child is absent.
     */
    private void loadSelection(ConfigSource configSource) {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5373);
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0xcb6);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(seed + index + codec.decode(codePoint) + seed2);
            index++;
        }
        ConfigSource node = configSource.getObject(new String(codes, 0, index));
        if (node == null) {
            return;
        }
        short seed3 = (short) (RandomSource.nextInt() ^ 0xfffff131);
        short seed4 = (short) (RandomSource.nextInt() ^ 0xffffdf31);
        int[] codes2 = new int["".length()];
        CodePointIterator reader2 = new CodePointIterator("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (seed3 + index2) + seed4);
            index2++;
        }
        setTitle(node.getString(new String(codes2, 0, index2)));
        setName(node.getString(StringDecryptor.decryptWide("", (short) (SeedGenerator.seedInt() ^ 0xffff937c), (short) (SeedGenerator.seedInt() ^ 0xffffecb8))));
    }

    /**
     * Returns the value stored at the index of the first occurrence of str in keyList. Example:
     * keyList [x, y] and valueList [1, 2] give "2" for "y". Returns null when either list is
     * unloaded or when str is not a key.
     */
    public static String lookupValue(String str) {
        if (getKeyList() == null || !getKeyList().contains(str) || valueList == null) {
            return null;
        }
        return (String) valueList.get(keyList.indexOf(str));
    }

    private void setTagValues(ArrayList arrayList) {
        tagKeys = arrayList;
    }

    /**
     * Same parallel-list lookup as lookupValue, applied to tagKeys and tagValues.
     */
    public static String lookupTag(String str) {
        if (tagKeys == null || !tagKeys.contains(str) || tagValues == null) {
            return null;
        }
        return (String) tagValues.get(tagKeys.indexOf(str));
    }

    /**
     * Each key/value pair overwrites summary and label in turn, so only the last pair in the
     * iteration order of node.keys() survives. Example: {a: 1, b: 2} iterated as a, then b, leaves
     * summary "b" and label "2".
     */
    private void loadMap(ConfigSource configSource) {
        ConfigSource node = configSource.getObject(StringDecryptor.decryptWide("", (short) (SeedGenerator2.nextInt() ^ 0xf89), (short) (SeedGenerator2.nextInt() ^ 0x5712)));
        if (node == null) {
            return;
        }
        Iterator<String> keys = node.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            String value = node.getString(next);
            setSummary(next);
            setLabel(value);
        }
    }

    private void setSummary(String str) {
        this.summary = str;
    }

    /**
     * Copies the child object's names and values into two parallel lists of equal length, then
     * publishes them as the shared lookup lists.
     */
    private void loadKeyed(ConfigSource configSource) throws WrappedException {
        ConfigSource node = configSource.getObject(StringDecryptor.decryptKeyed("", (short) (RandomSource.nextInt() ^ 0xffffbf83)));
        if (node == null) {
            return;
        }
        ConfigArray names = node.names();
        ConfigArray values = node.valuesFor(names);
        int count = node.length();
        ArrayList arrayList = new ArrayList(count);
        ArrayList arrayList2 = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arrayList.add(names.getString(i));
            arrayList2.add(values.getString(i));
        }
        setKeyList(arrayList2);
        setValueList(arrayList);
    }

    /**
     * Unlike loadFromNode, every marker is tested independently, so one node can feed several
     * loaders, in this order: sorted entries, keyed lists, items, map, selection. When
     * loadFromRoot runs over many nodes, later nodes overwrite the static lists filled by earlier
     * ones.
     */
    private void loadNode(ConfigSource configSource) {
        if (configSource == null) {
            return;
        }
        short seed = (short) (RandomSource.nextInt() ^ 0xffff95b6);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (seed + seed + index));
            index++;
        }
        if (configSource.has(new String(codes, 0, index))) {
            loadSortedEntries(configSource);
        }
        if (configSource.has(StringDecryptor.decryptCross("", (short) (RandomSource2.nextRandomInt() ^ 0x7dd4)))) {
            loadKeyed(configSource);
        }
        if (configSource.has(StringDecryptor.decryptEncoded("", (short) (SeedGenerator.seedInt() ^ 0xffffe42e)))) {
            loadItems(configSource);
            AppSession2.getInstance().storeKey(configSource.toString(), StringDecryptor.decryptIndexed("", (short) (RandomSource.nextInt() ^ 0xffff90b2)));
        }
        short seed2 = (short) (RandomSource2.nextRandomInt() ^ 0x1ee1);
        short seed3 = (short) (RandomSource2.nextRandomInt() ^ 0x75e3);
        int[] codes2 = new int["".length()];
        CodePointIterator reader2 = new CodePointIterator("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes2[index2] = codec.encode(codec.decode(codePoint) - (seed2 + index2) - seed3);
            index2++;
        }
        if (configSource.has(new String(codes2, 0, index2))) {
            loadMap(configSource);
        }
        if (configSource.has(StringDecryptor.decryptAdd("", (short) (RandomSource2.nextRandomInt() ^ 0x289b), (short) (RandomSource2.nextRandomInt() ^ 0x2a9e)))) {
            loadSelection(configSource);
        }
    }

    private static void setItems(ArrayList arrayList) {
        items = arrayList;
    }

    /**
     * Fills the tag lookup lists from a child object's names and values, in the same way loadKeyed
     * fills the key lists.
     */
    private void loadTagged(ConfigSource configSource) throws WrappedException {
        ConfigSource node = configSource.getObject(StringDecryptor.decryptExtended("", (short) (RandomSource2.nextRandomInt() ^ 0x30de)));
        ConfigArray names = node.names();
        ConfigArray values = node.valuesFor(names);
        int count = node.length();
        ArrayList arrayList = new ArrayList(count);
        ArrayList arrayList2 = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            arrayList.add(names.getString(i));
            arrayList2.add(values.getString(i));
        }
        setTagValues(arrayList2);
        setTagKeys(arrayList);
    }

    private static void setValueList(ArrayList arrayList) {
        valueList = arrayList;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private void setTagKeysList(ArrayList<SelectableItem2> arrayList) {
        entries = arrayList;
    }

    public static ArrayList getKeyList() {
        return keyList;
    }

    /**
     * Creates one CampaignRecord per child entry whose value is an object; entries that are not
     * objects are skipped, so the list can be shorter than its initial capacity of node.length().
     */
    private void loadItems(ConfigSource configSource) {
        ConfigSource node = configSource.getObject(StringDecryptor.decryptEncoded("", (short) (SeedGenerator2.nextInt() ^ 0x2a41)));
        if (node == null) {
            return;
        }
        int count = node.length();
        ArrayList arrayList = new ArrayList(count);
        Iterator<String> keys = node.keys();
        while (keys.hasNext()) {
            ConfigSource child = node.getObject(keys.next());
            if (child != null) {
                // Each record receives this loader along with its own config node.
                arrayList.add(new CampaignRecord(this, child));
            }
        }
        setItems(arrayList);
    }

    private void setTagKeys(ArrayList arrayList) {
        tagValues = arrayList;
    }

    public static ArrayList getItems() {
        return items;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSummary() {
        return this.summary;
    }

    /**
     * An instance getter for a static field: it returns whatever list the most recent
     * loadSortedEntries call stored, whichever instance made that call.
     */
    public ArrayList<SelectableItem2> getEntries() {
        return entries;
    }

    public String getLabel() {
        return this.label;
    }

    public ArrayList getTagKeys() {
        return tagKeys;
    }

    public ArrayList getTagValues() {
        return tagValues;
    }

    public String getName() {
        return this.name;
    }
}
