/*
 * Holds a list row with a heading text and a divider, looking both up once by id so binding code
 * can set text and divider visibility without repeated lookups.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class HeadingViewHolder extends RecyclerView.ViewHolder {
    private View divider;
    private AccessibleTextView heading;

    public HeadingViewHolder(View headingView) {
        super(headingView);
        this.divider = headingView.findViewById(R.id.vDivider);
        this.heading = (AccessibleTextView) headingView.findViewById(R.id.tvRowHeading);
    }

    public void setHeadingText(String headerText) {
        this.heading.setText(headerText);
    }

    public AccessibleTextView getHeading() {
        return this.heading;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public void setDividerVisibility(int visibility) {
        this.divider.setVisibility(visibility);
    }
}
