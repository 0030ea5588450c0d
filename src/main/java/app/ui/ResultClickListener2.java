/*
 * On click, opens CountrySelectActivity from the address entry screen and waits for its result
 * under request code 85. It also passes 85 as an intent extra under a key built at click time.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class ResultClickListener2 implements View.OnClickListener {
    public final AddressEntryActivity activity;

    public ResultClickListener2(AddressEntryActivity addressEntryActivity) {
        this.activity = addressEntryActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(AddressEntryActivity.getActivityContext(this.activity), CountrySelectActivity.class);
        // Both seeds and the running index combine with each unit's cipherKey to form the code
        // points of the extra's key.
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 0x74e2);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 0x2ec5);
        int[] iArr = new int["".length()];
        CharReader xorReader = new CharReader("");
        int i = 0;
        while (xorReader.hasNext()) {
            int nextChar = xorReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar((forCodePoint.cipherKey(nextChar) - (nextInt + i)) + nextInt2);
            i++;
        }
        intent.putExtra(new String(iArr, 0, i), 85);
        // Android hands request code 85 back to this activity's onActivityResult, and 85 is also
        // the value carried by the extra.
        this.activity.startActivityForResult(intent, 85);
    }
}
