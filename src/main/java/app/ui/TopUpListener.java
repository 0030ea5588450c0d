package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** "Top up" on the balance-too-low message: opens the top-up screen, whose answer comes back to the fragment. */
public class TopUpListener implements DialogInterface.OnClickListener {
    // The same request code the other top-up prompts use.
    private static final int REQUEST_TOP_UP = 4;

    public final Fragment fragment;

    public TopUpListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), TopUpEntryActivity.class), REQUEST_TOP_UP);
    }
}
