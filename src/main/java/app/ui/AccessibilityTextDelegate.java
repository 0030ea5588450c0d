/*
 * Builds the accessibility text for a LabeledInputLayout's editor from the layout's current state.
 * It joins the hint, an optional suffix, the entered text with its label, the helper text while it
 * is visible and, when a maximum length is set, a length label and the remaining count. A string
 * built at run time goes between parts.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import com.cyterex.apps.pingit.R;

public class AccessibilityTextDelegate extends View.AccessibilityDelegate {
    public final LabeledInputLayout owner;

    public AccessibilityTextDelegate(LabeledInputLayout owner) {
        this.owner = owner;
    }

    @Override // android.view.View.AccessibilityDelegate
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Read on every call, so both the spoken text and the emptiness checks below follow the
        // editor's current contents.
        String inputText = owner.editor.getText().toString();
        int textItemAndroid = inputText.length();
        String hintText = owner.helperView.getText().toString();
        StringBuilder sb = new StringBuilder();
        sb.append(owner.getHint());
        // Builds the separator by passing each code point of a literal through CharCoder with this
        // key and its index; codes is sized to the literal's length, so the index never overruns
        // it.
        short key = (short) (SeedGenerator2.nextInt() ^ 0x68e1);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            CharCoder coder = CharCoder.of(c);
            codes[length] = coder.encode(key + key + length + coder.decode(c));
            length++;
        }
        String separator = new String(codes, 0, length);
        sb.append(separator);
        // The suffix and its trailing separator are added only when the layout has a non-null
        // suffix.
        if (LabeledInputLayout.getSuffix(owner) != null) {
            sb.append(LabeledInputLayout.getSuffix(owner));
            sb.append(separator);
        }
        if (textItemAndroid > 0) {
            sb.append(owner.getContext().getString(R.string.idp));
            sb.append(separator);
            sb.append(inputText);
        }
        if (owner.helperView.getVisibility() == View.VISIBLE) {
            sb.append(separator);
            sb.append(hintText);
        }
        // The remaining count needs both a positive maximum length and non-empty input.
        if (LabeledInputLayout.getMaxLength(owner) > 0) {
            sb.append(separator);
            sb.append(LabeledInputLayout.getMaxLengthLabel(owner));
            if (textItemAndroid > 0) {
                sb.append(separator);
                sb.append(LabeledInputLayout.remainingTextOf(owner, textItemAndroid));
            }
        }
        // Replaces any text the base class set.
        info.setText(sb.toString());
    }
}
