/*
 * Declares the steps of a photo flow: reading intent extras, dialogs, camera or gallery, messages
 * and a storage check.
 */
package app.ui;

// The picture picker as ScreenPresenter drives it.
public interface ListenerContract extends ResultCallback25<ServiceLifecycle> {

    public void readIntentExtras();

    public void showChooserDialog();

    public void showDialog();

    public void openCamera();

    public void openGallery();

    public void showMessage();

    public void beginPhotoFlow();

    public void onStorageCheck();
}
