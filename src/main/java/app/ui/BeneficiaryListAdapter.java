/*
 * Adapts a list of ReadyCheck entries for a list view with two kinds of rows. Entries whose
 * isReady() is true are treated as CountryItem section headers that show one letter. All other
 * entries are Item rows that show a title and one detail line. getView chooses the row kind for
 * each position and reuses a recycled view only when its tag is the holder last bound for that
 * kind; otherwise it inflates a new layout. Detail rows prefer a formatted phone subtitle and fall
 * back to the joined source and url, clearing the entry's subtitle when they do.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class BeneficiaryListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The caller's list reference is kept as is, so later changes to that list show up in getCount
     * and getView; callers should call notifyDataSetChanged after changing it.
     */
    private ArrayList<ReadyCheck> items;
    /**
     * Holder most recently bound for a header row; a recycled view is reused as a header only when
     * its tag equals this object.
     */
    private TitleHolder separatorHolder;
    /**
     * Holder most recently bound for a detail row, used by getView for the same reuse test on
     * detail rows.
     */
    private RowViews detailHolder;
    /**
     * Flag from the constructor, tested in getView before the detail line is chosen.
     */
    private boolean showDetails;

    public BeneficiaryListAdapter(BaseActivity base, ArrayList<ReadyCheck> itemsArray, boolean showAdditionalDetails) {
        inflater = LayoutInflater.from(base);
        items = itemsArray;
        showDetails = showAdditionalDetails;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        // Header positions have no Item to return, so they yield null, and callers of getItem must
        // handle null.
        if (items.get(position).isReady()) {
            return null;
        }
        return (Item) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions and change whenever the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReadyCheck  item = items.get(position);

        if (item.isReady()) {
           CountryItem content = (CountryItem) item;
            // Reuse happens only when the recycled view's tag is the current header holder; any
            // other view, such as a recycled detail row, is discarded and a separator layout is
            // inflated in its place.
            if (convertView != null && convertView.getTag().equals(separatorHolder)) {
                separatorHolder = (TitleHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.alphabet_separator, parent, false);
                separatorHolder = new TitleHolder();
                convertView.setTag(separatorHolder);
            }
            // The letter view is looked up on every bind, including binds of a reused view.
            separatorHolder.textView = (TextView) convertView.findViewById(R.id.alphabet_letter);
            separatorHolder.textView.setText(String.valueOf(content.getSectionLetter()));

        } else {
           Item entry = (Item) item;

            // Same reuse rule for detail rows: only a view tagged with the current detail holder
            // is reused, and any other view causes the detail layout to be inflated.
            if (convertView != null && convertView.getTag().equals(detailHolder)) {
                detailHolder = (RowViews) convertView.getTag();
            } else {
                detailHolder = new RowViews(this);
                convertView = inflater.inflate(R.layout.mobile_beneficiary_details, parent, false);
                detailHolder.titleView = (TextView) convertView.findViewById(R.id.txtBeneName);
                detailHolder.subtitleView = (TextView) convertView.findViewById(R.id.txtBenePhone);
                detailHolder.valueView = (TextView) convertView.findViewById(R.id.txtSortCodeAccNum);
                convertView.setTag(detailHolder);
            }
            // The entry's sort key is shown as the row title.
            detailHolder.titleView.setText(entry.getSortKey());
            // A recycled row may have either detail hidden; the branches below hide the one not shown.
            detailHolder.subtitleView.setVisibility(View.VISIBLE);
            detailHolder.valueView.setVisibility(View.VISIBLE);

            // detailVisible becomes true only when the subtitle is non-empty and formatting it
            // also returns non-empty text; a null subtitle leaves it false and val empty.
            boolean detailVisible = false;
            String sub = entry.getSubtitle();
            String val = "";
            if (sub != null && !sub.isEmpty()) {
                val = PhoneNumbers.formatForDisplay(sub);
                detailVisible = !val.isEmpty();
            }

            if (showDetails) {
                if (detailVisible) {
                    detailHolder.subtitleView.setText(val);
                    detailHolder.valueView.setVisibility(View.GONE);
                } else {
                    detailHolder.subtitleView.setVisibility(View.GONE);
                    detailHolder.valueView.setText(AppUtils2.formatAndJoin(entry.getSource(), entry.getUrl()));
                    // Clearing the subtitle makes later binds of this entry skip phone formatting
                    // and go straight to the joined source and url.
                    entry.setSubtitle(null);
                }
            } else if (detailVisible) {
                detailHolder.subtitleView.setText(val);
                detailHolder.valueView.setVisibility(View.GONE);
            } else {
                detailHolder.subtitleView.setVisibility(View.GONE);
                detailHolder.valueView.setText(AppUtils2.formatAndJoin(entry.getSource(), entry.getUrl()));
                // Same fallback as above: hide the subtitle, show the joined source and url, and
                // clear the subtitle so later binds skip formatting.
                entry.setSubtitle(null);
            }

        }

        return convertView;
    }

}
