/*
 * Click listener for check boxes on a notification settings screen: on a click, a check box found
 * checked is set checked again, and an unchecked one is left as it is.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxClickListener implements View.OnClickListener {
        public final NotificationSettingsActivity owner;

        public CheckBoxClickListener(NotificationSettingsActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View view) {
            CheckBox checkBox = ((CheckBox)view);
            if (checkBox.isChecked()) {
                checkBox.setChecked(true);
            }
        }
    }
