/*
 * Forwards each selection change in the radio group to the NationalityActivity presenter's
 * onOptionChecked, passing the id of the checked button.
 */
package app.ui;

import android.widget.RadioGroup;

public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final NationalityActivity owner;

    public RadioCheckListener(NationalityActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when the selection is cleared, and that value is passed on
        // unchanged.
        NationalityActivity.getPresenter(owner).onOptionChecked(checkedId);
    }
}
