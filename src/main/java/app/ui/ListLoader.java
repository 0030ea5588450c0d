/*
 * Connects ServiceClient calls to a ListCallback2. completeTransfer sends a flagged request with a
 * decoded name. It then reads a decoded array from the config, wraps each element in an Item and
 * passes the list to onItems. requestTransfer runs a plain request and forwards its result to
 * onDetail together with the method string.
 */
package app.ui;

import java.util.ArrayList;

public class ListLoader implements TransferCallback2 {

    public final ServiceClient store;
    public final ListCallback2 listener;

    public ListLoader(ServiceClient store, ListCallback2 listener) {
        this.store = store;
        this.listener = listener;
    }

    @Override
    public void completeTransfer(String name, boolean flag, ConfigSource config) {
        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1296);
        int[] codes = new int["".length()];
        CodePointIterator reader = new CodePointIterator("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // Each code point's table index is shifted down by the key plus its position.
            codes[count] = table.fromIndex(table.toIndex(codePoint) - (key + count));
            count++;
        }
        // The request is sent before the array is read from the config, and its return value is
        // not kept.
        ServiceClient.requestWithFlag(store, new String(codes, 0, count), flag, (short) 0, config);
        ArrayList<Item> items = new ArrayList<>();

        short arrayKey = (short) (SeedGenerator.seedInt() ^ 0xffffde4b);
        int[] arrayCodes = new int["".length()];
        CodePointIterator arrayReader = new CodePointIterator("");
        int arrayCount = 0;
        while (arrayReader.hasNext()) {
            int codePoint = arrayReader.nextCodePoint();
            CharTable table = CharTable.forChar(codePoint);
            // The array name adds twice the key plus the position to each table index.
            arrayCodes[arrayCount] = table.fromIndex(arrayKey + arrayKey + arrayCount + table.toIndex(codePoint));
            arrayCount++;
        }
        DataArray itemsArray = config.getArray(new String(arrayCodes, 0, arrayCount));
        // A missing array gives an empty list, so onItems is still called.
        if (itemsArray != null) for (int i = 0; i < itemsArray.length(); i++) {

            Item dto = new Item(itemsArray.get(i));
            items.add(dto);
        }
        listener.onItems(items);
    }

    @Override
    public void requestTransfer(String url, ConfigSource config, String method, String payload) {

        ResultWrapper item = ServiceClient.request(store, url, method, config, payload);
        // The method argument is passed back next to the result.
        listener.onDetail(method, item);
    }

}
