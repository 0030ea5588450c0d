/*
 * Abstract base joining AbstractNamedEntity with Marker; both constructors only delegate.
 */
package app.ui;

public abstract class BaseWrapper extends AbstractNamedEntity implements Marker {
    public BaseWrapper(Object entity) {
        super(entity);
    }

    public BaseWrapper() {
    }
}
