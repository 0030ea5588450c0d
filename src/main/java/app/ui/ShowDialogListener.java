/*
 * Click handler that marks a time pick as pending on ChangeTimeActivity, then shows a
 * TimePickerFragment made with newInstance(true), using the activity's start listener as its
 * time-set listener.
 */
package app.ui;

import android.view.View;

public class ShowDialogListener implements View.OnClickListener {

    public final ChangeTimeActivity activity;

    public ShowDialogListener(ChangeTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ChangeTimeActivity.setPendingPick(activity, true);
        TimePickerFragment timePicker = TimePickerFragment.newInstance(true);
        timePicker.setTimeSetListener(ChangeTimeActivity.getStartListener(activity));
        timePicker.show(activity.getFragmentManager(), "");
    }
}
