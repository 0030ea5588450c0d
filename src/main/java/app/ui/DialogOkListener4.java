package app.ui;

import android.content.DialogInterface;

public class DialogOkListener4 implements DialogInterface.OnClickListener {
    public final ResultActivity2 host;

    public DialogOkListener4(ResultActivity2 host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        host.onLoading();
        ResultActivity2.failAndFinish(host);
    }
}
