/*
 * Forwards each checked change on a radio group to CreateLineItemActivity.triggerApplyBillingType,
 * passing the activity and the group.
 */
package app.ui;

import android.widget.RadioGroup;

public class RadioGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final CreateLineItemActivity activity;

    public RadioGroupListener(CreateLineItemActivity createLineItemActivity) {
        activity = createLineItemActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        CreateLineItemActivity.triggerApplyBillingType(this.activity, group);
    }
}
