/*
 * Sets every view passed to onAttach to one fixed enabled state and ignores the parent group.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

public final class EnabledStateVisitor implements ViewAttachListener {
    public final boolean enabled;

    public EnabledStateVisitor(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onAttach(ViewGroup viewGroup, View view) {
        view.setEnabled(this.enabled);
    }
}
