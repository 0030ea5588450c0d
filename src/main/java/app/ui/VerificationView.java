package app.ui;

import com.ixsafen.android.sdk.capture.DocumentType;

import java.util.List;

public interface VerificationView extends ResultCallback25<StateListener3> {
    void showLoading();

    void showIntro();

    void showCamera();

    void hideProgress();

    void showRetry();

    void showDocumentType(Enum<DocumentType> documentType, String documentNumber, String issuingCountry);

    void showSuccess();

    void showReview();

    void hideKeyboard();

    void showPermission();

    void showWelcome();

    void showUpload();

    void setFlags(Boolean first, boolean second);

    void showCancel();

    void showHelp();

    void showError();

    void showMessages(List<String> messages);

    void showFinish();
}
