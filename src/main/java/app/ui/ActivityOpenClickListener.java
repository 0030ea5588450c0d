/*
 * Opens the VisitBranchActivity screen when a view is clicked. It passes one boolean extra, set to
 * false, and builds the extra's name at click time from a seeded key.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class ActivityOpenClickListener implements View.OnClickListener {
    public final UsageAccountActivity activity;

    public ActivityOpenClickListener(UsageAccountActivity usageAccountActivity) {
        this.activity = usageAccountActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, VisitBranchActivity.class);
        // The key is SeedGenerator's seed XOR a fixed constant, cut to a short. Each output
        // character comes from its CodeUnitType applied to the key, plus its position, plus that
        // type's cipher key.
        short key = (short) (SeedGenerator.seedInt() ^ (-619));
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
            decoded[length] = codeUnit.decodeChar(key + length + codeUnit.cipherKey(codePoint));
            length++;
        }
        intent.putExtra(new String(decoded, 0, length), false);
        this.activity.startActivity(intent);
    }
}
