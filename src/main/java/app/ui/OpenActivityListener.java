/*
 * Dialog click handler that starts TopUpEntryActivity from the fragment's host activity, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class OpenActivityListener implements DialogInterface.OnClickListener {

    public final BasketFragment fragment;

    public OpenActivityListener(BasketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // getActivity() returns null once the fragment is detached, and this line would then
        // throw.
        Intent intent = new Intent(fragment.getActivity().getBaseContext(), TopUpEntryActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
