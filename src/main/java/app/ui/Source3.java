/*
 * Supplies a Source2 of its type parameter through its one accessor.
 */
package app.ui;

public interface Source3<T> {
    Source2<T> getDescriptor();
}
