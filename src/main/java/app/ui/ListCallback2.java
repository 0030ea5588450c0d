package app.ui;

import java.util.ArrayList;

/**
 * The interface to implement to be notified when a list of beneficiaries is received
 */

public interface ListCallback2 {

    void onItems(ArrayList<Item> items);

    void onDetail(String actionDescription, ResultWrapper error);

}
