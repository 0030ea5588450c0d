package app.ui;

import java.util.List;

public interface ViewContract5 extends ResultCallback25<PlayerListener2> {

    void showTitle();

    void showSubtitle(String text);

    void showOptions(List<CampaignOption> campaignOptions);

    void showCampaignOptions(List<CampaignOption> campaignOptions);

    void setEnabledState(boolean b);

    void setToggle(Boolean aBoolean, boolean enabledState);

    void showRetry();

    void showEmpty();

    void hideContent();

    void setVisible(boolean b);

    void setRetryEnabled(boolean b);

    void showLoading();

    void hideLoading();

    void clearErrors();

    void showSuccess();

    void clearFields();

    void showDetails(boolean b, boolean b1, boolean b2, String s, DialogAssets dialogAssets, ParsedResponse parsedResponse);

    void hideDialog();

    void showMessage(String s);
}
