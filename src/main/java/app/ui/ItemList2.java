package app.ui;

import java.util.ArrayList;

/**
 * Reads a name and a list of strings from a ConfigSource. Each lookup key is built at run time by
 * shifting the code points of a literal with a generated key, then used for getString or getArray.
 */
public class ItemList2 {
    private String name;
    private ArrayList<String> items;

    public ItemList2(ConfigSource params) {

        // Two generated values cut to 16 bits: each code point moves by the key plus its index,
        // minus the shift.
        short nameKey = (short) (SeedGenerator2.nextInt() ^ 0x39bf);
        short nameShift = (short) (SeedGenerator2.nextInt() ^ 0x4926);
        // The array is sized by char count, which is never below the code point count, so
        // nameLength stays in bounds.
        int[] nameCodes = new int["".length()];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int c = nameReader.next();
            CharCodec codec = CharCodec.of(c);
            nameCodes[nameLength] = codec.fromCode(nameKey + nameLength + codec.toCode(c) - nameShift);
            nameLength++;
        }
        setName(params.getString(new String(nameCodes, 0, nameLength)));

        short itemsKey = (short) (SeedGenerator2.nextInt() ^ 0x90b);
        int[] itemsCodes = new int["".length()];
        CodePointReader itemsReader = new CodePointReader("");
        int itemsLength = 0;
        while (itemsReader.hasNext()) {
            int c = itemsReader.next();
            CharCodec codec = CharCodec.of(c);
            // Subtracts three times the key plus the index: with key 1, index 2 and code 30, the
            // result is fromCode(30 - 5) = fromCode(25).
            itemsCodes[itemsLength] = codec.fromCode(codec.toCode(c) - (itemsKey + itemsKey + itemsKey + itemsLength));
            itemsLength++;
        }
        setItems(params.getArray(new String(itemsCodes, 0, itemsLength)));
    }

    private void setName(String name) {
        this.name = name;
    }

    /**
     * A null array leaves items null rather than empty, so callers of getItems must handle null.
     * Each element is stored through toString.
     */
    private void setItems(ConfigArray array) {
        if (array != null) {
            this.items = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                items.add(array.getValue(i).toString());
            }
        }
    }

    public ArrayList<String> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }
}
