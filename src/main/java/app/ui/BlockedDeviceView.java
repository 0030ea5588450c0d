package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

// One row of the blocked-numbers list: the number, a status icon, and an unblock button shown in edit mode.
public class BlockedDeviceView extends LinearLayout {
    private final TextView numberText;
    private final ImageView statusIcon;
    private final Button unblockButton;
    private final View divider;
    private String phoneNumber;
    private boolean selectedState;

    public BlockedDeviceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        numberText = new TextView(context);
        row.addView(numberText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        statusIcon = new ImageView(context);
        row.addView(statusIcon);
        unblockButton = new Button(context);
        unblockButton.setText(R.string.remove);
        unblockButton.setVisibility(GONE);
        row.addView(unblockButton);
        addView(row);
        divider = new View(context);
        divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        numberText.setText(phoneNumber);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Button getUnblockButton() {
        return unblockButton;
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public void hideDivider() {
        divider.setVisibility(GONE);
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void applySelection(boolean selected) {
        selectedState = selected;
        unblockButton.setSelected(selected);
        numberText.setSelected(selected);
    }
}
