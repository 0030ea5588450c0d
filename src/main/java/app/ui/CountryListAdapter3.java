package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter3 extends ArrayAdapter<SelectableItem2> {

    private Context context;

    private List<SelectableItem2> countries;

    private LayoutInflater inflater;

    private List<String> selectedNames;

    public CountryListAdapter3(Context context, int textViewResourceId, List<SelectableItem2> countries, ArrayList<String> selectedNames) {
        super(context, textViewResourceId, countries);
        this.context = context;
        this.countries = countries;
        this.selectedNames = selectedNames;
        this.inflater = LayoutInflater.from(context);

    }

    public List<SelectableItem2> getItems() {
        return countries;
    }

    public void setCountries(List<SelectableItem2> countries) {
        this.countries = countries;
    }

    @Override
    public int getCount() {
        return this.countries.size();
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    @Override
    public SelectableItem2 getItem(int position) {
        return this.countries.get(position);
    }

    @Override
    public int getPosition(SelectableItem2 item) {
        return super.getPosition(item);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder2 country;
        if (view == null) {
            view = this.inflater.inflate(R.layout.country_list, parent, false);
            country = new ItemViewHolder2(this, view);

            view.setTag(country);
        } else {
            country = (ItemViewHolder2) view.getTag();
        }
        final SelectableItem2 selectableItem = this.countries.get(position);
        List<String> names = this.selectedNames;
        if (names != null) {
            int size = names.size();
            int k = 0;
            int j = 0;
            while (j < this.selectedNames.size() && !this.selectedNames.get(j).equalsIgnoreCase(selectableItem.getName())) {
                j++;
                k++;
            }
            // only label items whose name is not among the selected names
            if (k >= size) {
                country.label.setText(selectableItem.getName());
                country.position = position;
            }
        } else {
            country.label.setText(selectableItem.getName());
            country.position = position;
        }
        if (selectableItem.isEnabled()) {
            country.getTickView().setImageResource(R.drawable.icn_registration_tick_default);
        } else {
            country.getTickView().setImageBitmap(null);
        }
        return view;
    }
}
