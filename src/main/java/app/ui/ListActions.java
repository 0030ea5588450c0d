/*
 * Callbacks a list screen forwards: item click, long click and selection, check changes and
 * binding of FeedItem lists, plus an enabled query.
 */
package app.ui;

import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

public interface ListActions {

    void onItemClick(View view);

    void onItemLongClick(View view);

    boolean isEnabled();

    void onItemSelected(View adapterView);

    void onCheckedChange(CompoundButton compoundButton, boolean b);

    void onItemsBound(View view, int v, ArrayList<FeedItem> proposals);
}
