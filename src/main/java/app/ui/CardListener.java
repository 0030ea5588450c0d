/*
 * Callback with one method that receives the AccountDetail of a selected item.
 */
package app.ui;

public interface CardListener {

    void onItemSelected(AccountDetail accounts);

}
