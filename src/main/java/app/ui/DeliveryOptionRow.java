/*
 * A row view that inflates delivery_option_row into itself and shows one delivery or collection
 * choice next to a radio button. Each text setter stores its value in a field and copies it into
 * the matching TextView, so the getters return what was last set rather than reading the views
 * back. setDeliveryMode and setCollectionMode each show one of the two inner layouts and hide the
 * other, so the one called last decides what is on screen. The constructor binds the views before
 * returning, so any setter can be called right after construction.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class DeliveryOptionRow extends RelativeLayout {

    private String address;
    private String distance;
    private String locationName;
    private String price;
    private String title;
    private Context context;
    private TextView deliveryOptionsDetails;
    private TextView deliveryOptions;
    private String details;
    /**
     * Held for callers through getOption and setOption only; no view shows it.
     */
    private ServerConfig7 option;
    private RadioButton radioSelection;
    private boolean selected;
    /**
     * optionId, note and index are kept for callers and are never written to a view.
     */
    private String optionId;
    private String note;
    private int index;
    private RelativeLayout collectionOptionsLayout;
    private RelativeLayout deliveryOptionsLayout;
    /**
     * Both mode flags only record the last value passed in; visibility is set by the setters
     * regardless of that value.
     */
    private boolean deliveryMode = false;
    private boolean collectionMode = false;
    private TextView deliveryAddress;
    private TextView deliveryPrice;
    private TextView distanceFromUser;
    private TextView locationNameTextView;

    public DeliveryOptionRow(Context context) {
        super(context);
        this.context = context;
        bindViews();
    }

    public ServerConfig7 getOption() {
        return option;
    }

    public void setOption(ServerConfig7 option) {
        this.option = option;
    }

    private void bindViews() {
        ((LayoutInflater) this.context.getSystemService(StringUtils.decryptMix("", (short) (SeedProvider.nextInt() ^ 28118)))).inflate(R.layout.delivery_option_row, this);
        this.radioSelection = (RadioButton) findViewById(R.id.radioSelection);
        this.deliveryPrice = (TextView) findViewById(R.id.deliveryPrice);
        this.deliveryOptions = (TextView) findViewById(R.id.deliveryOption);
        this.deliveryOptionsDetails = (TextView) findViewById(R.id.deliveryOptionDetails);
        this.deliveryAddress = (TextView) findViewById(R.id.deliveryAddress);
        this.locationNameTextView = (TextView) findViewById(R.id.locationName);
        this.distanceFromUser = (TextView) findViewById(R.id.distance);
        this.deliveryOptionsLayout = (RelativeLayout) findViewById(R.id.deliveryOptionsLayout);
        this.collectionOptionsLayout = (RelativeLayout) findViewById(R.id.collectionOptionsLayout);
    }

    public String getPrice() {
        return this.price;
    }

    /**
     * Shows the delivery layout and hides the collection layout, whatever boolean is passed.
     */
    public void setDeliveryMode(boolean deliveryMode) {
        this.deliveryMode = deliveryMode;
        this.deliveryOptionsLayout.setVisibility(View.VISIBLE);
        this.collectionOptionsLayout.setVisibility(View.GONE);
    }

    public void setOptionId(String id) {
        this.optionId = id;
    }

    public void setTitle(String title) {
        this.title = title;
        this.deliveryOptions.setText(title);
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
        this.locationNameTextView.setText(locationName);
    }

    public String getTitle() {
        return this.title;
    }

    public void setAddress(String address) {
        this.address = address;
        this.deliveryAddress.setText(address);
    }

    public int getIndex() {
        return this.index;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden radio button also gives up its space in the layout.
     */
    public void setSelectionVisible(boolean visible) {
        if (visible) {
            this.radioSelection.setVisibility(View.VISIBLE);
        } else {
            this.radioSelection.setVisibility(View.GONE);
        }
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns this row's own flag, not the View selection state, because setSelected below never
     * calls super.
     */
    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public void setPrice(String price) {
        this.price = price;
        this.deliveryPrice.setText(price);
    }

    public void setDistance(String distance) {
        this.distance = distance;
        this.distanceFromUser.setText(distance);
    }

    public String getLocationName() {
        return this.locationName;
    }

    /**
     * Keeps the flag and the radio button's checked state in step; the View's own selected and
     * drawable state are left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        this.radioSelection.setChecked(selected);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOptionId() {
        return this.optionId;
    }

    /**
     * Mirror of setDeliveryMode: shows the collection layout and hides the delivery layout,
     * whatever boolean is passed.
     */
    public void setCollectionMode(boolean collectionMode) {
        this.collectionMode = collectionMode;
        this.collectionOptionsLayout.setVisibility(View.VISIBLE);
        this.deliveryOptionsLayout.setVisibility(View.GONE);
    }

    public void setDetails(String details) {
        this.details = details;
        this.deliveryOptionsDetails.setText(details);
    }

    public String getNote() {
        return this.note;
    }
}
