/*
 * Holds one parsed response. The constructor reads the item list, link, token, type, name and tag
 * list out of a ConfigSource, in that order. Each key is produced either by StringDecryptor or by
 * an inline walk over CharTable. parseItems turns items into ResponseModel objects and addTags
 * turns tags into ItemList2 objects. The setters are private and used only during construction, so
 * afterwards the object changes only through the Vectors its getters return.
 */
package app.ui;

import java.util.Vector;

public class ResultData2 { 
    /**
     * Both Vector fields are filled in place during construction and handed out directly by the
     * getters, not copied.
     */
    private Vector<ResponseModel> items = new Vector<>();
    private String name, link, type, token;
    private Vector<ItemList2> tags = new Vector<>();
    
    public ResultData2(ConfigSource jObject) {
        // decode the items key
        short itemsSeed = (short)(RandomSource2.nextRandomInt() ^ 0x3cfa);
        short itemsOffset = (short)(RandomSource2.nextRandomInt() ^ 0x3639);
        int[] itemsChars = new int["".length()];
        CodePointIterator itemsIterator = new CodePointIterator("");
        int itemsCount = 0;
        while (itemsIterator.hasNext()) {
            int codePoint = itemsIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            // Each key character comes from the CharTable of its source code point, at that
            // point's index moved back by the seed plus position and forward by the offset.
            itemsChars[itemsCount] = table.charAt(table.indexOf(codePoint) - (itemsSeed + itemsCount) + itemsOffset);
            itemsCount++;
        }
        // A missing item array is tolerated here because parseItems skips null input.
        parseItems(jObject.getArray(new String(itemsChars, 0, itemsCount)));
        // decode the link key
        short linkSeed = (short)(SeedGenerator2.nextInt() ^ 0x15f0);
        short linkOffset = (short)(SeedGenerator2.nextInt() ^ 0x5a87);
        int[] linkChars = new int["".length()];
        CodePointIterator linkIterator = new CodePointIterator("");
        int linkCount = 0;
        while (linkIterator.hasNext()) {
            int codePoint = linkIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            linkChars[linkCount] = table.charAt(linkSeed + linkCount + table.indexOf(codePoint) - linkOffset);
            linkCount++;
        }
        setLink(jObject.getString(new String(linkChars, 0, linkCount)));
        // decode the token key
        short tokenSeed = (short)(SeedGenerator.seedInt() ^ 0xffff9515);
        int[] tokenChars = new int["".length()];
        CodePointIterator tokenIterator = new CodePointIterator("");
        int tokenCount = 0;
        while (tokenIterator.hasNext()) {
            int codePoint = tokenIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            tokenChars[tokenCount] = table.charAt(table.indexOf(codePoint) - (tokenSeed + tokenSeed + tokenSeed + tokenCount));
            tokenCount++;
        }
        setToken(jObject.getString(new String(tokenChars, 0, tokenCount)));
        setType(jObject.getString(StringDecryptor.decryptXorMix("",
        		(short)(RandomSource2.nextRandomInt() ^ 0x42c5))));
        // decode the name key
        short nameSeed = (short)(RandomSource2.nextRandomInt() ^ 0x673a);
        int[] nameChars = new int["".length()];
        CodePointIterator nameIterator = new CodePointIterator("");
        int nameCount = 0;
        while (nameIterator.hasNext()) {
            int codePoint = nameIterator.next();
            CharTable table = CharTable.forChar(codePoint);
            nameChars[nameCount] = table.charAt(table.indexOf(codePoint) - (nameSeed + nameSeed + nameCount));
            nameCount++;
        }
        setName(jObject.getString(new String(nameChars, 0, nameCount)));
        // Unlike the items array, the tags array is iterated without a null check, so it must be
        // present.
        addTags(jObject.getArray(StringDecryptor.decryptXor("",
        		(short)(SeedGenerator2.nextInt() ^ 0x7af7))));
    }

    private void addTags(ConfigArray jArray) {
        // Tags are added in array order, one ItemList2 per entry.
        for(int i = 0 ; i < jArray.size() ; i++) {
            ItemList2 tag = new ItemList2(jArray.getObject(i));
            tags.add(tag);
        }
    }


    private void setName(String name) {
        this.name = name;
    }

    private void setLink(String link) {
        this.link = link;
    }

    private void parseItems(ConfigArray jArray) {
        if(jArray != null) {
            for(int i = 0 ; i < jArray.size() ; i++) {
            	// The model is created from the entry itself. Its fields are then filled from a
            	// nested object: the first entry of a list held inside the same element.
            	ResponseModel item = new ResponseModel(jArray.getEntry(i));
                ConfigSource jObject = jArray.getObject(i);
                // decode the list key
                short listSeed = (short)(SeedGenerator2.nextInt() ^ 0x679c);
                int[] listChars = new int["".length()];
                CodePointIterator listIterator = new CodePointIterator("");
                int listCount = 0;
                while (listIterator.hasNext()) {
                    int codePoint = listIterator.next();
                    CharTable table = CharTable.forChar(codePoint);
                    listChars[listCount] = table.charAt(table.indexOf(codePoint) - (listSeed + listCount));
                    listCount++;
                }
                // Only the first element of the nested list is read; any further entries are
                // ignored.
                jObject = jObject.getList(new String(listChars, 0, listCount)).getEntry(0);
                // decode the name key
                short nameSeed = (short)(SeedGenerator.seedInt() ^ 0xffffa8d1);
                int[] nameChars = new int["".length()];
                CodePointIterator nameIterator = new CodePointIterator("");
                int nameCount = 0;
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.next();
                    CharTable table = CharTable.forChar(codePoint);
                    nameChars[nameCount] = table.charAt(nameSeed + nameSeed + nameCount + table.indexOf(codePoint));
                    nameCount++;
                }
                // Concatenating with an empty string turns a null result into the text "null", so
                // the name is set to a non-null String.
                item.setName("" + jObject.getString(new String(nameChars, 0, nameCount)));
                // decode the summary key
                short summarySeed = (short)(SeedGenerator.seedInt() ^ 0xffffa232);
                short summaryOffset = (short)(SeedGenerator.seedInt() ^ 0xffffed6c);
                int[] summaryChars = new int["".length()];
                CodePointIterator summaryIterator = new CodePointIterator("");
                int summaryCount = 0;
                while (summaryIterator.hasNext()) {
                    int codePoint = summaryIterator.next();
                    CharTable table = CharTable.forChar(codePoint);
                    summaryChars[summaryCount] = table.charAt(table.indexOf(codePoint) - (summarySeed + summaryCount) - summaryOffset);
                    summaryCount++;
                }
                item.setSummary("" + jObject.getString(new String(summaryChars, 0, summaryCount)));
                // The title is stored as text, so an integer 12 becomes "12".
                item.setTitle("" + jObject.getInt(StringDecryptor.decryptOffset("",
                		(short)(SeedGenerator.seedInt() ^ 0xffff97f1),
                		(short)(SeedGenerator.seedInt() ^ 0xffffb5a8))));
                // The enabled and visible flags are read as booleans from the same nested object.
                item.setEnabled(jObject.getBoolean(StringDecryptor.decryptMask("",
                		(short)(RandomSource2.nextRandomInt() ^ 0x5a03),
                		(short)(RandomSource2.nextRandomInt() ^ 0x123b))));
                // decode the visibility key
                short visibleSeed = (short)(SeedGenerator2.nextInt() ^ 0x4ff9);
                short visibleOffset = (short)(SeedGenerator2.nextInt() ^ 0x5e69);
                int[] visibleChars = new int["".length()];
                CodePointIterator visibleIterator = new CodePointIterator("");
                int visibleCount = 0;
                while (visibleIterator.hasNext()) {
                    int codePoint = visibleIterator.next();
                    CharTable table = CharTable.forChar(codePoint);
                    visibleChars[visibleCount] = table.charAt(visibleSeed + visibleCount + table.indexOf(codePoint) - visibleOffset);
                    visibleCount++;
                }
                item.setVisible(jObject.getBoolean(new String(visibleChars, 0, visibleCount)));
                // Items keep the order of the source array.
                items.add(item);
            }
        }
    }

    private void setToken(String token) {
        this.token = token;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the live Vector, so a caller's changes are seen by every other holder of this
     * object.
     */
    public Vector<ResponseModel> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public Vector<ItemList2> getTags() {
        return tags;
    }

    public String getToken() {
        return token;
    }

    public String getLink() {
        return link;
    }
}
