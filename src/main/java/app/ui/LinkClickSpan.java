/*
 * Makes a span of text act as a link: a click opens TopUpEntryActivity, started from the
 * SelectAmountActivity2 given at construction.
 */
package app.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class LinkClickSpan extends ClickableSpan {
    public final SelectAmountActivity2 activity;

    public LinkClickSpan(SelectAmountActivity2 activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, TopUpEntryActivity.class);
        activity.startActivity(intent);
    }
}
