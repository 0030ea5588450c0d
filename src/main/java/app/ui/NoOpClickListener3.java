/*
 * Click listener that holds a ContactListActivity reference but does nothing on click, so any view
 * it is attached to ignores taps.
 */
package app.ui;

import android.view.View;

public class NoOpClickListener3 implements View.OnClickListener {
    public final ContactListActivity listenerOwner;

    public NoOpClickListener3(ContactListActivity listenerOwner) {
        this.listenerOwner = listenerOwner;
    }

    @Override
    public void onClick(View view) {
    }
}
