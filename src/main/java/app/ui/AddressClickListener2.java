package app.ui;

// Told which row of an address list was tapped.
public interface AddressClickListener2 {
    void onAddressClick(int position);
}
