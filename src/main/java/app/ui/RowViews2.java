package app.ui;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class RowViews2 {
    public TableLayout table;
    public TableRow headerRow;
    public TableRow footerRow;
    public TextView amountView;
    public TextView dateView;
    public ImageView iconView;
    public TextView labelView;
    public TextView statusView;
    public TextView titleView;
}
