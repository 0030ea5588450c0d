/*
 * Empty interface with no members; implementing it adds no methods.
 */
package app.ui;

public abstract interface Marker53
{
}
