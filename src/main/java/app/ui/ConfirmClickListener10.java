/*
 * Dialog button handler that dismisses the VatDetailsActivity dialog and then opens an app intent
 * for a target string worked out at runtime on each click.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener10 implements DialogInterface.OnClickListener {
    public final VatDetailsActivity fragment;

    public ConfirmClickListener10(VatDetailsActivity activity) {
        fragment = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int what) {
        fragment.dismissDialog();
        VatDetailsActivity context = fragment;
        // The two keys come from SeedGenerator.seedInt() XORed with fixed constants and are passed
        // to StringDecryptor.decryptOrAnd together with the source string.
        String target = app.ui.StringDecryptor.decryptOrAnd("", (short) (app.ui.SeedGenerator.seedInt() ^ -13255), (short) (app.ui.SeedGenerator.seedInt() ^ -27084));
        app.ui.AppUtils2.openAppIntent(context, target, context);
    }
}
