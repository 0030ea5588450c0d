/*
 * Holds widget references as public fields that are assigned and read by other code; only the
 * UniversalSearchAdapter reference is set at construction and is final.
 */
package app.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class CardViewHolder {
    public RelativeLayout bottomLayout, topLayout, contentLayout, headerLayout;
    public AccessibleTextView centerButton, topButton, bottomButton, secondaryButton, leftButton, rightButton;
    public ImageView iconView, logoView, imageView;
    public Button actionButton;
    public ProgressButton footerView;
    public IconLabelLayout listView;

    public final UniversalSearchAdapter context;

    public CardViewHolder(UniversalSearchAdapter context) {
        this.context = context;
    }
    /**
     * This is a plain public field like the others and stays null until assigned.
     */
    public ProgressBar progressBar;
}
