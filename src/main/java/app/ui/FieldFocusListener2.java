/*
 * Focus listener for the code input fields of the international recipient form. When a field gains
 * focus, it becomes the current field. The owner's validity flag is reset, and the field's tag,
 * its edit text, its message views, footer icon and required flag are stored on the owner through
 * static setters. When a field loses focus, the owner's input validation runs instead.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class FieldFocusListener2 implements View.OnFocusChangeListener
{
    public final CodeInputView owner;
    
    public FieldFocusListener2(final CodeInputView owner) {
        this.owner = owner;
    }
    
    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            IntlRecipientDetailsActivity.setValidInput(this.owner, true);
            IntlRecipientDetailsActivity.setCurrentFieldKey(this.owner, (String)view.getTag());
            // Every child view is found under the field list container's focused child, so the
            // focused view must sit inside that container. Otherwise getFocusedChild returns null.
            IntlRecipientDetailsActivity.setCurrentFieldEdit(this.owner, (EditText)IntlRecipientDetailsActivity.getFieldListContainer(this.owner).getFocusedChild().findViewById(R.id.editTextCode));
            IntlRecipientDetailsActivity.setCurrentInvalidText(this.owner, (TextView)IntlRecipientDetailsActivity.getFieldListContainer(this.owner).getFocusedChild().findViewById(R.id.tvInvalidMsg));
            IntlRecipientDetailsActivity.setMandatoryErrorText(this.owner, (TextView)IntlRecipientDetailsActivity.getFieldListContainer(this.owner).getFocusedChild().findViewById(R.id.tvMandatoryMsg));
            IntlRecipientDetailsActivity.setIbanNotCoveredText(this.owner, (TextView)IntlRecipientDetailsActivity.getFieldListContainer(this.owner).getFocusedChild().findViewById(R.id.tvIbanNotCoveredMsg));
            IntlRecipientDetailsActivity.setCodeFooterIcon(this.owner, (ImageView)IntlRecipientDetailsActivity.getFieldListContainer(this.owner).getFocusedChild().findViewById(R.id.ivFooter));
            // The required flag is read from the owner's map using the tag just stored as the
            // current key. The cast expects a Boolean stored under that key.
            IntlRecipientDetailsActivity.setFieldRequired(this.owner, (Boolean)IntlRecipientDetailsActivity.getFieldRequiredFlags(this.owner).get(IntlRecipientDetailsActivity.getCurrentFieldKey(this.owner)));
            final EditText currentFieldEdit = IntlRecipientDetailsActivity.getCurrentFieldEdit(this.owner);
            final String trim = IntlRecipientDetailsActivity.getCurrentFieldEdit(this.owner).getText().toString().trim();
            final short shift = (short)(SeedGenerator.seedInt() ^ 0xFFFF928A);
            final short offset = (short)(SeedGenerator.seedInt() ^ 0xFFFFAC2E);
            final int[] decoded = new int["".length()];
            final CharReader reader = new CharReader("");
            int index = 0;
            while (reader.hasNext()) {
                final int codePoint = reader.nextChar();
                final CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                decoded[index] = codeUnit.decodeChar(shift + index + codeUnit.cipherKey(codePoint) - offset);
                ++index;
            }
            // replaceAll treats the decoded string as a regular expression. The trimmed text with
            // all matches removed is written back into the field before the cursor is made
            // visible.
            currentFieldEdit.setText(trim.replaceAll(new String(decoded, 0, index), ""));
            IntlRecipientDetailsActivity.getCurrentFieldEdit(this.owner).setCursorVisible(true);
            return;
        }
        IntlRecipientDetailsActivity.runInputValidation(this.owner);
    }
}
