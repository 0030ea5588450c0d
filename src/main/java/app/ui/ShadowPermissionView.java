package app.ui;

import java.util.List;

/** The contact search screen as LoadDataTask fills it, page by page. */
public interface ShadowPermissionView {
    void refreshLoading();

    List<Beneficiary> getContactsAt(int page);

    void showContacts(List<Beneficiary> contacts, boolean append);
}
