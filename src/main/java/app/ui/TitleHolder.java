/*
 * Holds a single public, mutable TextView reference and nothing else.
 */
package app.ui;

import android.widget.TextView;

public class TitleHolder {
    public TextView textView;
}
