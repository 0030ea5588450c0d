/*
 * Ignores long clicks: it does nothing and returns false, so it does not consume them.
 */
package app.ui;

import android.view.View;

public class LongClickIgnorer implements View.OnLongClickListener {
    public final MakeRequestActivity host;

    public LongClickIgnorer(MakeRequestActivity owner) {
        host = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        // do nothing
        return false;
    }
}
