/*
 * When a row in the ScannedItemsActivity list is tapped, opens ScannedItemsActivity2 and passes
 * the tapped DonationItem together with the full scanned-item list as intent extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class ListItemClickListener3 implements AdapterView.OnItemClickListener {

    public final ScannedItemsActivity activity;

    public ListItemClickListener3(ScannedItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row view must carry its RowHolder as a tag, and that holder's subtitle must carry
        // the DonationItem; a row bound without these tags fails the casts here.
        RowHolder holder = (RowHolder) view.getTag();

        final DonationItem item = (DonationItem) holder.subtitle.getTag();

        final Intent showFullItem = new Intent(this.activity, ScannedItemsActivity2.class);

        // The extra key for the single item is built at runtime by shifting each character code by
        // key, key2 and its position.
        short key = (short) (RandomSource.nextInt() ^ 0xffffcfb5);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffff8c51);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        showFullItem.putExtra(new String(codes, 0, count), item);

        // The list is fetched from the activity at click time, so it holds the items scanned up to
        // this tap.
        final ArrayList<DonationItem> items = ScannedItemsActivity.getScannedItems(this.activity);

        showFullItem.putParcelableArrayListExtra(StringDecryptor.decrypt("", (short)(SeedGenerator2.nextInt()^0x4553),(short)(SeedGenerator2.nextInt()^0xa5f)), items);

        this.activity.startActivity(showFullItem);

    }

}
