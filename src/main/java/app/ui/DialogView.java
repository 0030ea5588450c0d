/*
 * Declares what a presenter can ask of a dialog-driven screen: open and close views, show alerts,
 * prompts and info carrying one to three strings, set a busy state, open links or URLs, and supply
 * or select TransferRecord options. As an interface it holds no behaviour; implementers decide how
 * each call is shown.
 */
package app.ui;

import java.util.List;

/**
 * Extending ResultCallback25 with ViewActions as its type argument means every implementer must
 * also meet that callback's contract.
 */
public interface DialogView extends ResultCallback25<ViewActions> {
    void closeAll();

    void showWarning();

    void closeDetails();

    void setBusy(boolean z);

    void dismissDialog();

    void openLink(String str);

    void showAlert(String str, String str2);

    void showPicker();

    void showPairPrompt(String str, String str2);

    void showInfo(String str);

    void openUrl(String str);

    void selectOption(TransferRecord transferRecord, boolean z);

    void showPairInfo(String str, String str2);

    void setHint(String str);

    void showTripleDialog(String str, String str2, String str3);

    void resetDialog();

    void showTripleInfo(String str, String str2, String str3);

    void showTripleAlert(String str, String str2, String str3);

    void refreshDialog();

    void showConfirm();

    void hidePicker();

    void showTwoFieldDialog(String str, String str2);

    void openDetails();

    void showTripleWarning(String str, String str2, String str3);

    void setOptions(List<TransferRecord> list);
}
