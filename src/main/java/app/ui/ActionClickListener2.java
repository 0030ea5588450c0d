/*
 * Forwards a click to the report activity's presenter by calling its onAction handler with a
 * decoded string.
 */
package app.ui;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {
    public final InvoiceReportActivity activity;

    public ActionClickListener2(InvoiceReportActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        // The presenter is looked up from the activity on each click rather than stored when the
        // listener is built.
        InvoiceReportActivity.getPresenter(this.activity).onAction(StringDecoder.decodeWithMasks("", (short) (RandomSource.nextInt() ^ 0xfffffb66), (short) (RandomSource.nextInt() ^ 0xffff92d8)));
    }
}
