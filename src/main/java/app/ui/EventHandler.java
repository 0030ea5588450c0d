package app.ui;

/** Receives a server event: the configuration it carries, or a named result. */
public interface EventHandler {
    void handleEvent(ConfigReader reader);

    void handleNamedEvent(String name, ResultWrapper result);
}
