package app.ui;

/** The name many operators use for StateListener2, the library's releasable resource. */
public interface Disposable extends StateListener2 {

    /** The same resource under this name; one that already has it is returned as it is. */
    static Disposable from(final StateListener2 resource) {
        if (resource == null || resource instanceof Disposable) {
            return (Disposable) resource;
        }
        return new Disposable() {
            @Override
            public void dispose() {
                resource.dispose();
            }

            @Override
            public boolean isDisposed2() {
                return resource.isDisposed2();
            }
        };
    }
}
