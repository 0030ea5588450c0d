/*
 * Interface that adds no members to BaseView2.
 */
package app.ui;

public interface ResultHandle extends BaseView2 {}
