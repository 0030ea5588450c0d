package app.ui;

import java.util.HashMap;
import java.util.List;

public interface ListViewContract extends BaseView2 {
    
    void onRefresh();

    void showItems(HashMap<String, String> itemsMap);

    void clearItems();

    HashMap<String, String> fetchPage(String keyword, int page);

    void hideProgress();

    List<MenuEntry> filterItems(List<MenuEntry> items, String query);
}
