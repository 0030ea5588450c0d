/*
 * Receives loaded payee results and requests to open one payee's detail.
 */
package app.ui;

import java.util.ArrayList;

public interface SearchResultsListener {
    void onOpenDetail(String searchType, ResultWrapper payee);

    void onResultsLoaded(ArrayList<UserProfile> payees);
}
