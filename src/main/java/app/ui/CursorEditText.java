/*
 * An edit text that moves the caret to the end of its trimmed content whenever the selection
 * changes. Its clicks always report as handled.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CursorEditText extends AppCompatEditText {

    public CursorEditText(Context context) {
        super(context);
    }

    public CursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // For text "ab " the caret lands at 2, ahead of the trailing space. Blank text leaves the
        // selection unchanged.
        if (getText().toString().trim().length() > 0) {
            setSelection(getText().toString().trim().length());
        }
    }


    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

}
