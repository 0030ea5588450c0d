package app.ui;

import android.widget.RadioGroup;

public interface RegistrationView2 extends ResultCallback25<PaymentCallbacks> {
    void setMaxSelection(int max);

    String getSearchText();

    void hideKeyboard();

    void showSearch();

    RadioGroup getRadioGroup();

    void setSelectAllChecked(boolean checked);

    String getSubtitle();

    void setSearchEnabled(boolean enabled);

    void scrollToTop();

    int getSelectedCount();

    void showSection(LabeledInputLayout labeledInputLayout);

    void hideSection(LabeledInputLayout labeledInputLayout);

    String getHint();

    void finishView();

    int getMaxSelection();

    void showEmptyMessage();

    LabeledInputLayout getContactsList();

    void hideLoading();

    void showPermissionRationale();

    void hideEmptyMessage();

    String getSectionTitle(int position);

    LabeledInputLayout getSelectedList();

    LabeledInputLayout getAllList();

    void setSearchVisible(boolean visible);

    void showInviteMessage(String message, ClearEditText clearEditText);

    void setSelectedCount(int count);

    boolean isSearchActive();

    void showSelectionCount(int selected, int max);

    void setLoading(boolean loading);
}
