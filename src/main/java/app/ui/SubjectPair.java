/*
 * Immutable pair of a UnicastProcessor and an associated value, both exposed as public final
 * fields.
 */
package app.ui;

public final class SubjectPair<T, B> {
    public final B value;
    public final UnicastProcessor<T> subject;

    public SubjectPair(UnicastProcessor<T> subject, B t) {
        this.subject = subject;
        this.value = t;
    }
}
