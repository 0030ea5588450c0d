package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The code field of the recipient details screen. It reports cursor moves, so the screen can switch the
 * keyboard to what the code expects at that position.
 */
public class CodeEditText extends AppCompatEditText {
    private CodeChangeHandler changeHandler;

    public CodeEditText(Context context) {
        super(context);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeHandler(CodeChangeHandler changeHandler) {
        this.changeHandler = changeHandler;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The superclass constructor moves the selection before this object's fields are set.
        if (changeHandler != null) {
            changeHandler.onSelectionChanged(selStart, selEnd, length());
        }
    }
}
