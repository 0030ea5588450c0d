package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CountryListAdapter extends BaseAdapter implements Filterable {

    public final CountrySelectActivity2 owner;
    public TextView noResultsView;
    private LayoutInflater inflater;

    public CountryListAdapter(CountrySelectActivity2 owner, Context context) {
        this.owner = owner;
        this.inflater = LayoutInflater.from(context);

        noResultsView = (TextView) owner.findViewById(R.id.tvNoResultsFound);
    }

    @Override
    public int getCount() {
        if (CountrySelectActivity2.getFilteredCountries(owner) != null)
            return CountrySelectActivity2.getFilteredCountries(owner).size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CardViewHolder4 cardViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.make_pay_intl_select_list_item, null);
            cardViewHolder = new CardViewHolder4(this);
            cardViewHolder.label = (TextView) convertView.findViewById(R.id.tvItemName);
            cardViewHolder.icon = (ImageView) convertView.findViewById(R.id.ivflag);

            convertView.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder4) convertView.getTag();
        }

        cardViewHolder.label.setText(((LookupItem) CountrySelectActivity2.getFilteredCountries(owner).get(position)).getSortKey().toString());
        String flag = ((LookupItem) CountrySelectActivity2.getFilteredCountries(owner).get(position)).getTitle().toLowerCase();

        int resourceId = AppUtils2.getFlagResource2(flag);

        cardViewHolder.icon.setImageResource(resourceId);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new CountryListFilter(this);
    }

}
