/*
 * Maps one int to another int; it has a single method, so a lambda can implement it.
 */
package app.ui;

public interface IntMapper {
	int apply(int a);
}
