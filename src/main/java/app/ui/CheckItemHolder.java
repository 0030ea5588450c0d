/*
 * Holds one list row's title and checkbox, found by id once when the holder is built, and lets an
 * adapter set the title, the checked state and a change listener.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class CheckItemHolder extends RecyclerView.ViewHolder {

    private final AccessibleTextView titleView;
    private final AppCompatCheckBox checkBox;

    public CheckItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.accTitle);
        checkBox = itemView.findViewById(R.id.listItemCheckBox);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener){
        checkBox.setOnCheckedChangeListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * CompoundButton calls an attached listener when the state changes, so binding the state after
     * setting the listener can trigger callbacks.
     */
    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }
}
