/*
 * List item click handler that looks up the clicked position in the helper's item list and passes
 * that entry's third value to DialogHelper3.selectItem.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener6 implements AdapterView.OnItemClickListener {
    public final DialogHelper3 dialogHelper;

    public ItemClickListener6(DialogHelper3 helper) {
        this.dialogHelper = helper;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        DialogHelper3 helper = this.dialogHelper;
        DialogHelper3.selectItem(helper, DialogHelper3.getItems(helper).get(i).getThird());
    }
}
