/*
 * RecyclerView holder for a country list header row. It looks up the header text view once, at
 * construction, and afterwards only changes its text.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CountryHeaderViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView headerView;

    public CountryHeaderViewHolder(View itemView) {
        super(itemView);
        // The cast requires countryListHeaderTextView to be an AccessibleTextView; otherwise
        // construction throws ClassCastException.
        this.headerView = (AccessibleTextView) itemView.findViewById(R.id.countryListHeaderTextView);
    }

    public void setHeaderText(String text) {
        this.headerView.setText(text);
    }
}
