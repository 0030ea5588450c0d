/*
 * Fixes PresenterCallback's type parameter to ResultHandle and adds no methods.
 */
package app.ui;

public interface SettingsListener extends PresenterCallback<ResultHandle> {
}
