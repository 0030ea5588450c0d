package app.ui;

import java.util.Calendar;

public interface DatePickerView {
    void showTitle(String weekTitle);

    void showSubtitle(String dayTitle);

    void onDateSelected(Calendar date);

    void onDateChanged(Calendar date);

    void showProgress();

    void onDestroy();

    void hideProgress();

    // The from-date and to-date fields open the picker for their mode; the CSV info button shows its help.
    default void onAction(String mode) {
        showSubtitle(mode);
    }

    default void openExport(String mode) {
        showSubtitle(mode);
    }

    default void handleClick() {
        hideProgress();
    }
}
