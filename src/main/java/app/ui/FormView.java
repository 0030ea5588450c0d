package app.ui;

import java.util.Date;

public interface FormView extends Marker19 {


    void showMessage(boolean isError, String result);

    void showError(boolean isFaceId, String message);

    void showWarning(boolean isWarning, String message);

    void showInfo(String errorMessage, boolean clearLoginSwitch);

    void showAlert(boolean isAlert, String message);

    void showLoading();

    void hideLoading();

    void onBackPressed();

    void start();

    void enableSubmit();

    void dismissDialog();

    void setEnabled(Boolean enabled);

    void updateItem(int position, boolean clear);

    void openUrl(String resultMessage);

    void resetState();

    boolean isStepValid(boolean passed, int v, float v1);

    boolean isValid();

    void refresh();

    boolean isAmountValid(String amount);

    int compareDates(Date date, Date date1);

    void showNotice(boolean isNotice, String message);

    void setVisible(Boolean enabled);

    void setProgress(int showCount);

    void clearForm();

    boolean checkRange(int hour, float v, int l, int v3);


    void setChecked(Boolean autoRegistrationOn);

    void setTitleRes(int landingPageResponse);

    void showPage(int page);

}
