/*
 * On click, clears the activity's pending-pick flag and shows a new TimePickerFragment whose
 * time-set listener is the activity's end listener, under an empty fragment tag.
 */
package app.ui;

import android.view.View;

public class ShowDialogClickListener implements View.OnClickListener {

    public final ChangeTimeActivity fragment;

    public ShowDialogClickListener(ChangeTimeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ChangeTimeActivity.setPendingPick(fragment, false);
        TimePickerFragment newFragment = TimePickerFragment.newInstance(true);
        newFragment.setTimeSetListener(
                ChangeTimeActivity.getEndListener(fragment));
        newFragment.show(fragment.getFragmentManager(), "");
    }

}
