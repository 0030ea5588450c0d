/*
 * On any dialog button click, puts the owning EodSummaryFragment into its loading state, then
 * emails an image of the fragment's content parent.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener10 implements DialogInterface.OnClickListener {
    public final EodSummaryFragment owner;

    public DialogClickListener10(EodSummaryFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        owner.onLoading();
        EodSummaryFragment fragment = owner;
        EodSummaryFragment.emailImage(fragment, EodSummaryFragment.getContentParent(fragment));
    }
}
