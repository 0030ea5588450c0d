/*
 * Empty interface; it declares no methods.
 */
package app.ui;

public interface Marker59 {

}
