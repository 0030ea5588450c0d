package app.ui;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cyterex.apps.pingit.R;
import com.google.android.material.textfield.TextInputEditText;

public class PageViewBinder implements DetailsPresenter {

    public final FundraisingDetailsFragment fundraisingDetailsFragment;


    private PageViewBinder(FundraisingDetailsFragment fundraisingDetailsFragment) {
        this.fundraisingDetailsFragment = fundraisingDetailsFragment;
    }

    public PageViewBinder(FundraisingDetailsFragment fundraisingDetailsFragment, BinderAccessTag accessTag) {
        this(fundraisingDetailsFragment);
    }


    @Override
    public void setToolbarTitle(Toolbar toolbar) {
        toolbar.setTitle(fundraisingDetailsFragment.getResources().getString(R.string.raising_money_for));
    }

    @Override
    public void clearInputs(EditText charityName, TextInputEditText pageName, TextInputEditText pageDescription) {
    }

    @Override
    public void clearPageForm(AccessibleSwitch fundraisingSwitch) {
    }

    @Override
    public void bindButtons(Button savePageButton, Button createButton, ScreenView16 screenView, ConfigStore2 configStore) {


        FundraisingDetailsFragment.getDeleteButton(fundraisingDetailsFragment).setOnClickListener(v -> {

                    screenView.showConfirmDialog(fundraisingDetailsFragment.getString(R.string.yes_btn), fundraisingDetailsFragment.getString(R.string.no_btn), fundraisingDetailsFragment.getString(R.string.delete_this_page),
                            fundraisingDetailsFragment.getString(R.string.are_you_sure_delete_page), true,
                            () -> {
                                Album newCampaign = configStore.createDeleteRequest(FundraisingDetailsFragment.getCampaign(fundraisingDetailsFragment).getCover().getReference());
                                FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
                                configStore.deletePage(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
                            }, (sender, which) -> sender.dismiss());
                }
        );

        savePageButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            screenView.showProgress();
            FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).clearFocus();
            String pageNumber = Long.toString(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getPageNumber());
            String isActive = Boolean.toString(FundraisingDetailsFragment.getNotificationSwitch(fundraisingDetailsFragment).isChecked());
            String cards = Boolean.toString(FundraisingDetailsFragment.getCharityPrefCheckBox(fundraisingDetailsFragment).isChecked());
            Album newCampaign = configStore.buildPage(FundraisingDetailsFragment.getNameEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getDescriptionEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).getText().toString(),
                    pageNumber, isActive, cards, StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x625c)));

            FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
            configStore.submitPage(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
        });

        createButton.setOnClickListener(v -> {
            screenView.hideKeyboard();
            screenView.showProgress();
            FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).clearFocus();
            String pageNumber = Long.toString(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getPageNumber());
            String isActive = Boolean.toString(FundraisingDetailsFragment.getNotificationSwitch(fundraisingDetailsFragment).isChecked());
            String cards = Boolean.toString(FundraisingDetailsFragment.getCharityPrefCheckBox(fundraisingDetailsFragment).isChecked());
            Album newCampaign = configStore.buildPage(FundraisingDetailsFragment.getNameEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getDescriptionEditText(fundraisingDetailsFragment).getText().toString(),
                    FundraisingDetailsFragment.getAmountEditText(fundraisingDetailsFragment).getText().toString(),
                    pageNumber, isActive, cards, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xfffff709)));

            FundraisingDetailsFragment.setPageValues(fundraisingDetailsFragment, newCampaign);
            configStore.submitPage(FundraisingDetailsFragment.getPageValues(fundraisingDetailsFragment));
        });
    }

    @Override
    public void clearDetails(TextView charityName, TextView charityNumber, LinearLayout charityLogoLayout) {
    }

    @Override
    public void bindCharityName(TextView charityName, TextView charityNumber) {

        charityName.setText(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getCharityName());
        String num = fundraisingDetailsFragment.getString(R.string.charity_no_full_stop);
        String charityNoText = FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getCharityNumber();
        charityNumber.setText(String.format(StringDecryptor.decryptXor("", (short) (SeedSource.nextSeed() ^ 0x3b6c)), num, charityNoText));
    }

    @Override
    public void loadCharityLogo() {

        if (FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getCharityLogo() != null) {
            FundraisingDetailsFragment.getCharityImage(fundraisingDetailsFragment).setImageBitmap(FundraisingDetailsFragment.getPageInfo(fundraisingDetailsFragment).getCharityLogo());
        } else {
            FundraisingDetailsFragment.getCharityImage(fundraisingDetailsFragment).setImageDrawable(fundraisingDetailsFragment.getResources().getDrawable(R.drawable.charity_backup_logo));
        }
    }

}
