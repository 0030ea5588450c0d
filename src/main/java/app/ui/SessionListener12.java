package app.ui;

import java.util.ArrayList;

public interface SessionListener12 {
   SessionInfo5 getResult();

    void setDelay(int delay);

    void onLoad();

    void showDialog(String title, String message);

   ArrayList<SelectableItem2> getItems();

    void setLevel(int level);

    void setOptions(Boolean showDp, Boolean showDp2);

    void start();

    void setMessage(String s1, String originator);

   void setEnabled(boolean enabled);

    void setTitle(String title);

    void updateQuery(String postcode);

    void setCountryIndex(int index);

   void refresh();

    String getName();
}
