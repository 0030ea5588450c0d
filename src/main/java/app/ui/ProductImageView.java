package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProductImageView extends AppCompatImageView {

    public ProductImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
