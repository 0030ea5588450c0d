/*
 * Contract for objects that can return the Source they are built on.
 */
package app.ui;

public interface SourceProvider2<T> {
    Source<T> asSource();
}
