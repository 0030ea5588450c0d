/*
 * Builds the spoken text for an amount input field. The delegate is attached to the field and
 * replaces the node text with one string that joins the title, tag, entered amount, label and
 * character counter. Each part is read from the host view whenever the accessibility framework
 * initializes the node, so the announcement follows the field's current state.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityHelper2 extends View.AccessibilityDelegate {

    public final AmountInputView host;

    public AccessibilityHelper2(AmountInputView inputView) {
        this.host = inputView;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        String charSequence = this.host.input.getText().toString();
        int length = charSequence.length();
        String charSequence2 = this.host.labelView.getText().toString();
        StringBuilder sb = new StringBuilder();
        if (this.host.getTitleView() != null) {
            sb.append(this.host.getTitleView().getText().toString());
        }

        // decode the separator one code point at a time
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffd3be);
        int[] codes = new int[":-".length()];
        CodePointCursor cursor = new CodePointCursor(":-");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharMapper charMapper = CharMapper.of(ch);
            codes[count] = charMapper.fromIndex(key + count + charMapper.toIndex(ch));
            count++;
        }
        String separator = new String(codes, 0, count);
        sb.append(separator);
        // The tag is added only when set, and a separator follows it so the next part starts after
        // a break.
        if (AmountInputView.getTag(this.host) != null) {
            sb.append(AmountInputView.getTag(this.host));
            sb.append(separator);
        }
        // length is the entered text length; with empty input neither the prefix resource string
        // nor the amount is spoken.
        if (length > 0) {
            sb.append(this.host.getContext().getString(ResourceIds10.idp));
            sb.append(separator);
            sb.append(charSequence);
        }
        if (this.host.labelView.getVisibility() == View.VISIBLE) {
            sb.append(separator);
            sb.append(charSequence2);
        }
        // The counter is spoken only when a maximum length is set, and the remaining-count part
        // also needs non-empty input.
        if (AmountInputView.getMaxLength(this.host) > 0) {
            sb.append(separator);
            sb.append(AmountInputView.getCounterTextOf(this.host));
            if (length > 0) {
                sb.append(separator);
                sb.append(AmountInputView.getRemainingText(this.host, length));
            }
        }
        // This overwrites whatever text the superclass call put on the node.
        accessibilityNodeInfo.setText(sb.toString());
    }
}
