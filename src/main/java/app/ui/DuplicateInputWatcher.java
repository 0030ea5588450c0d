/*
 * Validates a CreateLineItemActivity's quantity field after each edit. An empty field gets a hint.
 * Otherwise the text is checked for a separator sequence. A tail that is too long or holds a
 * second separator shows a toast and deletes the last typed character. Valid text makes the
 * activity reread its inputs.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

public class DuplicateInputWatcher implements TextWatcher {

    public final CreateLineItemActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public DuplicateInputWatcher(CreateLineItemActivity createLineItemActivity) {
        this.activity = createLineItemActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the activity's quantity field rather than the editable, so this watcher belongs on
        // that same field; the deletion below relies on this.
        String text = CreateLineItemActivity.getQuantityInput(this.activity).getText().toString();
        int length = text.length();
        if (text.equalsIgnoreCase("") || length == 0) {
            CreateLineItemActivity.getQuantityInput(this.activity).setHint(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffec8a)));
            return;
        }
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffa011);
        int[] codes = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            codes[count] = type.decodeChar(type.cipherKey(codePoint) - (key + key + key + count));
            count++;
        }
        String separator = new String(codes, 0, count);
        int indexOf = text.indexOf(separator);
        if (indexOf >= 0) {
            // The tail starts at the separator itself, so at most two characters may follow it.
            // For example, a separator at index 2 of a six-character text leaves a four-character
            // tail, which is rejected.
            String substring = text.substring(indexOf);
            if (substring.length() <= 3 && !substring.substring(1).contains(separator)) {
                CreateLineItemActivity.triggerReadInputs(this.activity);
            } else {
                // Cancelling the previous toast keeps repeated rejections from stacking several
                // toasts.
                if (CreateLineItemActivity.getToast(this.activity) != null) {
                    CreateLineItemActivity.getToast(this.activity).cancel();
                }
                CreateLineItemActivity createLineItemActivity = this.activity;
                short toastKey = (short) (RandomSource.nextInt() ^ 0xffff8d10);
                int[] toastCodes = new int["".length()];
                CharReader toastReader = new CharReader("");
                int toastCount = 0;
                while (toastReader.hasNext()) {
                    int codePoint = toastReader.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    toastCodes[toastCount] = type.decodeChar(toastKey + toastKey + toastKey + toastCount + type.cipherKey(codePoint));
                    toastCount++;
                }
                CreateLineItemActivity.setToast(createLineItemActivity, Toast.makeText(createLineItemActivity, new String(toastCodes, 0, toastCount), Toast.LENGTH_SHORT));
                CreateLineItemActivity.getToast(this.activity).show();
                // Deleting from the editable fires afterTextChanged again, which rechecks the
                // shortened text.
                editable.delete(length - 1, length);
            }
        } else {
            CreateLineItemActivity.triggerReadInputs(this.activity);
        }
    }
}
