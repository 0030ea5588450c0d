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
}
