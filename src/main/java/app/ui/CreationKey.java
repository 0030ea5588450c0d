package app.ui;

/**
 * Access token for the one constructor of {@link EmptyValue} that other classes may call:
 * the JSON null marker is made only where a holder passes this key (or null) on purpose.
 */
public final class CreationKey {
    private CreationKey() {
    }
}
