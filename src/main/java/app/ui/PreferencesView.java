/*
 * What the contact-selection screen exposes to its presenter: loading and searching contacts,
 * handling the contacts permission, tracking selected contacts, sharing payment links, and opening
 * the next request step with the chosen beneficiaries. Several methods return strings, ids or
 * flags that the presenter reads back to decide what to do next.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/** The screen for choosing who to ask for money, as its presenter drives it. */
public interface PreferencesView extends ResultCallback25<PaymentView7> {
    void showContent();

    String formatValue(int resId, String value);

    String formatLabel(String label);

    void scrollContactsToTop();

    void announceMessage(int messageId);

    void setToolbarShadowVisible(boolean visible);

    void showContactsLayout();

    void showPermissionPrompt();

    void setShareLinkText(int resId);

    void setAddContactVisible(boolean visible);

    void finishSetup();

    void refreshMenu();

    int getOpenPermissionId();

    void requestContactsPermission();

    void setContactSelectVisible(boolean visible);

    int getShowMyContactId();

    void shareLink(String link, String message);

    void setFirstContactSelected(boolean selected);

    void setContinueBottomMargin(int margin);

    /**
     * Both selection callbacks carry the contact together with a display name string.
     */
    void onContactSelected(Beneficiary contact, String name);

    void shareJarLink(String link, String label);

    void setSearchVisible(boolean visible);

    void showShareOptions(String link);

    void openContactsApp();

    boolean hasContactsChanged();

    String resolveString(int resId);

    void openContactsList();

    void showContactSelectAnimated();

    void onContactDeselected(Beneficiary contact, String name);

    boolean isKeyboardVisible();

    void showError(int resId);

    int getShareLinkLayoutId();

    void setSelectedContactsVisible(boolean visible);

    void registerContactsObserver();

    void setShareLinkVisible(boolean visible);

    boolean shouldShowPermissionRationale();

    void showShareLinksDialog(ArrayList<PromotionData> links);

    void hideNoSearchResult();

    void setupSelectedAdapter();

    void updateContacts(List<ReadyCheck> list);

    void updateTitle(int titleRes, String count, String total);

    void populateContacts(List<ReadyCheck> list, int mode);

    void showNoContacts();

    void initViews();

    /**
     * Both open calls take the selected beneficiaries and the chosen link.
     */
    void openRequestAmount(ArrayList<Beneficiary> list, PromotionData link);

    void openRequestPayment(ArrayList<Beneficiary> list, PromotionData link);

    void resetContactsChanged();

    void closeWithResult();

    void loadContacts();

    String getMainAccountMessage();

    void refreshContacts();

    boolean hasContactsPermission();

    void showNoSearchResult();

    void reloadContacts();

    void shareMainAccountLink(String link);
}
