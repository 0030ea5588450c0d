/*
 * Marker view contract that adds nothing to BaseView2.
 */
package app.ui;

public interface ServiceMarker extends BaseView2 {
}
