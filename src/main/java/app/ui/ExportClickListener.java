/*
 * Click handler that checks the external storage state before export. When the state equals a
 * string decoded at run time, it either runs a permission check or shows a picker dialog,
 * depending on AppUtils2.isTestEnvironment(). Otherwise it shows a long toast with a message
 * decoded at run time.
 */
package app.ui;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

public class ExportClickListener implements View.OnClickListener {
	public final InvoiceCustomisationActivity activity;

    public ExportClickListener(InvoiceCustomisationActivity activity) {
        this.activity = activity;

    }

	@Override
	public void onClick(View v) {
        String state = Environment.getExternalStorageState();
        // equals is called on the decoded string, so a null state simply fails the match.
        if (StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x722b)).equals(state)) {
            AppUtils2.doNothing(this.activity);
            if (AppUtils2.isTestEnvironment()) {
                InvoiceCustomisationActivity.checkPermissionsFor(this.activity);
            } else {
                InvoiceCustomisationActivity.getPickerDialog(this.activity).show();
            }
        } else {
            InvoiceCustomisationActivity context = this.activity;
            // Each toast character is its cipher key minus twice this random short and its
            // position in the text.
            short random = (short) (RandomSource.nextInt() ^ -3851);
            int length = "".length();
            int[] codePoints = new int[length];
            int index = 0;
            CharReader charReader = new CharReader("");
            // Decode the obfuscated message text
            while (charReader.hasNext()) {
                int next = charReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(next);
                codePoints[index] = type.decodeChar(type.cipherKey(next) - (random + random + index));
                index++;
            }
            // The array is sized by the encoded length, and only the first index entries are
            // turned into text.
            Toast.makeText(context, new String(codePoints, 0, index), Toast.LENGTH_LONG).show();
        }
	}
}
