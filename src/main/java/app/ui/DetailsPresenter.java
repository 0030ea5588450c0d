package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Fills the fundraising page form for its case: a new page for a charity (PageViewBinder) or an existing
 * page being edited (AltDetailsPresenter).
 */
public interface DetailsPresenter {
    void bindToolbar(Toolbar toolbar);

    void bindInputs(EditText amount, TextInputEditText description, TextInputEditText name);

    void bindNotificationSwitch(AccessibleSwitch notificationSwitch);

    void bindButtons(Button createButton, Button saveDraftButton, ScreenView16 screenView, ConfigStore2 presenter);

    void bindCharityPreference(TextView header, TextView optOut, LinearLayout checkboxLayout);

    void bindCharityDetails(TextView charityName, TextView charityNumber);

    void loadCharityImage();
}
