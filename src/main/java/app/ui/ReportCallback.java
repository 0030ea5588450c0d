/*
 * Passes a result to ImageSaver.handleResult2 and passes a cancellation to its presenter's
 * onCancelled.
 */
package app.ui;

public class ReportCallback implements ResultCallback21 {
    public final ImageSaver owner;

    public ReportCallback(ImageSaver imageSaver) {
        this.owner = imageSaver;
    }

    @Override
    public void onResult(String str, ResultWrapper resultWrapper) {
        this.owner.handleResult2(str, resultWrapper);
    }

    @Override
    public void onCancel() {
        ImageSaver.getPresenter(this.owner).onCancelled();
    }
}
