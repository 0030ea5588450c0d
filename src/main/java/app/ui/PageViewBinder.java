package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

public class PageViewBinder implements DetailsPresenter {

    public final FundraisingDetailsFragment fundraisingDetailsFragment;


    public PageViewBinder(FundraisingDetailsFragment fundraisingDetailsFragment) {
        this.fundraisingDetailsFragment = fundraisingDetailsFragment;
    }

    public PageViewBinder(FundraisingDetailsFragment fundraisingDetailsFragment, BinderAccessTag accessTag) {
        this(fundraisingDetailsFragment);
    }


    @Override
    public void bindToolbar(Toolbar toolbar) {
        toolbar.setTitle(fundraisingDetailsFragment.getResources().getString(R.string.raising_money_for));
    }

    @Override
    public void bindInputs(EditText amount, TextInputEditText pageDescription, TextInputEditText pageName) {
    }

    @Override
    public void bindNotificationSwitch(AccessibleSwitch fundraisingSwitch) {
    }

    @Override
    public void bindButtons(Button savePageButton, Button createButton, ScreenView16 screenView, ConfigStore2 configStore) {


        FundraisingDetailsFragment.getDeleteButton(fundraisingDetailsFragment).setOnClickListener(v -> {

                    screenView.showConfirmDialog(fundraisingDetailsFragment.getString(R.string.yes_btn), fundraisingDetailsFragment.getString(R.string.no_btn), fundraisingDetailsFragment.getString(R.string.delete_this_page),
                            fundraisingDetailsFragment.getString(R.string.are_you_sure_delete_page), true,
                            () -> {
                                HashMap<String, String> newCampaign = configStore.buildSingleParamMap(FundraisingDetailsFragment.getCampaign(fundraisingDetailsFragment).getCover().getReference());
                                FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
                                configStore.sendRequest(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
                            }, (sender, which) -> sender.dismiss());
                }
        );

        savePageButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            screenView.showProgress();
            FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).clearFocus();
            String pageNumber = Long.toString(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getTimestamp());
            String isActive = Boolean.toString(FundraisingDetailsFragment.getNotificationSwitch(fundraisingDetailsFragment).isChecked());
            String cards = Boolean.toString(FundraisingDetailsFragment.getCharityPrefCheckBox(fundraisingDetailsFragment).isChecked());
            HashMap<String, String> newCampaign = configStore.buildRequestMap(FundraisingDetailsFragment.getNameEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getDescriptionEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).getText().toString(),
                    pageNumber, isActive, cards, StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x625c)));

            FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
            configStore.sendForm(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
        });

        createButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            screenView.showProgress();
            FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).clearFocus();
            String pageNumber = Long.toString(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getTimestamp());
            String isActive = Boolean.toString(FundraisingDetailsFragment.getNotificationSwitch(fundraisingDetailsFragment).isChecked());
            String cards = Boolean.toString(FundraisingDetailsFragment.getCharityPrefCheckBox(fundraisingDetailsFragment).isChecked());
            HashMap<String, String> newCampaign = configStore.buildRequestMap(FundraisingDetailsFragment.getNameEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getDescriptionEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).getText().toString(),
                    pageNumber, isActive, cards, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xfffff709)));

            FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
            configStore.sendForm(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
        });
    }

    @Override
    public void bindCharityPreference(TextView header, TextView optOut, LinearLayout checkboxLayout) {
    }

    @Override
    public void bindCharityDetails(TextView charityName, TextView charityNumber) {

        charityName.setText(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getTitle());
        String num = fundraisingDetailsFragment.getString(R.string.charity_no_full_stop);
        String charityNoText = FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getIconUrl();
        charityNumber.setText(String.format(StringDecryptor.decryptXor("", (short) (SeedSource.nextSeed() ^ 0x3b6c)), num, charityNoText));
    }

    @Override
    public void loadCharityImage() {

        if (FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getBitmap() != null) {
            FundraisingDetailsFragment.getCharityImage(fundraisingDetailsFragment).setImageBitmap(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getBitmap());
        } else {
            FundraisingDetailsFragment.getCharityImage(fundraisingDetailsFragment).setImageDrawable(fundraisingDetailsFragment.getResources().getDrawable(R.drawable.charity_backup_logo));
        }
    }

}
