package app.ui;

// What the employment details screen reports to its presenter (DonationPresenter).
public interface CardData2 {
    void start();

    void onEmploymentStatusClicked();

    void onEmploymentStatusSelected(CampaignOption option);

    void onSalaryRangeClicked();

    void onSalaryRangeSelected(CampaignOption option);

    void onEmployerNameChanged(String name);

    void onEmployerNameSubmitted(String name);

    void onEmployerNameFocusChanged(boolean isFocused);

    void onEmployerNameHidden();

    void onSubmitClicked();

    void onPopupConfirmed();

    void onBackPressed();
}
