package app.ui;

import android.widget.CompoundButton;

/**
 * Forwards switch changes to the presenter of the pocket filter activity.
 */
public class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Activity that owns the switch.
     */
    public final PocketFilterActivity presenter;

    /**
     * Constructor
     */
    public SwitchCheckListener(PocketFilterActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PocketFilterActivity.getPresenter(presenter).onSwitchChanged(b);
    }
}
