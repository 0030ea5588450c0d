package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class PicturesCheckBox extends AppCompatCheckBox {
    private CompoundButton.OnCheckedChangeListener changeListener;

    public PicturesCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        changeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /**
     * Sets the state; without notify the change listener is not told, as when the screen shows a
     * setting the server returned rather than one the user changed.
     */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
            return;
        }
        CompoundButton.OnCheckedChangeListener listener = changeListener;
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(listener);
    }
}
