/*
 * Interface the presenter calls to update the screen. It toggles loading and the next button,
 * fills pickers with CampaignOption lists, sets or clears field errors, and navigates once a
 * result arrives. It also inherits ResultCallback25 typed on PlayerListener2.
 */
package app.ui;

import java.util.List;

// The employment details screen as its presenter drives it.
public interface ViewContract5 extends ResultCallback25<PlayerListener2> {
    void showLoading();

    void clearEmployerName();

    void setNextLoading(boolean loading);

    void showIncomePicker(List<CampaignOption> items);

    void showInvalidDocument();

    void showInvalidDocumentAlt();

    void setEmploymentStatus(String typeCode);

    void setFieldVisible(boolean visible);

    void initViews();

    /**
     * isSuccess is a boxed Boolean, so it may be null.
     */
    void navigateToSuccess(Boolean isSuccess, boolean isOrgNumberAvailable);

    void clearFocusAndDismiss();

    /**
     * Delivers the whole outcome in one call: three flags, the email parameters, the flow type and
     * the parsed response.
     */
    void handleResult(boolean isSecondEntry, boolean isSetup, boolean determined, String emailParams, FlowType flowType, ParsedResponse resp);

    void clearEmployerError();

    void showDocumentError();

    void showEmployerNameError();

    void setNextEnabled(boolean enabled);

    void setIncome(String typeCode);

    void navigateHome();

    void showEmploymentPicker(List<CampaignOption> items);
}
