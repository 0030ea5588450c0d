/*
 * Ties a charity search presenter to a list of menu entries and the next request level. Only the
 * presenter is final.
 */
package app.ui;

import java.util.List;

public class GroupData {
    public List<MenuEntry> items;
    public int nextRequestLevel;
    public final CharitySearchPresenter presenter;

    public GroupData(CharitySearchPresenter billFetchAccount, List<MenuEntry> modelList, int nextRequestLevel) {
        this.presenter = billFetchAccount;
        this.items = modelList;
        this.nextRequestLevel = nextRequestLevel;
    }
}
