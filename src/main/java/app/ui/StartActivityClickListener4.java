/*
 * Handles a dialog button by reading a ServerResponse from the fragment's state map and starting
 * TopUpEntryActivity if isLoaded is true, otherwise TopupActivity. Request code 1 sends the result
 * back to the fragment.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class StartActivityClickListener4 implements DialogInterface.OnClickListener {

    public final BasketItemFragment fragment;

    public StartActivityClickListener4(final BasketItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The map value is cast to ServerResponse; a missing entry throws NullPointerException and
        // a value of another type throws ClassCastException.
        Intent i = ((ServerResponse)BasketItemFragment.getStateMap(fragment).get(
            StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff98fb))
        )).isLoaded() ?
                new Intent(fragment.getActivity().getApplicationContext(), TopUpEntryActivity.class)
                : new Intent(fragment.getActivity().getApplicationContext(), TopupActivity.class);

        fragment.startActivityForResult(i, 1);
    }
}
