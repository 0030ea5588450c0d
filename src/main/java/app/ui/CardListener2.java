/*
 * Callback contract for loaded policy items and a result tied to a refreshed id.
 */
package app.ui;

import java.util.ArrayList;

public interface CardListener2 {

    void onCardsLoaded(ArrayList<PolicyInfo> items);

    void onResult(String refreshedId, ResultWrapper watchListResp);
}
