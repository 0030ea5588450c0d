package app.ui;

import android.view.View;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

// One business in the business directory list: name, short code, category, address, phone,
// with buttons to pay it, call it or look up its location.
public class BusDirectoryViewHolder {

    public final BusinessDirectoryAdapter owner;

    public TextView directionName;
    public TextView shortCode;
    public TextView category;
    public TextView address00;
    public TextView address01;
    public TextView phone;
    public View dataLayout;
    public View addressLayout;
    public View callLayout;
    public View showLocationButton;
    public View progressBar;
    public int position;

    public BusDirectoryViewHolder(BusinessDirectoryAdapter owner, View view) {
        this.owner = owner;
        dataLayout = view.findViewById(R.id.busDirDataLayout);
        directionName = view.findViewById(R.id.busDirName);
        shortCode = view.findViewById(R.id.busDirShortCode);
        category = view.findViewById(R.id.busDirCategory);
        addressLayout = view.findViewById(R.id.busDirAddressLayout);
        address00 = view.findViewById(R.id.busDirAddress00);
        address01 = view.findViewById(R.id.busDirAddress01);
        callLayout = view.findViewById(R.id.busDirCallLayout);
        phone = view.findViewById(R.id.busDirPhone);
        showLocationButton = view.findViewById(R.id.busDirShowLocation);
        progressBar = view.findViewById(R.id.busDirProgress);
    }

    public void setClickListeners() {
        dataLayout.setOnClickListener(new ScreenClickHandler(this));
        showLocationButton.setOnClickListener(new ClickListener3(this));
        callLayout.setOnClickListener(v -> BusinessDirectoryAdapter.getListener(owner).onHelp(this));
    }

    // Blank values leave the field out of the row (GONE) or keep its space (INVISIBLE), as the caller asks.
    public static void setTextOrHideFor(BusDirectoryViewHolder holder, TextView view, String text, int hiddenVisibility) {
        if (AppUtils2.isBlank(text)) {
            view.setText("");
            view.setVisibility(hiddenVisibility);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    public String getDirectionName() {
        return directionName.getText().toString();
    }

    public String getShortCode() {
        return shortCode.getText().toString();
    }

    public String getPhone() {
        return phone.getText().toString();
    }
}
