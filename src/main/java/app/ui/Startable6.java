package app.ui;

/**
 * An interface that indicates that the implementing type has to be explicitly started to begin its
 * work.
 */
public interface Startable6 {

                void start();
}
