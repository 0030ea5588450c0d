/*
 * Holds the name, short-code and parent views of one charity list row for its adapter, reads their
 * current text back as strings, and on request attaches a click handler to the row's parent
 * layout.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CharityViewHolder2 {

    public final CharityListAdapter owner;
    public TextView nameText;
    public TextView shortCodeText;
    public LinearLayout parentLayout;

    public int index;

    /**
     * Leaves all three views null, so getNameText, getShortCodeText and bindClick throw
     * NullPointerException until the fields are assigned.
     */
    public CharityViewHolder2(CharityListAdapter adapter) {
        this.owner = adapter;
    }

    public CharityViewHolder2(CharityListAdapter adapter, View itemView) {
        this.owner = adapter;

        this.nameText = itemView.findViewById(R.id.tvCharityName);
        this.shortCodeText = itemView.findViewById(R.id.tvCharityShortCode);
        this.parentLayout = itemView.findViewById(R.id.parentLayout);
    }

    public String getNameText() {
        return nameText.getText().toString();
    }

    public void bindClick() {
        parentLayout.setOnClickListener(new ClickHandler6(this));
    }

    public String getShortCodeText() {
        return shortCodeText.getText().toString();
    }
}
