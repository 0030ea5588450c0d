package app.ui;

import com.cyterex.apps.pingit.R;

public final class StyleableIds {
    public static final int[] LabeledTextView = R.styleable.LabeledTextView;
    public static final int LabeledTextView_icon_text = R.styleable.LabeledTextView_icon_text;
    public static final int LabeledTextView_subtitle = R.styleable.LabeledTextView_subtitle;
    public static final int LabeledTextView_title = R.styleable.LabeledTextView_title;
    public static final int[] inputField = R.styleable.InputFieldView;
    public static final int inputFieldHint = R.styleable.InputFieldView_hint;
    public static final int inputFieldLeftDescription = R.styleable.InputFieldView_leftDescription;
    public static final int inputFieldLeftIcon = R.styleable.InputFieldView_leftIcon;
    public static final int inputFieldRightDescription = R.styleable.InputFieldView_rightDescription;
    public static final int inputFieldRightIcon = R.styleable.InputFieldView_rightIcon;
    public static final int inputFieldText = R.styleable.InputFieldView_text;

    private StyleableIds() {
    }
}
