package app.ui;

import android.content.DialogInterface;

/**
 * 对话框按钮的点击监听
 *
 * @see DialogInterface.OnClickListener#onClick(DialogInterface, int)
 */
public class DialogClickListener3 implements DialogInterface.OnClickListener {
    public final VatDetailsActivity2 listener;

    public DialogClickListener3(VatDetailsActivity2 feeTermListener) {
        this.listener = feeTermListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.dismissDialog();
    }
}
