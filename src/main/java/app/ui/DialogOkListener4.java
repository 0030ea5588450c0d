/*
 * On a dialog button click, puts the image picker into its loading state, then ends it through
 * failAndFinish.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener4 implements DialogInterface.OnClickListener {
    public final ImagePickerActivity host;

    public DialogOkListener4(ImagePickerActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        host.onLoading();
        ImagePickerActivity.failAndFinish(host);
    }
}
