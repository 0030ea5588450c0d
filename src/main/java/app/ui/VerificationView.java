/*
 * View contract for a document verification flow, with one method per state the presenter can
 * show, from welcome and intro through camera, review and upload to success, error or finish;
 * showDocumentType takes the document type together with a title and a message.
 */
package app.ui;

import com.ixsafen.android.sdk.capture.DocumentType;

import java.util.List;

public interface VerificationView
extends ResultCallback25<StateListener3> {
    public void showLoading();

    public void showIntro();

    public void showCamera();

    public void hideProgress();

    public void showRetry();

    public void showDocumentType(Enum<DocumentType> documentType, String title, String message);

    public void showSuccess();

    public void showReview();

    public void hideKeyboard();

    public void showPermission();

    public void showWelcome();

    public void showUpload();

    public void setFlags(Boolean flag, boolean animate);

    public void showCancel();

    public void showHelp();

    public void showError();

    public void showMessages(List<String> messages);

    public void showFinish();

    public void showPicker();

    public void showAccount(String accountId);
}
