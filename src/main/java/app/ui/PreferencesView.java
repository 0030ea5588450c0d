package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface PreferencesView extends ResultCallback25<PaymentView7> {

    void showTitle(String title);

    void showError(String error);
    void showTimedMessage(int duration, String title, String message);

    void showPreview();

    void setChecked(boolean checked);
    void setLoading(boolean loading);

    void showSettingsMenu();
    void extractData();

    void clearSelection();
    void setSelectable(boolean selectable);
    void dismissDialog();

    void setExpanded(boolean expanded);
    void scrollToTop();

    void setDropdownEnabled(boolean enabled);

    int getSelectedIndex();
    boolean isValid();
    void setOptions(List<ReadyCheck> list);
    void setOptions(List<ReadyCheck> list, int selectedPosition);
    void showNext();
    void setPosition(int index);
    int getCount();
    boolean isSelected();

    void showRows(ArrayList<PromotionData> promotionDataArrayList);

    void addRows(ArrayList<Beneficiary> beneficiaryArrayList, PromotionData promotionData);

    void replaceRows(ArrayList<Beneficiary> beneficiaryArrayList, PromotionData promotionData);

    void showKeyboard();

    void bindHeader(Beneficiary beneficiary, String s);

    void bindItem(Beneficiary beneficiary, String s);

    void showPair(String s, String s1);

    void refreshList();

    void showHint(String s, String s1);

    void onBackPressed4();

    void setProgress(int i);

    void hideContent();

    String getText();

    boolean isEnabled();

    boolean isReady();

    String formatValue(int i, String s);

    void hideSearch();

    void setReadOnly(boolean b);

    void onRefresh();

    void showEmptyMessage();


    String getLabel(int i);

    void hideOverlay();

    void showOverlay();

    void showSearch();

    void showDefault();

    void clearErrors();

    int getProgress();

    void showContent();

    void showIndex(int i);

    String formatLabel(String s);

}
