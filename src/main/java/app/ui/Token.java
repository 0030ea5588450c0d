package app.ui;

/** A lambda, whose text the reflection factory can render. */
public interface Token extends Expression {
}
