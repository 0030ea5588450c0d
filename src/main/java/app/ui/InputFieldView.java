/*
 * A compound input row: a RelativeLayout that inflates a left icon, a text field and a right icon.
 * Constructors that take XML attributes call initAttributes, which inflates first and then applies
 * the hint, text, icons, typeface and icon descriptions from the styled attributes. The plain
 * constructor only inflates. The hint, text and icon setters do nothing for empty text or a zero
 * resource, so an unset attribute leaves the inflated layout's own visibility and content.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class InputFieldView
extends RelativeLayout {
    private final int defaultMaxLength = 20;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private EditText inputField;
    private Context context;

    private void initAttributes(AttributeSet attrs) {
        this.initViews();
        // The TypedArray is recycled in the finally block, so it is released even when a setter
        // throws.
        TypedArray array = this.context.getTheme().obtainStyledAttributes(attrs, StyleableIds.inputField, 0, 0);
        try {
            String hint = array.getString(StyleableIds.inputFieldHint);
            String text = array.getString(StyleableIds.inputFieldText);
            int leftIconRes = array.getResourceId(StyleableIds.inputFieldLeftIcon, 0);
            int rightIconRes = array.getResourceId(StyleableIds.inputFieldRightIcon, 0);
            // setText runs after setHintText, so when both attributes are present the field's
            // content description is the one built from the text.
            this.setHintText(hint);
            this.setText(text);
            this.setLeftIconResource(leftIconRes);
            this.setRightIconResource(rightIconRes);
            // The typeface depends on the hint: with no hint, the field keeps the layout's font,
            // color and size.
            this.applyTypeface(hint);
            this.setLeftIconDescription(array.getString(StyleableIds.inputFieldLeftDescription));
            this.setRightIconDescription(array.getString(StyleableIds.inputFieldRightDescription));
        } finally {
            array.recycle();
        }
    }

    public InputFieldView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public InputFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initAttributes(attrs);
    }

    public InputFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initAttributes(attrs);
    }

    private void initViews() {
        inflate(this.context, ResourceIds15.inputFieldLayout, this);
        this.leftIcon = (ImageView)this.findViewById(ReviewResourceIds.leftIcon);
        this.inputField = (EditText)this.findViewById(ReviewResourceIds.inputText);
        this.rightIcon = (ImageView)this.findViewById(ReviewResourceIds.rightIcon);
    }

    public View getLeftIconView() {
        return this.leftIcon;
    }

    public void applyTypeface(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            // The font is loaded from the asset path named by a string resource, on every call.
            Typeface tf = Typeface.createFromAsset(this.context.getAssets(), this.getResources().getString(ResourceIds10.inputFont));
            this.inputField.setTypeface(tf);
            this.inputField.setHintTextColor(this.getResources().getColor(ResourceIds11.hintColor));
            // The no-unit setTextSize overload takes scaled pixels, so the size is 20sp.
            this.inputField.setTextSize(20.0f);
        }
    }

    public String getLeftIconDescription() {
        // With no description set, getContentDescription returns null and toString throws
        // NullPointerException.
        return this.leftIcon.getContentDescription().toString();
    }

    public String getRightIconDescription() {
        return this.rightIcon.getContentDescription().toString();
    }

    public View getRightIconView() {
        return this.rightIcon;
    }

    /**
     * Only the right icon is resized, to 24dp when large and 20dp otherwise, with the cast
     * truncating the pixel value; at density 2.0 that gives 48 or 40 px. The existing LayoutParams
     * object is changed in place.
     */
    public void setLargeIcons(boolean isLarge) {
        Resources r = this.getResources();
        int px1 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLarge ? 24 : 20, r.getDisplayMetrics());
        int px2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, isLarge ? 24 : 20, r.getDisplayMetrics());
        this.rightIcon.getLayoutParams().height = px1;
        this.rightIcon.getLayoutParams().width = px2;
    }

    public void setLeftIconResource(int resId) {
        // Resource id 0 means the attribute was absent, so the icon keeps its inflated visibility
        // and drawable.
        if (resId != 0) {
            this.leftIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setImageDrawable(this.getResources().getDrawable(resId));
        }
    }

    public void setLeftIconDescription(String description) {
        this.leftIcon.setContentDescription(description);
    }

    public void setRightIconDescription(String description) {
        this.rightIcon.setContentDescription(description);
    }

    public void setRightIconResource(int resId) {
        if (resId != 0) {
            this.rightIcon.setVisibility(View.VISIBLE);
            this.rightIcon.setImageDrawable(this.getResources().getDrawable(resId));
        }
    }

    public void setHintText(String hint) {
        // For a null or empty hint the field is left untouched, its visibility included.
        if (!TextUtils.isEmpty(hint)) {
            this.inputField.setVisibility(View.VISIBLE);
            this.inputField.setHint(hint);
            // Suffix loop: each code unit is decoded from both keys, its position and its
            // cipherKey; the result is appended to the hint to form the content description.
            short suffixKey1 = (short)(SeedGenerator2.nextInt() ^ 0x560a);
            short suffixKey2 = (short)(SeedGenerator2.nextInt() ^ 0x3a7d);
            int[] suffixCodes = new int["".length()];
            CharReader suffixReader = new CharReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int c = suffixReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                suffixCodes[suffixLength] = type.decodeChar(suffixKey1 + suffixLength + type.cipherKey(c) + suffixKey2);
                suffixLength++;
            }
            this.inputField.setContentDescription(hint + new String(suffixCodes, 0, suffixLength));
        }
    }

    public EditText getInputField() {
        return this.inputField;
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.inputField.setVisibility(View.VISIBLE);
            this.inputField.setText(text);
            // This suffix loop differs from setHintText's: the first key plus the position is
            // subtracted from the cipherKey and then the second key is added.
            short suffixKey1 = (short)(RandomSource.nextInt() ^ 0xffffc970);
            short suffixKey2 = (short)(RandomSource.nextInt() ^ 0xffffe4ef);
            int[] suffixCodes = new int["".length()];
            CharReader suffixReader = new CharReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int c = suffixReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(c);
                suffixCodes[suffixLength] = type.decodeChar(type.cipherKey(c) - (suffixKey1 + suffixLength) + suffixKey2);
                suffixLength++;
            }
            this.inputField.setContentDescription(text + new String(suffixCodes, 0, suffixLength));
        }
    }

    public void setMaxLength(int maxLength) {
        // Replaces all existing filters on the field with this single length limit.
        InputFilter[] FilterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        this.inputField.setFilters(FilterArray);
    }
}
