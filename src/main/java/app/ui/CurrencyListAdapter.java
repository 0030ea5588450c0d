/*
 * ListView adapter over the currencies a SelectCurrencyActivity currently displays, read through
 * its static accessor on every call. Each row keeps a view holder in its tag and shows the
 * upper-cased name, a flag looked up by name, and the summary, which is also passed to
 * AccessibilityHelper.describeButton with the summary view.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class CurrencyListAdapter extends BaseAdapter {

    public final SelectCurrencyActivity list;
    private LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return SelectCurrencyActivity.getDisplayedCurrencies(this.list) != null ? SelectCurrencyActivity.getDisplayedCurrencies(this.list).size() : 0;
    }

    @Override
    public Object getItem(int n) {
        // Returns the position itself, not the currency at that position.
        return Integer.valueOf(n);
    }

    @Override
    public long getItemId(int n) {
        return (long) n;
    }

    public CurrencyListAdapter(SelectCurrencyActivity activity, Context context) {

        super();

        this.list = activity;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder l;
        if (convertView == null) {
            // Inflated with a null parent, so no layout parameters come from the list.
            convertView = this.inflater.inflate(R.layout.select_currency_list_item, null);
            l = new ListItemHolder(this);
            l.subtitle = (TextView) convertView.findViewById(R.id.tvCountryName);
            l.icon = (ImageView) convertView.findViewById(R.id.ivCountryFlag);
            l.title = (TextView) convertView.findViewById(R.id.tvCountryDesc);
            convertView.setTag(l);
        } else
            l = (ListItemHolder) convertView.getTag();
        String countryName = SelectCurrencyActivity.getDisplayedCurrencies(this.list).get(position).getName();
        l.subtitle.setText(countryName.toUpperCase().toString());
        l.title.setText(SelectCurrencyActivity.getDisplayedCurrencies(this.list).get(position).getSummary().toString());
        // The flag is found from the original name, not the upper-cased text.
        l.icon.setImageResource(AppUtils2.getFlagResource3(countryName));
        AccessibilityHelper.describeButton(SelectCurrencyActivity.getAppContext(this.list), l.title, SelectCurrencyActivity.getDisplayedCurrencies(this.list).get(position).getSummary());
        return convertView;
    }
}
