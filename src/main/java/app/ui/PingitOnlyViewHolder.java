/*
 * Holds a list row containing a single switch styled with a typeface loaded from an asset named by
 * a string resource. bindState shows the switch only when enabled and sets its checked state only
 * then. A hidden switch therefore keeps its previous checked value, and if a listener is attached,
 * setChecked fires it whenever the state actually changes.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class PingitOnlyViewHolder extends RecyclerView.ViewHolder {

    private Switch pingitSwitch;

    public PingitOnlyViewHolder(View view, Context context) {
        super(view);
        pingitSwitch = (Switch) view.findViewById(R.id.pingitOnlySwitch);
        pingitSwitch.setTypeface(Typeface.createFromAsset(context.getAssets(), context.getString(R.string.roboto_medium)));
    }

    private void setViewVisible(View view, boolean enable) {
        view.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void setCheckListener(CompoundButton button, CompoundButton.OnCheckedChangeListener listener){
        button.setOnCheckedChangeListener(listener);
    }

    public void setOnCheckedListener(CompoundButton.OnCheckedChangeListener listener){
        setCheckListener(pingitSwitch, listener);
    }

    public void bindState(boolean enable, boolean isChecked) {
        pingitSwitch.setVisibility(View.GONE);
        setViewVisible(pingitSwitch, enable);
        if (enable) {
            pingitSwitch.setChecked(isChecked);
        }
    }
}
