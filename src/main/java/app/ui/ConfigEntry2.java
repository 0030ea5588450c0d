/*
 * Feed item whose constructor stores the given string as its genre and the flag as live.
 */
package app.ui;

public class ConfigEntry2 extends FeedItem implements Marker36 {
    public ConfigEntry2(String parametersJson, boolean isLocal) {
        setGenre(parametersJson);
        setLive(isLocal);
    }
}
