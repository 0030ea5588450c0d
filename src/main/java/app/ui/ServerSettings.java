package app.ui;

import java.util.ArrayList;

/**
 * Reads one settings record from a ConfigSource in its constructor. It takes strings for id, link,
 * name, author, icon and thumb, booleans for selected and enabled, a list of SessionInfo built
 * from an array of objects, and a plain list of array items. Each lookup key is produced at run
 * time, either by a StringDecryptor call or by an inline loop that shifts each code point by a key
 * and its index. Fields are set only in the constructor, and getters hand out the stored lists
 * themselves, not copies.
 */
public class ServerSettings {
    private String name;
    private String id;
    private String icon;
    private boolean selected;
    private String link;
    private String thumb;
    /**
     * Holds whatever getItem returns for each array entry; after construction it is never null,
     * only empty when the array is missing.
     */
    private ArrayList items;
    /**
     * Holds one SessionInfo per array entry; it is empty when the array is missing.
     */
    private ArrayList tags;
    private boolean enabled;
    private String author;

    public ServerSettings(ConfigSource params) {

        // The id key comes from decryptXorMix, and the fetched value is stored as is, with no null
        // check.
        setId(params.getString(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffb490))));

        // Generated key cut to 16 bits, used to derive the link lookup key.
        short linkKey = (short) (RandomSource2.nextRandomInt() ^ 0xbe9);
        int[] linkCodes = new int["".length()];
        CodePointReader linkReader = new CodePointReader("");
        int linkLength = 0;
        while (linkReader.hasNext()) {
            int c = linkReader.next();
            CharCodec codec = CharCodec.of(c);
            // Subtracts twice the key plus the index: with key 4, index 2 and code 50, the result
            // is fromCode(50 - 10) = fromCode(40).
            linkCodes[linkLength] = codec.fromCode(codec.toCode(c) - (linkKey + linkKey + linkLength));
            linkLength++;
        }
        setLink(params.getString(new String(linkCodes, 0, linkLength)));

        setName(params.getString(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x3264))));

        short authorKey = (short) (SeedGenerator2.nextInt() ^ 0x3888);
        int[] authorCodes = new int["".length()];
        CodePointReader authorReader = new CodePointReader("");
        int authorLength = 0;
        while (authorReader.hasNext()) {
            int c = authorReader.next();
            CharCodec codec = CharCodec.of(c);
            // Subtracts key plus index, so the first code point moves by the key alone.
            authorCodes[authorLength] = codec.fromCode(codec.toCode(c) - (authorKey + authorLength));
            authorLength++;
        }
        setAuthor(params.getString(new String(authorCodes, 0, authorLength)));

        setIcon(params.getString(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xfffff349))));

        short selectedKey = (short) (SeedGenerator2.nextInt() ^ 0x4923);
        short selectedShift = (short) (SeedGenerator2.nextInt() ^ 0x27d2);
        int[] selectedCodes = new int["".length()];
        CodePointReader selectedReader = new CodePointReader("");
        int selectedLength = 0;
        while (selectedReader.hasNext()) {
            int c = selectedReader.next();
            CharCodec codec = CharCodec.of(c);
            // Subtracts key plus index and then the extra shift.
            selectedCodes[selectedLength] = codec.fromCode(codec.toCode(c) - (selectedKey + selectedLength) - selectedShift);
            selectedLength++;
        }
        setSelected(params.getBoolean(new String(selectedCodes, 0, selectedLength)));

        setThumb(params.getString(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffff931b), (short) (SeedGenerator.seedInt() ^ 0xffffbee5))));
        setEnabled(params.getBoolean(StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffb12c), (short) (SeedGenerator.seedInt() ^ 0xffffde29))));
        // The tag array goes through readHyList, which wraps each element as a SessionInfo.
        setTags(readHyList(params.getArray(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffccbd), (short) (SeedGenerator.seedInt() ^ 0xffffb4c6)))));

        short itemsKey = (short) (RandomSource2.nextRandomInt() ^ 0x14bd);
        int[] itemsCodes = new int["".length()];
        CodePointReader itemsReader = new CodePointReader("");
        int itemsLength = 0;
        while (itemsReader.hasNext()) {
            int c = itemsReader.next();
            CharCodec codec = CharCodec.of(c);
            // Subtracts three times the key plus the index.
            itemsCodes[itemsLength] = codec.fromCode(codec.toCode(c) - (itemsKey + itemsKey + itemsKey + itemsLength));
            itemsLength++;
        }
        setItems(readList(params.getArray(new String(itemsCodes, 0, itemsLength))));
    }

    private void setThumb(String thumb) {
        this.thumb = thumb;
    }

    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    private void setLink(String link) {
        this.link = link;
    }

    /**
     * Copies each element through getItem into a list presized to the array size. A null array
     * gives an empty list, so items is never null.
     */
    private ArrayList readList(ConfigArray jsonArray) {

        if (jsonArray == null)
            return new ArrayList(0);

        int size = jsonArray.size();
        ArrayList args = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            args.add(jsonArray.getItem(i));
        }

        return args;
    }

    private void setTags(ArrayList list) {
        this.tags = list;
    }

    /**
     * Same null handling as readList, but reads each element with getObject and wraps it in a new
     * SessionInfo.
     */
    private ArrayList readHyList(ConfigArray jsonList) {
        if (jsonList == null)
            return new ArrayList(0);

        int size = jsonList.size();
        ArrayList list = new ArrayList(size);

        for (int i = 0; i < size; i++) {
            list.add(new SessionInfo(jsonList.getObject(i)));
        }

        return list;
    }

    private void setId(String id) {
        this.id = id;
    }

    private void setIcon(String icon) {
        this.icon = icon;
    }

    private void setItems(ArrayList items) {
        this.items = items;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return author;
    }

    public ArrayList getTags() {
        return tags;
    }

    public String getLink() {
        return link;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getIcon() {
        return icon;
    }

    public String getThumb() {
        return thumb;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public ArrayList getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    // The business review screen receives the name and the id under these names.
    public String getPrimaryDetail() {
        return getName();
    }

    /**
     * Returns the id, the counterpart of getPrimaryDetail.
     */
    public String getSecondaryDetail() {
        return getId();
    }
}
