package app.ui;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CountryViewHolder extends RecyclerView.ViewHolder {
    private AccessibleTextView countryName;
    private ImageView flagImage;
    private AccessibleTextView currencyName;


    public CountryViewHolder(View view) {
        super(view);
        this.flagImage = view.findViewById(R.id.countryFlagImageView);
        this.countryName = view.findViewById(R.id.countryNameTextView);
        this.currencyName = view.findViewById(R.id.currencyTextView);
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

    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemView.setOnClickListener(onClickListener);
    }
}
