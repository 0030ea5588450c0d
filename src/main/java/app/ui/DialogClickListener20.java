package app.ui;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener that calls presenter.onLoading() when clicked.
 *
 * @see android.content.DialogInterface.OnClickListener
 */
public final class DialogClickListener20 implements DialogInterface.OnClickListener {

    public final BaseActivity presenter;

    public DialogClickListener20(BaseActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.onLoading();
    }
}
