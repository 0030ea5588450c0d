/*
 * A LinearLayout that pairs a label TextView with an EditText and sets up both from styled XML
 * attributes while it is built. The constructor fills gravityMap first, then inflates the views,
 * then applies the attributes. That order matters, because applyAttributes reads both views and
 * the map. A gravity attribute is either one name or two names joined by a separator, and two
 * names are combined with bitwise OR. Later calls to the setters change the views directly.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class LabeledEditField extends LinearLayout {

	private TextView labelView;

	private EditText editText;

	// Only valid inside applyAttributes; it is recycled at the end there, and a recycled
	// TypedArray must not be read again.
	private TypedArray styledAttributes;

	// Capacity 7 matches the seven entries the constructor puts. If two computed names were equal,
	// the later put would replace the earlier flag.
	private HashMap<String, Integer> gravityMap = new HashMap<String, Integer>(7);

	public LabeledEditField(Context context, AttributeSet attrs) {
		super(context, attrs);

		// gravity flags by attribute value
		{
			short k1 = (short) (SeedSource.seedValue() ^ 0x55B1);
			short k2 = (short) (SeedSource.seedValue() ^ 0x646B);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(unit.cipherKey(cp) - (k1 + i) - k2);
				i++;
			}
			// 1 is Gravity.CENTER_HORIZONTAL.
			gravityMap.put(new String(d, 0, i), 1);
		}
		{
			short k1 = (short) (RandomSource.nextInt() ^ 0xFFFFAFDE);
			short k2 = (short) (RandomSource.nextInt() ^ 0xFFFFF51B);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(k1 + i + unit.cipherKey(cp) + k2);
				i++;
			}
			// 16 is Gravity.CENTER_VERTICAL.
			gravityMap.put(new String(d, 0, i), 16);
		}
		{
			short k1 = (short) (RandomSource.nextInt() ^ 0xFFFFED95);
			short k2 = (short) (RandomSource.nextInt() ^ 0xFFFFDFE2);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(unit.cipherKey(cp) - (k1 + i) + k2);
				i++;
			}
			// 17 is Gravity.CENTER, equal to 1 | 16.
			gravityMap.put(new String(d, 0, i), 17);
		}
		{
			short k1 = (short) (SeedGenerator2.nextInt() ^ 0x113F);
			short k2 = (short) (SeedGenerator2.nextInt() ^ 0x672F);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(k1 + i + unit.cipherKey(cp) - k2);
				i++;
			}
			// 48 is Gravity.TOP.
			gravityMap.put(new String(d, 0, i), 48);
		}
		{
			short k = (short) (SeedGenerator.seedInt() ^ 0xFFFFE666);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(unit.cipherKey(cp) - (k + k + k + i));
				i++;
			}
			// 80 is Gravity.BOTTOM.
			gravityMap.put(new String(d, 0, i), 80);
		}
		{
			short k = (short) (SeedSource.seedValue() ^ 0x59F5);
			int[] d = new int["".length()];
			CharReader r = new CharReader("");
			int i = 0;
			while (r.hasNext()) {
				int cp = r.nextChar();
				CodeUnitType unit = CodeUnitType.forCodePoint(cp);
				d[i] = unit.decodeChar(k + k + k + i + unit.cipherKey(cp));
				i++;
			}
			// 3 is Gravity.LEFT.
			gravityMap.put(new String(d, 0, i), 3);
		}
		// 5 is Gravity.RIGHT; its key comes from StringDecryptor.decryptShiftSub rather than an
		// inline loop.
		gravityMap.put(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x2D2)), 5);

		// Must run before applyAttributes, which dereferences labelView and editText.
		inflateViews(context);

		applyAttributes(context, attrs);

	}

	private void inflateViews(Context context) {
		// Define Inflater
		short k = (short) (RandomSource.nextInt() ^ 0xFFFFC075);
		int[] d = new int["".length()];
		CharReader r = new CharReader("");
		int i = 0;
		while (r.hasNext()) {
			int cp = r.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(cp);
			d[i] = unit.decodeChar(k + i + unit.cipherKey(cp));
			i++;
		}
		// The service name is built at runtime, and the cast expects a LayoutInflater back.
		// Inflating with this as the root attaches the layout's children to this view, which is
		// why findViewById below can find them.
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(new String(d, 0, i));

		// Inflate xml file
		layoutInflater.inflate(ResourceIds21.LABELED_EDIT_FIELD, this);
		// Save each component to local member variable
		labelView = (TextView) findViewById(ViewIds.LABEL);
		editText = (EditText) findViewById(ViewIds.EDIT_TEXT);
	}

	@SuppressWarnings("deprecation")
	private void applyAttributes(Context context, AttributeSet attrs) {
		styledAttributes = context.obtainStyledAttributes(attrs, AttrIds4.STYLEABLE);

		// To validate weight attribute
		boolean isWeightImplementation = styledAttributes.getBoolean(AttrIds4.WEIGHTED, false);

		// Configure label and edittext depending on the weight and gravity
		if (isWeightImplementation) {
			// A weight sum of 2 with weight 1 on each child gives the label and the edit text half
			// the space each; both views get the same LayoutParams object.
			setWeightSum(2);
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT);
			linearParams.weight = 1;

			editText.setLayoutParams(linearParams);
			labelView.setLayoutParams(linearParams);

		}

		// To validate and set label attribute
		String labelText = styledAttributes.getString(AttrIds4.LABEL_TEXT);
		// A blank label attribute hides the label with GONE, so it takes no space at all.
		boolean isLabelEmpty = StringUtils2.isNullOrBlank(labelText);
		if (!isLabelEmpty) {
			labelView.setText(labelText);
		} else {
			labelView.setVisibility(View.GONE);
		}

		// To validate and set text color for label
		labelView.setTextColor(styledAttributes.getInt(AttrIds4.LABEL_COLOR,
				this.getResources().getColor(ResourceIds3.TEXT_COLOR)));

		// To validate and set size for label
		String labelTextSize = styledAttributes.getString(AttrIds4.LABEL_SIZE);
		// The three size names are built at runtime and shared by the label and edit text size
		// checks below; matching ignores case.
		boolean isLabelSizeEmpty = StringUtils2.isNullOrBlank(labelTextSize);
		short kc = (short) (SeedGenerator.seedInt() ^ 0xFFFFEA21);
		int[] d = new int["".length()];
		CharReader r = new CharReader("");
		int i = 0;
		while (r.hasNext()) {
			int cp = r.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(cp);
			d[i] = unit.decodeChar(unit.cipherKey(cp) - (kc + i));
			i++;
		}
		String thirdSizeName = new String(d, 0, i);
		String secondSizeName = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x569));
		short k1 = (short) (SeedSource.seedValue() ^ 0x546A);
		short k2 = (short) (SeedSource.seedValue() ^ 0x35E1);
		int[] d1 = new int["".length()];
		CharReader r1 = new CharReader("");
		int i1 = 0;
		while (r1.hasNext()) {
			int cp = r1.nextChar();
			CodeUnitType unit = CodeUnitType.forCodePoint(cp);
			d1[i1] = unit.decodeChar(unit.cipherKey(cp) - (k1 + i1) - k2);
			i1++;
		}
		String firstSizeName = new String(d1, 0, i1);
		// A non-blank size that matches none of the three names leaves the label's inflated size
		// unchanged, while a blank one falls back to FIRST.
		if (!isLabelSizeEmpty) {
			if (labelTextSize.equalsIgnoreCase(firstSizeName)) {
				labelView.setTextSize(TextSizes.FIRST.getValue());

			}
			else if (labelTextSize.equalsIgnoreCase(secondSizeName)) {
				labelView.setTextSize(TextSizes.SECOND.getValue());
			}
			else if (labelTextSize.equalsIgnoreCase(thirdSizeName)) {
				labelView.setTextSize(TextSizes.THIRD.getValue());
			}
		} else {
			labelView.setTextSize(TextSizes.FIRST.getValue());

		}

		// To validate and set gravity for label
		String labelgravity = styledAttributes.getString(AttrIds4.LABEL_GRAVITY);
		boolean isLabelGravityEmpty = StringUtils2.isNullOrBlank(labelgravity);
		// Both the default gravity name and the separator are built at runtime. The default name
		// must be a key of gravityMap.
		String defaultGravity = StringDecryptor.decryptPair("", (short) (SeedGenerator.seedInt() ^ 0xFFFFCCEC),
				(short) (SeedGenerator.seedInt() ^ 0xFFFFFF26));
		String gravitySeparator = StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xFFFFF1C6),
				(short) (SeedGenerator.seedInt() ^ 0xFFFF88D5));
		// without a label gravity, the edit text gets the default gravity
		if (!isLabelGravityEmpty) {
			boolean isMultiLabelValue = labelgravity.contains(gravitySeparator);
			if (isMultiLabelValue) {
				String[] labelgravityAttr = StringUtils2.split(labelgravity,
						gravitySeparator);
				// Only the first two parts are combined; for example, two names mapped to 48 and 1
				// give 49. Each name must be a key of gravityMap, since get returns null for other
				// names and unboxing null throws NullPointerException.
				labelView.setGravity(gravityMap.get(labelgravityAttr[0]) | gravityMap.get(labelgravityAttr[1]));

			} else {

				// A single name follows the same rule: it must be a key of gravityMap.
				labelView.setGravity(gravityMap.get(labelgravity));

			}
		} else {
			// In this branch the label keeps its inflated gravity.
			editText.setGravity(gravityMap.get(defaultGravity));
		}

		// To validate and set focus for edittext
		editText.setFocusable(styledAttributes.getBoolean(AttrIds4.EDIT_FOCUSABLE, true));

		// To validate and set focus in touch for edittext
		editText.setFocusableInTouchMode(styledAttributes.getBoolean(AttrIds4.EDIT_FOCUSABLE_IN_TOUCH, true));

		// To validate and set text color for edittext
		editText.setTextColor(styledAttributes.getInt(AttrIds4.EDIT_COLOR,
				this.getResources().getColor(ResourceIds3.TEXT_COLOR)));

		// To validate and set hint for edittext
		String editHint = styledAttributes.getString(AttrIds4.EDIT_HINT);
		boolean isHintEmpty = StringUtils2.isNullOrBlank(editHint);
		if (!isHintEmpty) {
			editText.setHint(editHint);
		} else {
			// A blank hint attribute sets the hint to an empty string explicitly, replacing any
			// hint from the layout.
			editText.setHint("");
		}

		// To validate and set size for edittext
		String editTextSize = styledAttributes.getString(AttrIds4.EDIT_SIZE);
		boolean isEditSizeEmpty = StringUtils2.isNullOrBlank(editTextSize);
		if (!isEditSizeEmpty) {
			// Uses the same three size names and fallbacks as the label.
			if (editTextSize.equalsIgnoreCase(firstSizeName)) {
				editText.setTextSize(TextSizes.FIRST.getValue());
			} else if (editTextSize.equalsIgnoreCase(secondSizeName)) {
				editText.setTextSize(TextSizes.SECOND.getValue());
			} else if (editTextSize.equalsIgnoreCase(thirdSizeName)) {
				editText.setTextSize(TextSizes.THIRD.getValue());
			}
		} else {
			editText.setTextSize(TextSizes.FIRST.getValue());
		}

		// To validate and set gravity for edittext
		String editGravity = styledAttributes.getString(AttrIds4.EDIT_GRAVITY);
		boolean isEditGravityEmpty = StringUtils2.isNullOrBlank(editGravity);

		if (!isEditGravityEmpty) {
			boolean isMultiLabelValue = editGravity.contains(gravitySeparator);
			if (isMultiLabelValue) {
				String[] editGravityAttr = StringUtils2.split(editGravity,
						gravitySeparator);
				// The edit text gravity is handled the same way as the label gravity: the two
				// named flags are ORed, and each name must be in gravityMap.
				editText.setGravity(gravityMap.get(editGravityAttr[0]) | gravityMap.get(editGravityAttr[1]));

			} else {

				editText.setGravity(gravityMap.get(editGravity));

			}

		} else {
			// Without an edit gravity attribute, the edit text gets the default gravity flag.
			editText.setGravity(gravityMap.get(defaultGravity));
		}

		// To validate and set hint text color for edittext
		editText.setHintTextColor(styledAttributes.getInt(AttrIds4.EDIT_HINT_COLOR,
				this.getResources().getColor(ResourceIds3.TEXT_COLOR)));

		// To validate and set text for edittext
		String editText1 = styledAttributes.getString(AttrIds4.EDIT_TEXT);
		boolean isEditTextEmpty = StringUtils2.isNullOrBlank(editText1);
		// A blank text attribute leaves the edit text as inflated.
		if (!isEditTextEmpty) {
			editText.setText(editText1);
		}

		// Must stay the last read of styledAttributes in this method.
		styledAttributes.recycle();
	}

	public void setEditTextFromResource(int id) {
		editText.setText(getResources().getString(id));
	}

	public EditText getEditText() {
		return editText;
	}

	public void setEditText(String text) {
		editText.setText(text);
	}

	// All three flags follow isEnabled, so calling this overrides the focusable values set from
	// XML.
	public void setEditEnabled(boolean isEnabled) {
		editText.setFocusable(isEnabled);
		editText.setFocusableInTouchMode(isEnabled);
		editText.setEnabled(isEnabled);
	}

	public TextView getLabelView() {
		return labelView;
	}

	public void setLabelText(String text) {
		labelView.setText(text);
	}

	public void setInputType(int i) {
		editText.setInputType(i);
	}

	// setFilters replaces any filters the EditText had with this array.
	public void setInputFilters(InputFilter[] filters) {
		editText.setFilters(filters);
	}

	public String getEditTextValue() {
		return editText.getText().toString();
	}

}
