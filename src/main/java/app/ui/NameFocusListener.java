package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class NameFocusListener implements View.OnFocusChangeListener {
    public final PayeeDetailsActivity screen;

    public NameFocusListener(PayeeDetailsActivity payeeDetailsActivity) {
        this.screen = payeeDetailsActivity;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        PayeeDetailsActivity.setPickerFieldId(this.screen, view.getId());
        if (view.getId() == R.id.etFirstName && !z) {
            PayeeDetailsActivity.setFirstName(this.screen, PayeeDetailsActivity.getFirstNameField(this.screen).getText().toString().trim());
            if (PayeeDetailsActivity.getFirstName(this.screen).length() > 0) {
                PayeeDetailsActivity.getFirstNameView(this.screen).setVisibility(0);
            } else {
                PayeeDetailsActivity.getFirstNameView(this.screen).setVisibility(4);
            }
            if (PayeeDetailsActivity.getFirstName(this.screen).length() <= 0 || !PayeeDetailsActivity.getFirstName(this.screen).matches(PayeeDetailsActivity.getNameRegex(this.screen))) {
                if (PayeeDetailsActivity.getFirstName(this.screen).length() <= 1 || PayeeDetailsActivity.getFirstName(this.screen).matches(PayeeDetailsActivity.getNameRegex(this.screen))) {
                    PayeeDetailsActivity.getFirstNameErrorView(this.screen).setVisibility(0);
                    PayeeDetailsActivity.getFirstNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.invalidFirstNameMsg));
                    PayeeDetailsActivity.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                    return;
                }
                PayeeDetailsActivity.getFirstNameErrorView(this.screen).setVisibility(0);
                PayeeDetailsActivity.getFirstNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.firstNameNotRecognised));
                PayeeDetailsActivity.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                return;
            }
            PayeeDetailsActivity.getFirstNameErrorView(this.screen).setVisibility(4);
            PayeeDetailsActivity.getFirstNameFooterView(this.screen).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
        if (view.getId() == R.id.etLastName && !z) {
            PayeeDetailsActivity.setLastName(this.screen, PayeeDetailsActivity.getLastNameField(this.screen).getText().toString().trim());
            if (PayeeDetailsActivity.getLastName(this.screen).length() > 0) {
                PayeeDetailsActivity.getLastNameView(this.screen).setVisibility(0);
            } else {
                PayeeDetailsActivity.getLastNameView(this.screen).setVisibility(4);
            }
            if (PayeeDetailsActivity.getLastName(this.screen).length() <= 0 || !PayeeDetailsActivity.getLastName(this.screen).matches(PayeeDetailsActivity.getNameRegex(this.screen))) {
                if (PayeeDetailsActivity.getLastName(this.screen).length() <= 1 || PayeeDetailsActivity.getLastName(this.screen).matches(PayeeDetailsActivity.getNameRegex(this.screen))) {
                    PayeeDetailsActivity.getLastNameErrorView(this.screen).setVisibility(0);
                    PayeeDetailsActivity.getLastNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.invalidLastNameMsg));
                    PayeeDetailsActivity.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                    return;
                }
                PayeeDetailsActivity.getLastNameErrorView(this.screen).setVisibility(0);
                PayeeDetailsActivity.getLastNameErrorView(this.screen).setText(this.screen.getResources().getString(R.string.lastNameNotRecognised));
                PayeeDetailsActivity.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.red_textfield_bg_divider);
                return;
            }
            PayeeDetailsActivity.getLastNameErrorView(this.screen).setVisibility(4);
            PayeeDetailsActivity.getLastNameFooter(this.screen).setBackgroundResource(R.drawable.textfield_bg_divider_pingit_primary_color);
        }
    }
}
