/*
 * Handles a dialog button press for the activity. It reads one entry from the activity's
 * selected-values map under a key built from shifted code points. If that entry equals, ignoring
 * case, the string from StringDecryptor.decryptMix, it writes a second built string under the same
 * key into the activity's updated-values map. The dialog is dismissed on both paths.
 */
package app.ui;

import android.content.DialogInterface;

import java.util.HashMap;

public class ConfirmClickListener13 implements DialogInterface.OnClickListener {

    public final LinkIdSelectActivity2 activity;

    public ConfirmClickListener13(LinkIdSelectActivity2 activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        HashMap values = LinkIdSelectActivity2.getSelectedValues(this.activity);
        // Each output character is shifted by key plus its position minus key2, so the key string
        // depends on both random-source values and on the index.
        short key = (short) (RandomSource2.nextRandomInt() ^ 9422);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 1174);
        int[] terms = new int["".length()];
        CharReader reader = new CharReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            terms[index] = type.decodeChar(key + index + type.cipherKey(codePoint) - key2);
            index++;
        }
        String valueKey = new String(terms, 0, index);
        // A key that is absent gives null, and equalsIgnoreCase returns false for a null argument,
        // so no update happens then.
        String value = (String) values.get(valueKey);
        if (StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 13243)).equalsIgnoreCase(value)) {
            HashMap updatedValues = LinkIdSelectActivity2.getUpdatedValues(this.activity);
            short newKey = (short) (RandomSource.nextInt() ^ (-17426));
            int[] newTerms = new int["".length()];
            CharReader newReader = new CharReader("");
            int newIndex = 0;
            while (newReader.hasNext()) {
                int codePoint = newReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                newTerms[newIndex] = type.decodeChar(newKey + newKey + newKey + newIndex + type.cipherKey(codePoint));
                newIndex++;
            }
            // Replaces any value already stored under valueKey in the updated map.
            updatedValues.put(valueKey, new String(newTerms, 0, newIndex));
        }
        dialog.dismiss();
    }
}
