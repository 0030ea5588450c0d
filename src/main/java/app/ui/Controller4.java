/*
 * Operations a list controller offers for UserProfile items: insert, change state, compare,
 * filter, check for emptiness, refresh, clear, report errors and start.
 */
package app.ui;

import java.util.ArrayList;

public interface Controller4  {
    void insertItem(int i, boolean isExternal, UserProfile userProfile);
    void setItemState(UserProfile item, boolean confirm, boolean isExternal);
    boolean areEqual(Object a1, Object a2);
    ArrayList<UserProfile> filterList(ArrayList<UserProfile> userGrantedPermissionList);
    boolean isEmpty();
    void refresh();
    void showError(String string);
    void clear();
    void start();
}
