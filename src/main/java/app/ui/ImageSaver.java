/*
 * Saves an image to external storage and reports each stage through an AccountView presenter. The
 * constructor registers this object with the presenter through onSuccess. start shows the image
 * URL and, when enabled, a success state. onResume sends a request through the RequestBuilder with
 * a ReportCallback wrapping this object. An onTick or onDelay value of 0 copies the file at
 * imageUrl to a time-named file under ConfigValues3.IMAGE_DIR. The remaining callbacks each map to
 * a single presenter action: retry, navigate back, clear form or hide loading.
 */
package app.ui;

import android.os.Environment;
import android.text.format.DateFormat;

import com.cyterex.apps.pingit.R;

import java.io.File;

public class ImageSaver extends ActionHandler3 implements TimerControl {

    private final String tag = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 24073), (short) (RandomSource2.nextRandomInt() ^ 25788));

    private AccountView presenter;
    private RequestBuilder downloader;
    private String imageUrl;
    private String imageId;
    private boolean enabled;

    public ImageSaver(RequestBuilder downloader, AccountView presenter, String imageUrl, String imageId, boolean enabled) {
        super(downloader, presenter);
        this.presenter = presenter;
        this.downloader = downloader;
        this.imageUrl = imageUrl;
        this.imageId = imageId;
        this.enabled = enabled;
        // The presenter receives this object before the constructor returns, but after every field
        // above has been assigned.
        presenter.onSuccess(this);
    }

    /**
     * Static accessor for the private presenter field.
     */
    public static AccountView getPresenter(ImageSaver saver) {
        return saver.presenter;
    }

    /**
     * Builds a comparison string one character at a time and saves only when it equals
     * Environment.getExternalStorageState(); otherwise the presenter shows its empty state.
     */
    private void saveImage() {
        // decode the obfuscated storage state
        short key = (short) (RandomSource2.nextRandomInt() ^ 16263);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasMore()) {
            int code = cursor.nextChar();
            GlyphMapper mapper = GlyphMapper.forCode(code);
            // Each character's mapper index moves back by three times the key plus its position.
            // For example, key 2 at position 1 moves it back by 2+2+2+1 = 7.
            codes[index] = mapper.fromIndex(mapper.toIndex(code) - (key + key + key + index));
            index++;
        }
        String stateMedia = new String(codes, 0, index);
        try {

            if (stateMedia.equals(Environment.getExternalStorageState())) {
                // DateFormat.format renders the current time with a pattern, and the result
                // becomes the middle part of the file name.
                String dateTaken = DateFormat.format(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 48758)), System.currentTimeMillis()).toString();

                // Target is the image directory, a separator, the formatted time, then a fixed
                // suffix.
                String dirPath = ConfigValues3.IMAGE_DIR + File.separator
                        + dateTaken
                        + StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 29943));

                // copyFile's boolean picks the message. On success the message names IMAGE_DIR,
                // and the full target path is shown separately as the title.
                if (FileUtils.copyFile(imageUrl, dirPath)) {
                    presenter.showMessage(
                            presenter.getStringResource(R.string.image_saved_successfully),
                            presenter.getStringResource(R.string.image_downloaded_successfully_at_) + ConfigValues3.IMAGE_DIR);

                    presenter.showTitle(dirPath);
                } else {
                    presenter.showMessage(
                            presenter.getStringResource(R.string.image_not_saved),
                            presenter.getStringResource(R.string.error_saving_image_msg));
                }

            } else {
                presenter.showEmpty();
            }

        } catch (Exception ex) {
            // Any exception, including one from the copy, is logged and then reported with the
            // same not-saved message as a failed copy.
            LogUtil.reportException(ex);
            presenter.showMessage(
                    presenter.getStringResource(R.string.image_not_saved),
                    presenter.getStringResource(R.string.error_saving_image_msg));
        }
    }

    @Override
    public void onTick(int responseSize) {

        // Only 0 triggers a save, and other values are ignored here. onDelay instead hides the
        // loading indicator for them.
        switch (responseSize) {

            case 0:
                saveImage();
                break;
        }
    }

    @Override
    public void onReset() {
        presenter.showRetry();
    }

    @Override
    public void onPause() {
        presenter.navigateBack();
    }

    @Override
    public void onResume() {
        downloader.requestTriple(imageId, String.valueOf(enabled), StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 57707)), new ReportCallback(this));
    }

    @Override
    public void onCancel() {
        presenter.clearForm();
    }

    @Override
    public void onDelay(int responseSize) {

        // Same save path as onTick for 0, but any other value hides the loading indicator.
        switch (responseSize) {
            case 0:
                saveImage();
                break;
            default:

                presenter.hideLoading();
                break;
        }
    }

    @Override
    public void start() {

        // showError(imageUrl) runs whether or not enabled is set, so the enabled case calls both
        // presenter methods.
        if (enabled) {
            presenter.showSuccess();
        }

        presenter.showError(imageUrl);
    }
}
