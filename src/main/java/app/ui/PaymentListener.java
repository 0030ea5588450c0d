/*
 * Declares callbacks for starting and refreshing, for orientation readiness, and for item and
 * option choices. It also covers editing, expanding and picking a nationality or country by
 * position out of a total, address and name text changes, continuing, and a form check that
 * reports which fields have items or are empty.
 */
package app.ui;

// What the nationality and tax residency screen reports to its presenter.
public interface PaymentListener {
    void start();

    void onDisplayReady(Boolean isPortrait);

    void onItemClicked(int id);

    void onContinue();

    void onNationalityEdit();

    void onCountryEdit();

    void onNationalityToggle(boolean expanded);

    void onCountryToggle(boolean expanded);

    void onNationalityPicked(int position, int total);

    void onCountryPicked(int position, int total);

    void onAddressChanged(String address, String key);

    void onNameChanged(String title, String description);

    void selectOption(int id);

    void onOptionChecked(int id);

    void onFormValidated(String title, String address, boolean hasItems, boolean address1Empty,
                         boolean hasItems2, boolean address2Empty);

    void onRefresh();
}
