package app.ui;

/**
 * This is an interface for a listener that receives a time value.
 *
 */
public interface TimestampListener {

    /**
     * Called with a time value.
     *
     * @param currentTimeMillis The time value.
     */
    void onTimestamp(long currentTimeMillis);

}
