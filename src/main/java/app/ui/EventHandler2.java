/*
 * Receives either a whole ChatModel or a keyed ResultWrapper payload.
 */
package app.ui;

public interface EventHandler2 {

    void handleEvent(ChatModel model);

    void handleKeyed(String key, ResultWrapper payload);
}
