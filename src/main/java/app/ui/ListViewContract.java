/*
 * View contract for paged, searchable lists: it builds and sends request parameters per keyword
 * and page, clears and filters MenuEntry items, and refreshes.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;

public interface ListViewContract extends BaseView2 {
    
    void onRefresh();

    void sendParams(HashMap<String, String> itemsMap);

    void clearItems();

    HashMap<String, String> buildParams(String keyword, int page);

    void hideProgress();

    List<MenuEntry> filter(List<MenuEntry> items, String query);
}
