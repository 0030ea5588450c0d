/*
 * Click listener that swaps LinkIdSelectActivity2 for LinkIdSelectActivity. It starts the new
 * screen from the base context, then finishes the current one, so Back does not return to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class NavigateClickListener2 implements View.OnClickListener {

    public final LinkIdSelectActivity2 activity;

    public NavigateClickListener2(LinkIdSelectActivity2 linkIdSelectActivity2) {
        this.activity = linkIdSelectActivity2;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(LinkIdSelectActivity2.getBaseContext(this.activity), LinkIdSelectActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
