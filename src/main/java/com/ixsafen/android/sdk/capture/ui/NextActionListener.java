package com.ixsafen.android.sdk.capture.ui;

import com.ixsafen.android.sdk.capture.DocumentType;

/**
 * Implemented by the activity that hosts the capture fragments, which moves the flow on.
 */
public interface NextActionListener {

    void onNextClicked();

    void onDocumentTypeSelected(DocumentType documentType);
}
