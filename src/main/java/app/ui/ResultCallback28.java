package app.ui;

import java.util.List;

/** Receives the accounts GroupDataStore holds, or the server's error for them. */
public interface ResultCallback28 {
    void onItems(List<AccountInfo2> items);

    void onError(String action, ResultWrapper result);
}
