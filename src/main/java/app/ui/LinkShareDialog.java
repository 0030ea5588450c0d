package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.cyterex.apps.pingit.R;

/**
 * Offers the link of a money request for sharing; the share button hands it to the screen's share sheet.
 */
public final class LinkShareDialog {

    private LinkShareDialog() {
    }

    public static void show(Activity activity, AccountDetail request, String link, PreferencesView view) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_paymnet_link_dialog_title_request)
                .setMessage(activity.getString(R.string.share_paymnet_link_dialog_body, link))
                .setPositiveButton(R.string.shareVia, (dialog, which) -> view.shareJarLink(link, request.getName()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
