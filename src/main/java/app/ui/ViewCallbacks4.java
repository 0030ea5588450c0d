/*
 * View contract that shows and collects field maps from screen content and toggles loading and
 * empty states.
 */
package app.ui;

import java.util.HashMap;

public interface ViewCallbacks4 extends BaseView2 {

    public void displayFields(HashMap<String, String> fieldMap);

    public HashMap<String, String> collectFields(ScreenContent screenContent);

    public void showLoading();

    public void hideLoading();
    public void showEmpty();

}
