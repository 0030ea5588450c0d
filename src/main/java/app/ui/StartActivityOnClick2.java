/*
 * A click opens LinkIdAddActivity with an int extra of 10, then finishes the select activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class StartActivityOnClick2 implements View.OnClickListener{
    public final LinkIdSelectActivity activity;
    public StartActivityOnClick2(LinkIdSelectActivity linkIdSelectActivity) {
        this.activity = linkIdSelectActivity;
    }
    @Override
    public void onClick(View view) {
        Intent i = new Intent(LinkIdSelectActivity.contextOf(this.activity), LinkIdAddActivity.class);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffcc0b);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTable table = CharTable.of(codePoint);
            codePoints[length] = table.fromIndex(table.toIndex(codePoint) - (key + key + key + length));
            length++;
        }
        // The extra is stored under a key built just above, with the fixed value 10.
        i.putExtra(new String(codePoints, 0, length), 10);
        this.activity.startActivity(i);
        // Finishing after the start removes the select screen from the back stack, so Back does
        // not return to it.
        this.activity.finish();
    }
}
