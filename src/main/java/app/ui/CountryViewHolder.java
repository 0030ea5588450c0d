/*
 * Holds the views of one country row, the flag, country name and currency, with setters that fill
 * them and a click hook on the whole item. The second constructor runs the first, then also binds
 * a header text, a tick image and the row container. It reuses the country name view as the title.
 */
package app.ui;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CountryViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView countryName;
    ImageView flagImage;
    private AccessibleTextView currencyName;


    public CountryViewHolder(View view) {
        super(view);
        this.flagImage = view.findViewById(R.id.countryFlagImageView);
        this.countryName = view.findViewById(R.id.countryNameTextView);
        this.currencyName = view.findViewById(R.id.currencyTextView);
    }

    // The EU country list (CountryAdapter) reuses this holder for its header and country rows.
    public TextView headerText;
    public View rowView;
    public TextView titleText;
    public ImageView tickImage;
    /**
     * Neither constructor assigns this, so it stays 0 until a caller sets it.
     */
    public int position;

    public CountryViewHolder(CountryAdapter adapter, View view) {
        this(view);
        this.headerText = view.findViewById(R.id.countryListHeaderTextView);
        this.titleText = this.countryName;
        // The row is the container of flag, name and tick; the header sits outside it.
        this.rowView = (View) this.countryName.getParent();
        this.tickImage = view.findViewById(R.id.ivSelectedTick);
    }

    public void setCurrency(Spanned spanned) {
        this.currencyName.setText(spanned);
    }

    public void setCountryName(String str) {
        this.countryName.setText(str);
    }

    public void setFlagResource(int i) {
        this.flagImage.setImageResource(i);
    }

    /**
     * The listener goes on itemView, the root passed to the constructor, so a tap anywhere in the
     * row fires it.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemView.setOnClickListener(onClickListener);
    }
}
