/*
 * Factory that supplies a Publisher2 for values of type T.
 */
package app.ui;

public interface PresenterSource<T> {

    Publisher2<T> createPresenter();
}
