/*
 * Recycler view row for a currency list. The constructor inflates the item layout once and caches
 * the name text view and the flag image view, so bindName and bindFlag can update each one
 * separately.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CurrencyViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView currencyName;
    private ImageView countryFlag;

    public CurrencyViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing false for attachToRoot leaves adding the row to the parent to the RecyclerView.
        super(inflater.inflate(R.layout.fragment_currency_list_dialog_item, parent, false));
        currencyName = itemView.findViewById(R.id.currencyNameTextView);
        countryFlag = itemView.findViewById(R.id.countryFlagImageView);
    }

    public void bindName(String name){
        currencyName.setText(name);
    }

    /**
     * flag is a drawable resource id, passed straight to setImageResource.
     */
    public void bindFlag(int flag){
        countryFlag.setImageResource(flag);
    }
}
