package app.ui;

/** Turns the observer of a completion-only source into the one handed upstream. */
public interface ObserverMapper {
    CompletionObserver apply(CompletionObserver observer) throws Exception;
}
