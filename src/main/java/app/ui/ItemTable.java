/*
 * Indexes ApiResponseData entries in a Hashtable keyed by each entry's getDetail(), built either
 * from a ConfigArray or from an array of entries.
 */
package app.ui;

import java.util.Hashtable;

public class ItemTable {

    private Hashtable table;

    public ItemTable(ConfigArray list) {

        // A null list leaves table null, while a non-null empty list yields an empty Hashtable;
        // the array constructor leaves table null for length 0 instead.
        if (list == null) {
            return;
        }
        int size = list.size();
        table = new Hashtable(size);
        for (int i = 0; i < size; i++) {
            ApiResponseData item = new ApiResponseData(this, list.get(i));
            // Hashtable rejects null keys, so a null getDetail() throws NullPointerException, and
            // a repeated detail keeps only the last entry.
            table.put(item.getDetail(), item);
        }
    }

    public ItemTable(ApiResponseData [] moreDetails) {

        if(moreDetails == null || moreDetails.length == 0){
            return;
        }
        int size = moreDetails.length;
        table = new Hashtable(size);
        for (int i = 0; i < size; i++) {
            table.put(moreDetails[i].getDetail(), moreDetails[i]);
        }

    }

    public void setTable(Hashtable table) {
        this.table = table;
    }

    public Hashtable getTable() {
        return table;
    }
}
