/*
 * Callback contract receiving loaded config params and a tagged selection result.
 */
package app.ui;

public interface AccountCallback {

    void onLoaded(ConfigSource params);

    void onSelected(String tag, ResultWrapper response);

}
