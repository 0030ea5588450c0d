/*
 * A list row showing a ConfigSettings item. bind sets the item's session id as text and as the
 * row's accessibility description, then has ActionAdapter load its icon. A click hands the bound
 * item to the adapter's listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import org.json.JSONException;

public class PaySomeoneViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ActionAdapter adapter;
    private AccessibleTextView nameView;
    private ImageView avatarView;
    private ConfigSettings item;

    public PaySomeoneViewHolder(ActionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The whole row, not only the text or image, receives clicks.
        view.setOnClickListener(this);
        View findViewById = view.findViewById(R.id.tv_PaySomeOne);
        AccessibleTextView textView = (AccessibleTextView) findViewById;
        this.nameView = textView;
        View findViewById2 = view.findViewById(R.id.imageView_PaySomeone);
        ImageView imageView = (ImageView) findViewById2;
        this.avatarView = imageView;
    }

    public void bind(ConfigSettings item) {
        // Kept for onClick; a click before any bind passes null to the listener.
        this.item = item;
        AccessibleTextView accessibleTextView = this.nameView;
        String sessionId = item.getSessionId();
        accessibleTextView.setText(sessionId);
        View itemView = this.itemView;
        String sessionId2 = item.getSessionId();
        AccessibilityHelper.describeButton(ActionAdapter.getContext(this.adapter), itemView, sessionId2);
        try {
            // A JSONException from icon loading is only reported, and the text set above stays in
            // place.
            ActionAdapter.bindItemIcon(this.adapter, item, avatarView);
        } catch (JSONException e) {
            LogUtil.reportException(e);
        }
    }

    @Override
    public void onClick(View view) {
        ConfigResultListener listener2 = ActionAdapter.getListener(this.adapter);
        // The null check skips the click when no listener is registered; the listener is read
        // again for the call.
        if (listener2 != null) {
            ConfigResultListener listener3 = ActionAdapter.getListener(this.adapter);
            listener3.onResult(this.item);
        }
    }
}
