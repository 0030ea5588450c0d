/*
 * Card view that inflates one fixed layout into itself and keeps references to its header, title,
 * subtitle, value and action child views. All three constructors pass their arguments to
 * ConstraintLayout and then do the same inflate and lookups, so a card built in code or declared
 * in XML ends up with the same children. Callers fill the card through the text setters, which
 * write straight into the child views. They can also take a child through a getter and style or
 * wire it themselves.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ProfileCardView extends ConstraintLayout {

    private ConstraintLayout container;
    private LinkTextView headerView;
    private AccessibleTextView titleText;
    private AccessibleTextView subtitleText;
    private ImageView icon;
    private AccessibleTextView valueText;
    private SpinnerImageView actionView;
    private AccessibleTextView actionText;

    public ProfileCardView(Context context) {
        super(context);
        // inflate with this as root attaches the layout's views to the card, so the findViewById
        // calls below search the children just added.
        inflate(getContext(), ResourceIds15.profileCardLayout, this);
        container = findViewById(ReviewResourceIds.containerId);
        headerView = findViewById(ReviewResourceIds.headerViewId);
        titleText = findViewById(ReviewResourceIds.titleTextId);
        subtitleText = findViewById(ReviewResourceIds.subtitleTextId);
        valueText = findViewById(ReviewResourceIds.valueTextId);
        actionView = findViewById(ReviewResourceIds.actionViewId);
        actionText = findViewById(ReviewResourceIds.actionTextId);
    }

    /**
     * Used when the card is declared in XML; the attributes go to ConstraintLayout before the same
     * inflate.
     */
    public ProfileCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), ResourceIds15.profileCardLayout, this);
        container = findViewById(ReviewResourceIds.containerId);
        headerView = findViewById(ReviewResourceIds.headerViewId);
        titleText = findViewById(ReviewResourceIds.titleTextId);
        subtitleText = findViewById(ReviewResourceIds.subtitleTextId);
        valueText = findViewById(ReviewResourceIds.valueTextId);
        actionView = findViewById(ReviewResourceIds.actionViewId);
        actionText = findViewById(ReviewResourceIds.actionTextId);
    }

    /**
     * Same as above, with a default style attribute also passed to the superclass.
     */
    public ProfileCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), ResourceIds15.profileCardLayout, this);
        container = findViewById(ReviewResourceIds.containerId);
        headerView = findViewById(ReviewResourceIds.headerViewId);
        titleText = findViewById(ReviewResourceIds.titleTextId);
        subtitleText = findViewById(ReviewResourceIds.subtitleTextId);
        valueText = findViewById(ReviewResourceIds.valueTextId);
        actionView = findViewById(ReviewResourceIds.actionViewId);
        actionText = findViewById(ReviewResourceIds.actionTextId);
    }

    /**
     * The setters do no null checks and rely on the lookups having found each view in the layout.
     */
    public void setTitle(String text) { titleText.setText(text); }

    public AccessibleTextView getTitleText() { return titleText; }

    public SpinnerImageView getActionView() { return actionView; }

    public AccessibleTextView getActionText() { return actionText; }

    public ImageView getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon.setImageDrawable(icon); }

    public LinkTextView getHeaderView() { return headerView; }

    public void setValue(String text) { valueText.setText(text); }

    public AccessibleTextView getSubtitleText() { return subtitleText; }

    public ConstraintLayout getContainer() { return container; }

    public void setSubtitle(String text) { subtitleText.setText(text); }

    public AccessibleTextView getValueText() { return valueText; }

}
