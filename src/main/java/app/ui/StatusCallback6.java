/*
 * Routes results to a SchedulePresenter2. Success hides the spinner before passing the result on.
 * An error record's date and token are copied into the schedule before the presenter decides
 * between the invalid and valid displays.
 */
package app.ui;

public class StatusCallback6 implements ResultListener29 {


    public final SchedulePresenter2 presenter;

    public StatusCallback6(SchedulePresenter2 schedulePresenter2) {
        this.presenter = schedulePresenter2;
    }

    @Override
    public void onSuccess(String str, ResultWrapper baseError) {
        SchedulePresenter2.getView(this.presenter).hideSpinner();
        this.presenter.handleResult2(str, baseError);
    }

    @Override
    public void onError(PaymentRecord2 errorInfo) {
        // Date, token and expiry are written before isInvalid runs, so the check sees the updated
        // schedule.
        SchedulePresenter2.getSchedule(this.presenter).setDate(errorInfo.getDate());
        SchedulePresenter2.getSchedule(this.presenter).setToken(errorInfo.getToken());
        SchedulePresenter2.getSchedule(this.presenter).setExpiry(StringDecryptor.decryptMix("", (short)(SeedGenerator.seedInt() ^ 43918)));
        if (SchedulePresenter2.isInvalid(this.presenter)) {
            SchedulePresenter2.getView(this.presenter).showInvalid();
        } else {
            SchedulePresenter2.getView(this.presenter).showValid();
        }
    }
}
