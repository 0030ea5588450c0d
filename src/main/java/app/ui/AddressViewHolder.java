package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class AddressViewHolder extends RecyclerView.ViewHolder {
    private final TextView addressNameView;

    public AddressViewHolder(View view, AddressClickListener2 aclick) {
        super(view);
        addressNameView =  view.findViewById(R.id.addressName);
        view.setOnClickListener(view1 -> aclick.onAddressClick(getAdapterPosition()));
    }

    public void bindAddress(String address) {
        addressNameView.setText(address);
    }
}
