/*
 * On focus gain, records the focused row's key from the view's tag and caches that row's edit
 * text, message views and footer icon in the owning CodeInputView. It then loads the row's pattern
 * and required flag from maps keyed by that tag, and shows or hides the invalid message and sets
 * the footer colour for each of three cases: the trimmed text is empty, it matches the pattern, or
 * it does not. On focus loss it uses the views cached at the last gain to show the mandatory or
 * invalid message. Those cached views still point to the last field that gained focus.
 */
package app.ui;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

/**
 * The {@link android.view.View.OnFocusChangeListener} for the code input fields.
 */
public class TextFieldFocusListener implements View.OnFocusChangeListener {

	/**
	 * The constant which stores the parent instance reference
	 */
	public final CodeInputView owner;

	/**
	 * This constructor is used to consume the parent instance using constructor injection.
	 * @param owner the parent view
	 */
	public TextFieldFocusListener(final CodeInputView owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// The tag must be a String, or the cast throws ClassCastException; it becomes the key
			// for both map lookups below.
			CodeInputView.setCurrentFieldKey(owner,(String) v.getTag());
			// getFocusedChild returns the direct child row that holds focus, and the row's
			// subviews are then found by id inside it.
			CodeInputView.setCurrentFieldEdit(owner,(EditText) CodeInputView.getFieldListContainer(owner).getFocusedChild()
					.findViewById(R.id.editTextCode));
			CodeInputView.setCurrentInvalidText(owner,(TextView) CodeInputView.getFieldListContainer(owner).getFocusedChild()
					.findViewById(R.id.tvInvalidMsg));
			CodeInputView.setMandatoryErrorText(owner,(TextView) CodeInputView.getFieldListContainer(owner).getFocusedChild()
					.findViewById(R.id.tvMandatoryMsg));
			CodeInputView.setCodeFooterIcon(owner,(ImageView) CodeInputView.getFieldListContainer(owner).getFocusedChild()
					.findViewById(R.id.ivFooter));
			CodeInputView.setFieldPattern(owner,(String) CodeInputView.getDefaultValues(owner).get(CodeInputView.getCurrentFieldKey(owner)));
			// Map.get returns null when the key has no entry, so this flag can be null.
			CodeInputView.setFieldRequired(owner,(Boolean) CodeInputView.getFieldRequiredFlags(owner).get(CodeInputView.getCurrentFieldKey(owner)));
			CodeInputView.getCurrentFieldEdit(owner).setCursorVisible(true);
			// Hides any mandatory-field error left from an earlier focus loss as soon as the user
			// returns to the field.
			CodeInputView.getMandatoryErrorText(owner).setVisibility(View.GONE);
			CodeInputView.setCurrentInputValue(owner,CodeInputView.getCurrentFieldEdit(owner).getText().toString()
					.trim());
			// The input type switches to numeric only when the pattern is non-blank and contains
			// neither of the two substrings decoded below.
			if (!AppUtils2.isBlank(CodeInputView.getFieldPattern(owner))) {
				String pattern = CodeInputView.getFieldPattern(owner);
				short key = (short) (RandomSource.nextInt() ^ 0xffffa64d);
				int[] codes = new int["".length()];
				CodePointReader reader = new CodePointReader("");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharMapper mapper = CharMapper.of(codePoint);
					codes[count] = mapper.fromIndex(mapper.toIndex(codePoint) - (key + key + key + count));
					count++;
				}
				if (!pattern.contains(new String(codes, 0, count))) {
					String samePattern = CodeInputView.getFieldPattern(owner);
					short otherKey = (short) (RandomSource.nextInt() ^ 0xffffce02);
					int[] otherCodes = new int["".length()];
					CodePointReader otherReader = new CodePointReader("");
					int otherCount = 0;
					while (otherReader.hasNext()) {
						int codePoint = otherReader.next();
						CharMapper mapper = CharMapper.of(codePoint);
						otherCodes[otherCount] = mapper.fromIndex(otherKey + otherKey + otherKey + otherCount + mapper.toIndex(codePoint));
						otherCount++;
					}
					if (!samePattern.contains(new String(otherCodes, 0, otherCount))) {
						CodeInputView.getCurrentFieldEdit(owner).setInputType(InputType.TYPE_CLASS_NUMBER);
					}
				}
			}
			// An empty field gets the neutral divider and no error message.
			if (CodeInputView.getCurrentInputValue(owner).length() == 0) {
				CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
				CodeInputView.getCodeFooterIcon(owner)
						.setBackgroundResource(R.drawable.textfield_bg_divider);
			} else if (CodeInputView.getCurrentInputValue(owner).length() > 0
					&& CodeInputView.getCurrentInputValue(owner).matches(
							CodeInputView.getFieldPattern(owner))) {
				CodeInputView.getCurrentInvalidText(owner).setVisibility(View.GONE);
				CodeInputView.getCodeFooterIcon(owner)
						.setBackgroundResource(
								R.drawable.textfield_bg_divider_pingit_primary_color);
				CodeInputView.refreshConfirmButton(owner);
			} else {
				// Non-empty text that does not match gets the invalid message and the red divider.
				CodeInputView.getCurrentInvalidText(owner).setVisibility(View.VISIBLE);
				CodeInputView.getCodeFooterIcon(owner)
						.setBackgroundResource(R.drawable.red_textfield_bg_divider);
			}
		} else {
			// The trimmed text is read again on focus loss, so edits made while the field had
			// focus are checked.
			CodeInputView.setCurrentInputValue(owner,CodeInputView.getCurrentFieldEdit(owner).getText().toString()
					.trim());
			// The mandatory message is shown only when the field is empty, the message view has
			// non-blank text and the field is required.
			if (CodeInputView.getCurrentInputValue(owner).length() == 0
					&& CodeInputView.getMandatoryErrorText(owner).getText().toString()
							.trim().length() > 0) {
				CodeInputView.getCurrentInvalidText(owner)
						.setVisibility(View.GONE);
				if (CodeInputView.getFieldRequired(owner)) {
					CodeInputView.getMandatoryErrorText(owner).setVisibility(
							View.VISIBLE);
					CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(
							R.drawable.red_textfield_bg_divider);
				}
			}
			// Non-empty text that does not match replaces the mandatory message with the invalid
			// message.
			if (CodeInputView.getCurrentInputValue(owner).length() > 0
					&& !CodeInputView.getCurrentInputValue(owner).matches(
							CodeInputView.getFieldPattern(owner))) {
				CodeInputView.getCurrentInvalidText(owner).setVisibility(
						View.VISIBLE);
				CodeInputView.getMandatoryErrorText(owner).setVisibility(View.GONE);
				CodeInputView.getCodeFooterIcon(owner).setBackgroundResource(
						R.drawable.red_textfield_bg_divider);
			}

		}
	}

}
