/*
 * Builds a list of PaymentDetails3 from an array in a ConfigSource, with the array's key computed
 * at run time from a seed-derived short.
 */
package app.ui;

import java.util.ArrayList;

public class ItemList {
    private ArrayList<PaymentDetails3> items = new ArrayList<>();

    public ItemList(ConfigSource jsonObject) {
        short key = (short) (RandomSeed.nextRandomInt() ^ 0x7d4d);
        // decode the embedded string
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is shifted up by three times the key plus its index.
            codes[count] = codec.fromCode(key + key + key + count + codec.toCode(codePoint));
            count++;
        }
        // If the array is missing, parseItems returns null, which replaces the empty list the
        // field starts with, so getItems can return null.
        setItems(this.parseItems(jsonObject.getArray(new String(codes, 0, count))));
    }

    private ArrayList<PaymentDetails3> parseItems(ConfigArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        ArrayList<PaymentDetails3> items = new ArrayList<>();
        // Makes one PaymentDetails3 per element, kept in array order.
        for (int i=0; i < jsonArray.length(); i++) {
            ConfigSource jsonObject = jsonArray.getObject(i);
            items.add(new PaymentDetails3(jsonObject));
        }
        return items;
    }

    private void setItems(ArrayList<PaymentDetails3> items) {
        this.items = items;
    }

    public ArrayList<PaymentDetails3> getItems() {
        return items;
    }
}
