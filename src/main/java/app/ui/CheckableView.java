/*
 * A SplitHeaderLayout whose checked state is its content view's; content must implement Checkable,
 * or each cast throws ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.widget.Checkable;

public class CheckableView extends SplitHeaderLayout implements Checkable {
    public CheckableView(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable) content).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        ((Checkable) content).setChecked( checked );
    }

    @Override
    public void toggle() {
        setChecked( !isChecked() );
    }
}
