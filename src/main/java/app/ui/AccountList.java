package app.ui;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountList implements Serializable {
     /** An array of account items */
    private ArrayList items;

    /**
     * Constructor.
     *
     * @param json the account list JSON object.
     */
    public AccountList(final ConfigSource json)
    {
        // decode the key of the items array
        short seed = (short) (SeedGenerator2.nextInt() ^ 0x6856);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x1FAF);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext())
        {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[count] = codec.encode(codec.decode(codePoint) - (seed + count) - offset);
            count++;
        }
        parseItems(json.getArray(new String(codePoints, 0, count)));
    }

    /**
     * Parses the list of items.
     *
     * @param json the items array
     */
    private void parseItems(final ConfigArray json)
    {
        if (json == null)
        {
            items = new ArrayList(0);
        }
        else
        {
            final int size = json.length();
            items = new ArrayList<AccountDetail>(size);

            for (int index = 0; index < size; index++)
            {
                items.add(new AccountDetail(json.getObject(index)));
            }
        }
    }

    /**
     * Gets the list of items.
     *
     * @return the list of items
     */
    public ArrayList<AccountDetail> getItems() {
        return items;
    }

    /**
     * Sets the items list.
     *
     * @param items the items list
     */
    public void setItems(ArrayList<AccountDetail> items) {
        this.items = items;
    }

    /** Same list as getItems; the screens read it under these names too. */
    public ArrayList<AccountDetail> getAccounts() {
        return getItems();
    }

    public ArrayList<AccountDetail> getDetails() {
        return getItems();
    }

    public ArrayList<AccountDetail> getAccountDetails() {
        return getItems();
    }

    public ArrayList<AccountDetail> DEL() {
        return getItems();
    }

    public ArrayList<AccountDetail> getCards() {
        return getItems();
    }
}
