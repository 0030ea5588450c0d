/*
 * A keypad inflated from a layout into this ConstraintLayout, with ten digit keys, an icon key and
 * a submit key. Helpers theme all keys at once and attach one click listener to all of them.
 * createKeyClickListener builds a listener that owns its own text buffer. Digit presses append to
 * that buffer while it holds fewer than five characters. Accepted key presses, icon presses and
 * submit presses each hand the buffer to a StringBuilderSink. Every constructor inflates the
 * layout and looks up the views, so the key fields are set once construction ends.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PinPadView extends ConstraintLayout {
    /**
     * These fields stay null until initViews runs; every constructor reaches it, either directly
     * or through applyAttributes.
     */
    protected LinearLayout keypadContainer = null;
    protected Button key1 = null;
    protected Button key2 = null;
    protected Button key3 = null;
    protected Button key4 = null;
    protected Button key5 = null;
    protected Button key6 = null;
    protected Button key7 = null;
    protected Button key8 = null;
    protected Button key9 = null;
    protected Button key0 = null;
    protected ImageButton iconButton = null;
    protected Button submitButton = null;

    public PinPadView(Context context) {
        super(context);
        initViews();
    }

    public PinPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public PinPadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Inflating with this as root attaches the layout, so findViewById then finds the keys in this
     * view's own tree. An id absent from the layout leaves its field null, and later setters throw
     * NullPointerException.
     */
    private void initViews() {
        inflate(getContext(), ResourceIds15.pinPadLayout, this);
        keypadContainer = findViewById(ReviewResourceIds.keypadContainerId);
        key1 = findViewById(ReviewResourceIds.key1Id);
        key2 = findViewById(ReviewResourceIds.key2Id);
        key3 = findViewById(ReviewResourceIds.key3Id);
        key4 = findViewById(ReviewResourceIds.key4Id);
        key5 = findViewById(ReviewResourceIds.key5Id);
        key6 = findViewById(ReviewResourceIds.key6Id);
        key7 = findViewById(ReviewResourceIds.key7Id);
        key8 = findViewById(ReviewResourceIds.key8Id);
        key9 = findViewById(ReviewResourceIds.key9Id);
        key0 = findViewById(ReviewResourceIds.key0Id);
        iconButton = findViewById(ReviewResourceIds.iconButtonId);
        submitButton = findViewById(ReviewResourceIds.submitButtonId);
    }

    /**
     * The attribute-based constructors reach view setup through this call.
     */
    private void applyAttributes(Context context, AttributeSet attrSet) {
        initViews();
    }

    /**
     * setTextColor takes a resolved color value. It is applied to the ten digits and submit only,
     * because the icon key is an ImageButton with no text.
     */
    public void setKeyTextColor(int colorId) {
        key1.setTextColor(colorId);
        key2.setTextColor(colorId);
        key3.setTextColor(colorId);
        key4.setTextColor(colorId);
        key5.setTextColor(colorId);
        key6.setTextColor(colorId);
        key7.setTextColor(colorId);
        key8.setTextColor(colorId);
        key9.setTextColor(colorId);
        key0.setTextColor(colorId);
        submitButton.setTextColor(colorId);
    }

    /**
     * Each call creates a new buffer captured by the returned lambda, so listeners from separate
     * calls keep separate input. The sink receives the buffer itself, so clearing it is up to the
     * sink.
     */
    public OnClickListener createKeyClickListener(final StringBuilderSink textField) {
        final StringBuffer buffer = new StringBuffer();
        final Context context = getContext();

        return v -> {
            int id = v.getId();
            // Submit and icon are checked before the length cap, so they still respond when five
            // or more characters are stored.
            if (id == ReviewResourceIds.submitButtonId) {
                textField.appendHeader(buffer);
            } else if (id == ReviewResourceIds.iconButtonId) {
                textField.appendBody(buffer);
            } else if (buffer.length() < 5) {
                if (id == ReviewResourceIds.key1Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit1));
                } else if (id == ReviewResourceIds.key2Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit2));
                } else if (id == ReviewResourceIds.key3Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit3));
                } else if (id == ReviewResourceIds.key4Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit4));
                } else if (id == ReviewResourceIds.key5Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit5));
                } else if (id == ReviewResourceIds.key6Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit6));
                } else if (id == ReviewResourceIds.key7Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit7));
                } else if (id == ReviewResourceIds.key8Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit8));
                } else if (id == ReviewResourceIds.key9Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit9));
                } else if (id == ReviewResourceIds.key0Id) {
                    buffer.append(context.getResources().getString(ResourceIds10.pinDigit0));
                }
                // Runs for any other view id while under the cap, even when no digit matched, so
                // the sink can be notified with the buffer unchanged.
                textField.appendFooter(buffer);
            }
        };
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    /**
     * A zero argument skips its step. Colors are applied before drawables. Because
     * setKeyBackground also sets the container to backgroundNormalColor, passing a drawable with
     * color 0 sets the container to color 0, which is fully transparent.
     */
    public void applyTheme(int textColorId,
                           int backgroundNormalColor,
                           int backgroundPressedRes) {
        if (textColorId != 0) {
            setKeyTextColor(textColorId);
        }

        if (backgroundNormalColor != 0) {
            setBackgroundColorAll(backgroundNormalColor);
        }

        if (backgroundPressedRes != 0) {
            setKeyBackground(backgroundNormalColor, backgroundPressedRes);
        }
    }

    /**
     * GONE hides the view and also removes it from layout, so surrounding views take its space.
     */
    public void setShown(boolean shown) {
        if (shown) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * normal is a color for the container, and pressed is a drawable resource. getDrawable is
     * called once per key, so each key gets its own Drawable object rather than a shared one.
     */
    public void setKeyBackground(int normal, int pressed) {
        keypadContainer.setBackgroundColor(normal);
        key1.setBackground(getResources().getDrawable(pressed));
        key2.setBackground(getResources().getDrawable(pressed));
        key3.setBackground(getResources().getDrawable(pressed));
        key4.setBackground(getResources().getDrawable(pressed));
        key5.setBackground(getResources().getDrawable(pressed));
        key6.setBackground(getResources().getDrawable(pressed));
        key7.setBackground(getResources().getDrawable(pressed));
        key8.setBackground(getResources().getDrawable(pressed));
        key9.setBackground(getResources().getDrawable(pressed));
        key0.setBackground(getResources().getDrawable(pressed));
        submitButton.setBackground(getResources().getDrawable(pressed));
        iconButton.setBackground(getResources().getDrawable(pressed));
    }

    public void setIcon(Drawable iconRes) {
        iconButton.setImageDrawable(iconRes);
    }

    /**
     * Unlike setKeyTextColor, this also colors the icon key and the container.
     */
    public void setBackgroundColorAll(int backgroundColor) {
        keypadContainer.setBackgroundColor(backgroundColor);
        key1.setBackgroundColor(backgroundColor);
        key2.setBackgroundColor(backgroundColor);
        key3.setBackgroundColor(backgroundColor);
        key4.setBackgroundColor(backgroundColor);
        key5.setBackgroundColor(backgroundColor);
        key6.setBackgroundColor(backgroundColor);
        key7.setBackgroundColor(backgroundColor);
        key8.setBackgroundColor(backgroundColor);
        key9.setBackgroundColor(backgroundColor);
        key0.setBackgroundColor(backgroundColor);
        submitButton.setBackgroundColor(backgroundColor);
        iconButton.setBackgroundColor(backgroundColor);
    }

    /**
     * Setting the content description to the same text makes screen readers announce what is
     * shown.
     */
    public void setSubmitText(String text) {
        submitButton.setText(text);
        submitButton.setContentDescription(text);
    }

    /**
     * All twelve keys share one listener, which tells them apart by view id, as the lambda from
     * createKeyClickListener does.
     */
    public void setKeyClickListener(View.OnClickListener clickListener) {
        key1.setOnClickListener(clickListener);
        key2.setOnClickListener(clickListener);
        key3.setOnClickListener(clickListener);
        key4.setOnClickListener(clickListener);
        key5.setOnClickListener(clickListener);
        key6.setOnClickListener(clickListener);
        key7.setOnClickListener(clickListener);
        key8.setOnClickListener(clickListener);
        key9.setOnClickListener(clickListener);
        key0.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        iconButton.setOnClickListener(clickListener);
    }
}
