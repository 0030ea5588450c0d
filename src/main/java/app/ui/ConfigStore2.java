package app.ui;

import java.util.HashMap;

/**
 * What the fundraising page form (FundraisingDetailsFragment) and its helpers ask of the page presenter
 * (RegistrationPresenter): the checks on the fields, the request parameters, and the three page calls.
 */
public interface ConfigStore2 extends Marker19 {
    HashMap<String, String> buildSignupMap(String language, String name, String surname, String msisdn,
                                           String countryCode, String orgName, String email);

    // The page's parameters: name, description, target, page number, notifications, charity preference, status.
    HashMap<String, String> buildRequestMap(String first, String second, String third, String fourth,
                                            String fifth, String sixth, String optional);

    HashMap<String, String> buildSingleParamMap(String payload);

    void sendRequest(HashMap<String, String> params);

    void sendForm(HashMap<String, String> params);

    void sendUpdate(HashMap<String, String> params);

    void routeToScreen(String response);

    void setRegistered(boolean registered);

    void setPinRequired(boolean pinRequired);

    boolean containsChar(char ch, String allowed);

    boolean isWithinLimit(String amount);

    String formatAmount(String amount);

    boolean isNameValid(String name);

    boolean isDescriptionValid(String description);

    boolean isCardNumberValid(String amount);

    boolean isFormatValid(String detail);

    void onPrimaryAction();

    void onSecondaryAction();

    void updateAccountState();

    // The form's watchers and filters ask under these names.
    default boolean isAllowedChar(char ch, String allowed) {
        return containsChar(ch, allowed);
    }

    default String format(String amount) {
        return formatAmount(amount);
    }

    default boolean isValid(String amount) {
        return isWithinLimit(amount);
    }
}
