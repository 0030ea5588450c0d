/*
 * Generic callback reporting loading changes and loaded data with three strings.
 */
package app.ui;

public interface TransferCallback6<T> {

    void onStatusChanged(boolean loading, T o);

    void onDataLoaded(String str, String str2, String str3, T o);


}
