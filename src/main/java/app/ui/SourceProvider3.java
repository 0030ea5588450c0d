package app.ui;

/** A source built on a completion-only upstream, which it hands out. */
public interface SourceProvider3 {
    ResultListener32 getSource();
}
