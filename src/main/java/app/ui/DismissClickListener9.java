/*
 * Dialog click handler that, for any button, tells the owning EodSummaryFragment it is loading and
 * then calls savePictureFor with that fragment's content parent.
 */
package app.ui;

import android.content.DialogInterface;

public class DismissClickListener9 implements DialogInterface.OnClickListener {

    public final EodSummaryFragment owner;

    public DismissClickListener9(EodSummaryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // onLoading runs before the save call, so the loading state is shown before that work
        // starts.
        this.owner.onLoading();
        EodSummaryFragment eodSummaryFragment = this.owner;
        EodSummaryFragment.savePictureFor(eodSummaryFragment, EodSummaryFragment.getContentParent(eodSummaryFragment));
    }
}
