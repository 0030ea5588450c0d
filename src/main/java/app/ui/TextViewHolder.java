/*
 * Mutable holder for one TextView reference, which stays null until assigned.
 */
package app.ui;

import android.widget.TextView;

public class TextViewHolder {
    public TextView textView;
}
