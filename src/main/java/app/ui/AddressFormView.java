package app.ui;

// The manual address screen as AddressFormPresenter drives it.
public interface AddressFormView extends ResultCallback25<PlaybackControls> {

    void initViews();

    String getExtraValue();

    boolean isRequestFlagSet();

    void setupFocusListeners();

    void setHouseNumberKeyListeners();

    void setTextKeyListeners();

    void setNumericKeyListeners();

    void attachTextWatchers();

    String getHouseNumberText();

    String getHouseNameText();

    String getStreetNameText();

    String getFlatText();

    String getTownCityText();

    String getCountyText();

    String getPostcodeText();

    void setHouseNumberText(String houseNumber);

    void setHouseNameText(String name);

    void setStreetNameText(String street);

    void setFlatText(String flat);

    void setTownCityText(String town);

    void setCountyText(String county);

    void setPostcodeText(String postcode);

    void setPostcodeAndSelectEnd(String postcode);

    LabeledInputLayout getTownCityView();

    LabeledInputLayout getPostcodeFieldView();

    void setFieldValidity(LabeledInputLayout field, Boolean valid);

    void clearFieldIcon(LabeledInputLayout field);

    void showErrorIcon(LabeledInputLayout field);

    void setContinueEnabled(boolean enabled);

    void finishWithResult();
}
