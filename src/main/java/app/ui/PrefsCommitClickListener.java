/*
 * Click handler for the restricted-user screen: it runs the activity's onContinue, stores one
 * string value in a private SharedPreferences file, commits it, starts the intent picked by
 * AppUtils2.chooseIntent and finishes the activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

public class PrefsCommitClickListener
implements View.OnClickListener {
    public final RestrictedUserActivity activity;

    public PrefsCommitClickListener(RestrictedUserActivity restrictedUserActivity) {
        this.activity = restrictedUserActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onContinue();
        RestrictedUserActivity restrictedUserActivity = this.activity;
        // The name is built from a string literal, with each code point shifted by its index and
        // by two shorts derived from SeedGenerator values; any change to these constants changes
        // the file and key that are written.
        short s = (short)(SeedGenerator.seedInt() ^ 0xFFFFCE43);
        short s2 = (short)(SeedGenerator.seedInt() ^ 0xFFFFB423);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            codes[count] = unit.decodeChar(unit.codeOf(codePoint) - (s + count) - s2);
            ++count;
        }
        // the decoded name is used both as the preferences file and as the key
        String prefsName = new String(codes, 0, count);
        // MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences.Editor e = restrictedUserActivity.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        short s3 = (short)(SeedGenerator.seedInt() ^ 0xFFFF876D);
        short s4 = (short)(SeedGenerator.seedInt() ^ 0xFFFFFAA5);
        int[] valueCodes = new int["!".length()];
        CharReader valueReader = new CharReader("!");
        int valueCount = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.nextChar();
            CodeUnitType unit = CodeUnitType.forCodePoint(codePoint);
            // The stored value is built the same way, but from a different literal and with the
            // offsets added instead of subtracted.
            valueCodes[valueCount] = unit.decodeChar(s3 + valueCount + unit.codeOf(codePoint) + s4);
            ++valueCount;
        }
        e.putString(prefsName, new String(valueCodes, 0, valueCount));
        // commit writes synchronously, so the value is saved before the next screen starts.
        e.commit();
        Intent intent = AppUtils2.chooseIntent(this.activity);
        this.activity.startActivity(intent);
        // Finishing removes this screen from the back stack, so Back does not return to it.
        this.activity.finish();
    }
}
