package app.ui;

/** What declares a callable: a class or a package (file facade). */
public interface DeclaringClass {
}
