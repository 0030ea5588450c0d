/*
 * View holder for a country list's section header. The constructor looks up the text view once,
 * and setSectionTitle replaces its text each time the row is bound.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CountrySectionViewHolder extends RecyclerView.ViewHolder {

    private AccessibleTextView sectionTextView;

    public CountrySectionViewHolder(View itemView) {
        super(itemView);
        sectionTextView = (AccessibleTextView) itemView.findViewById(R.id.countryListSectionTextView);
    }

    public void setSectionTitle(String value) {
        sectionTextView.setText(value);
    }
}
