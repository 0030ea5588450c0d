/*
 * The presenter drives the screen through this contract: setup steps, list pickers for nationality
 * and country, the US-citizen and UK-tax choices, turning the continue button on or off, showing
 * declaration text, and passing activity results back. Through ResultCallback25 it also receives
 * results typed as PaymentListener.
 */
package app.ui;

import java.util.ArrayList;

// The nationality and tax residency screen as TaxResidencyPresenter drives it.
public interface NationalityView extends ResultCallback25<PaymentListener> {

    void adjustInputMode();

    void bindViews();

    void setListeners();

    void hideTaxOptions();

    void showNationalityList(ArrayList<SelectableItem2> items);

    void showCountryList(ArrayList<SelectableItem2> items);

    void setNationalityText(String text);

    void setCountryText(String text);

    void selectUsCitizen();

    void selectNonUsCitizen();

    void selectTaxUk();

    void selectNonTaxUk();

    void submitNationality();

    void enableContinue();

    void disableContinue();

    void showTaxDeclaration(String text);

    void openNationalityPicker();

    void openCountryPicker(String value);

    /**
     * Only the request code and result code are passed; no Intent data reaches the screen through
     * this method.
     */
    void onActivityResultCode(int requestCode, int resultCode);
}
