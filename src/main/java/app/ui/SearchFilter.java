/*
 * The filter narrows a StatementListAdapter's statements. performFiltering reads the full list
 * from the application's data store and keeps each entry that passes the adapter's
 * matchesFilterFor check. For a non-empty query, an entry must also match on title, either label,
 * reference, formatted date or formatted amount. publishResults then makes the result the
 * adapter's list and refreshes it. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package app.ui;

import android.widget.Filter;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;

public class SearchFilter extends Filter {

    public final StatementListAdapter owner;

    public SearchFilter(StatementListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        // Every run starts a new empty result list, and matches are added to it; the earlier
        // result is not reused.
        StatementListAdapter.setFilteredStatements(this.owner, new ArrayList<>());
        Filter.FilterResults oReturn = new Filter.FilterResults();
        // The stored list is raw, and each element is cast to Ticket as it is read.
        ArrayList arrayList = (ArrayList) ((MainApplication2) StatementListAdapter.getContext(this.owner)).getDataStore()
                .get(StringCipher.unscramble("", (short) (MaskSeed.nextMask() ^ 0xffffffc0)));
        try {
            // Amounts get exactly two decimal places: 12.5 becomes "12.50", and 1234.5 becomes
            // "1,234.50" where grouping is used.
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMinimumFractionDigits(2);
            instance.setMaximumFractionDigits(2);
            int stringLength = arrayList.size();
            // A null or empty query keeps every entry that passes matchesFilterFor.
            if (constraint == null || constraint.length() == 0) {
                for (int j = 0; j < arrayList.size(); j++) {
                    if (StatementListAdapter.matchesFilterFor(this.owner, (Ticket) arrayList.get(j))) {
                        StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(j));
                    }
                }
            } else {
                for (int i = 0; i < stringLength; i++) {
                    Ticket s = (Ticket) arrayList.get(i);
                    if (StatementListAdapter.matchesFilterFor(this.owner, s)) {
                        // The fields are tried in order and the first match adds the entry, so an
                        // entry that matches several fields is added only once.
                        if (s.getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        } else if (s.getPrimaryLabel().toLowerCase().contains(constraint.toString().toLowerCase()) || s.getPrimaryLabel().toLowerCase().startsWith(StatementListAdapter.stripPrefixFor(this.owner, constraint.toString().toLowerCase()))) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        } else if (s.getSecondaryLabel().toLowerCase().contains(constraint.toString().toLowerCase()) || s.getSecondaryLabel().toLowerCase().startsWith(StatementListAdapter.stripPrefixFor(this.owner, constraint.toString().toLowerCase()))) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        } else if (s.getReference().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        } else if (StatementListAdapter.getDisplayDateFormat(this.owner).format(StatementListAdapter.getParseDateFormat(this.owner).parse(s.getDate())).toLowerCase().contains(constraint.toString().toLowerCase())) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        } else if (instance.format(new BigDecimal(s.getAmount()).doubleValue()).startsWith(constraint.toString().toLowerCase())) {
                            StatementListAdapter.getFilteredStatements(this.owner).add(arrayList.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop; entries added before it are still returned below.
            LogUtil.reportException(e);
        }
        oReturn.values = StatementListAdapter.getFilteredStatements(this.owner);
        oReturn.count = StatementListAdapter.getFilteredStatements(this.owner).size();
        return oReturn;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // The adapter's list is replaced with the filtered list, and the views are then refreshed.
        StatementListAdapter.setStatements(this.owner, (ArrayList) results.values);
        this.owner.notifyDataSetChanged();
    }
}
