/*
 * Callback contract with two results: a string paired with a ResultWrapper, and a loaded list of
 * selectable items.
 */
package app.ui;

import java.util.ArrayList;

public interface ResultListener27 {
    void onDataReceived(String str, ResultWrapper result);

    void onListLoaded(ArrayList<SelectableItem2> arrayList);
}
