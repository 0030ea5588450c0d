package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class PicturesCheckBox extends AppCompatCheckBox {

    public PicturesCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
