/*
 * On a touch in a transaction row, shows the info dialog explaining pending status through the
 * hosting BaseActivity.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class PendingInfoTouchListener implements View.OnTouchListener {

    public final TransactionViewHolder2 host;

    public final Context context;

    public PendingInfoTouchListener(TransactionViewHolder2 holder, Context context2) {
        host = holder;
        context = context2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((BaseActivity) context).showInfoDialog(context.getString(R.string.ok_gotit), context.getString(R.string.what_is_pending),
                        context.getString(R.string.what_is_pending_desc), true, null);
                break;
        }
        // Returning true consumes every touch event, not only ACTION_DOWN.
        return true;
    }
}
