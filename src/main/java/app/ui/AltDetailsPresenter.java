package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

/**
 * Fills the fundraising page form for a page that already exists: the fields start from the page, the
 * buttons follow its state (draft or live) as the page presenter decides.
 */
public class AltDetailsPresenter implements DetailsPresenter {
    public final FundraisingDetailsFragment fragment;

    public AltDetailsPresenter(FundraisingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    private PaymentItem page() {
        return FundraisingDetailsFragment.getCampaign(fragment).getCover();
    }

    @Override
    public void bindToolbar(Toolbar toolbar) {
        toolbar.setTitle(fragment.getResources().getString(R.string.raising_money_for));
    }

    @Override
    public void bindInputs(EditText amount, TextInputEditText description, TextInputEditText name) {
        PaymentItem page = page();
        name.setText(page.getLabel());
        description.setText(page.getCategory());
        if (page.getAmount() != null) {
            amount.setText(page.getAmount().toPlainString());
        }
    }

    @Override
    public void bindNotificationSwitch(AccessibleSwitch notificationSwitch) {
        notificationSwitch.setChecked(page().isActive());
    }

    @Override
    public void bindButtons(Button createButton, Button saveDraftButton, ScreenView16 screenView, ConfigStore2 presenter) {
        // The presenter labels the buttons for a draft or a live page.
        presenter.onSecondaryAction();

        FundraisingDetailsFragment.getDeleteButton(fragment).setOnClickListener(v ->
                screenView.showConfirmDialog(fragment.getString(R.string.yes_btn), fragment.getString(R.string.no_btn),
                        fragment.getString(R.string.delete_this_page), fragment.getString(R.string.are_you_sure_delete_page), true,
                        () -> {
                            HashMap<String, String> request = presenter.buildSingleParamMap(page().getReference());
                            FundraisingDetailsFragment.setPageValues(fragment, request);
                            presenter.sendRequest(request);
                        }, (dialog, which) -> dialog.dismiss()));

        createButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            presenter.onPrimaryAction();
        });

        // A draft keeps the edits on the page without publishing them.
        saveDraftButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            fragment.showEmptyState();
        });
    }

    @Override
    public void bindCharityPreference(TextView header, TextView optOut, LinearLayout checkboxLayout) {
        FundraisingDetailsFragment.getAmountPresenter(fragment).updateAccountState();
    }

    @Override
    public void bindCharityDetails(TextView charityName, TextView charityNumber) {
        charityName.setText(FundraisingDetailsFragment.getCampaign(fragment).getTitle());
        charityNumber.setText(fragment.getString(R.string.charity_no_full_stop) + " " + page().getCharityNumber());
    }

    @Override
    public void loadCharityImage() {
        if (FundraisingDetailsFragment.getCampaign(fragment).getThumbnail() != null) {
            FundraisingDetailsFragment.getCharityImage(fragment).setImageBitmap(FundraisingDetailsFragment.getCampaign(fragment).getThumbnail());
        } else {
            FundraisingDetailsFragment.getCharityImage(fragment).setImageDrawable(fragment.getResources().getDrawable(R.drawable.charity_backup_logo));
        }
    }
}
