/*
 * Callbacks for a loaded policy list and a keyed request response.
 */
package app.ui;

import java.util.ArrayList;

public interface ItemCallbacks {
    void onListLoaded(ArrayList<PolicyInfo> policies);
    void onRequestSent(String key, ResultWrapper respond);
}
