package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one accent colour row. */
public class ViewHolder3 {
    public final AccentColorAdapter adapter;
    public ImageView thumbView;
    public ImageView iconView;
    public TextView labelView;

    public ViewHolder3(AccentColorAdapter adapter) {
        this.adapter = adapter;
    }
}
