package app.ui;

/**
 * A condition asked for a yes or no (the library's boolean supplier). Implementers write
 * getAsBoolean or isCancelled; the operators ask it under the other names.
 */
public interface RetryPredicate {

    default boolean getAsBoolean() throws Exception {
        return isCancelled();
    }

    default boolean isCancelled() {
        try {
            return getAsBoolean();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    default boolean shouldRetry() throws Exception {
        return getAsBoolean();
    }

    default boolean shouldStop() throws Exception {
        return getAsBoolean();
    }

    default boolean isStopped() throws Exception {
        return getAsBoolean();
    }
}
