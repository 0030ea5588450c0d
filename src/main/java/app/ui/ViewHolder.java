package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View Holder pattern
 *
 */
public class ViewHolder {

    /** The text view. */
    public TextView textView;

    /** The image view. */
    public ImageView imageView;

}
