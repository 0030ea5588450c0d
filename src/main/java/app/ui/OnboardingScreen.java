/*
 * Declares what a screen must do for its presenter: progress, spinner and keyboard control, input
 * and submit enabling, camera, gallery and document picking, dialogs, messages and status, and
 * queries for step, progress, retry counts, validity and loading. It extends ResultCallback25
 * typed with ChannelListener, so implementers also take that callback. Beneficiary lists go in
 * through showDocuments and come back out through getDocuments.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public interface OnboardingScreen extends ResultCallback25<ChannelListener> {
    void showProgress();

    void hideProgress();

    void clearErrors();

    void showRetry();

    int getStepIndex();

    void showSummary();

    void disableInput();

    void showDialog();

    void enableInput();

    void openCamera();

    void showStatus(Ticket artTicket);

    void resetForm();

    void openGallery();

    boolean isValid();

    boolean isLoading();

    void showSpinner();

    void closeScreen();

    void clearFocus();

    void showHint();

    void scrollToTop();

    void refreshList();

    void announceResultCount(int count);

    void showEmpty();

    void hideKeyboard();

    void markComplete();

    void showRationale();

    void finishFlow();

    int getRetryCount();

    void takePhoto();

    void enableSubmit();

    boolean hasDocuments();

    void showMessage(String message);

    void disableSubmit();

    void pickDocument();

    /**
     * Takes any List, while getDocuments returns an ArrayList.
     */
    void showDocuments(List<Beneficiary> list);

    ArrayList<Beneficiary> getDocuments();

    boolean isComplete();

    int getProgress();

    int getMaxRetries();

    void clearDocuments();

    void validateInput();
}
