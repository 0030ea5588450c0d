/*
 * Replaces a configurable text field's accessibility text with one string joining its label, hint,
 * error and, when shown, its value.
 */
package app.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public class QrAccessibilityDelegate extends View.AccessibilityDelegate {
  public final ConfigurableTextField field;

  public QrAccessibilityDelegate(final ConfigurableTextField field) {
    super();
    this.field = field;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    // Clears the class name that the default initialisation set on the node.
    info.setClassName(null);

    final String errorTalkback = field.getContext().getString(ResourceIds10.errorTalkback);
    final String errorText = ConfigurableTextField.getErrorView(field).getText().toString();
    final String fieldText = ConfigurableTextField.getFieldEditor(field).getText().toString();
    StringBuilder textBuilder = new StringBuilder();
    textBuilder.append(ConfigurableTextField.getLabelText(field));
    final String separator = StringCipher.decodeWithSalt("", (short) (KeyRoot.get() ^ 0x5506));
    textBuilder.append(separator);
    textBuilder.append(ConfigurableTextField.getHint(field));
    textBuilder.append(separator);
    textBuilder.append(errorText);

    // The talkback suffix follows the error text only when an error exists; an empty error still
    // leaves its separator in place.
    if (!errorText.isEmpty()) {
      textBuilder.append(errorTalkback);
    }

    // The entered text is included only while the field view is visible; a hidden field adds
    // neither separator nor text.
    if (ConfigurableTextField.getFieldView(field).getVisibility() == View.VISIBLE) {
      textBuilder.append(separator);
      textBuilder.append(fieldText);
    }

    info.setText(textBuilder.toString());
  }
}
