/*
 * Long-pressing the attached view empties the owning activity's street-name field.
 */
package app.ui;

import android.view.View;

public class ClearOnLongClickListener4 implements View.OnLongClickListener {
        public final EnterAddressActivity owner;

        public ClearOnLongClickListener4(EnterAddressActivity activity ) {
            this.owner = activity;
        }

        @Override
        public boolean onLongClick(View view) {
            EnterAddressActivity.getStreetNameField(owner).setText("");
            // Returning true marks the long press as handled.
            return true;
        }
    }
