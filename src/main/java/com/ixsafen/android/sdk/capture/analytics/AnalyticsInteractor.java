package com.ixsafen.android.sdk.capture.analytics;

import android.util.Log;

import com.ixsafen.android.sdk.capture.ui.CaptureType;

/**
 * Records when each capture screen becomes visible and when it is left.
 */
public class AnalyticsInteractor {

    private static final String TAG = "IxsafenAnalytics";

    public void trackDocumentTypeSelection(boolean isVisible) {
        track("DOCUMENT_TYPE_SELECTION", isVisible, null);
    }

    public void trackFaceIntro(boolean isVisible, CaptureType captureType) {
        track("FACE_INTRO", isVisible, captureType);
    }

    public void trackFinalScreen(boolean isVisible) {
        track("FINAL_SCREEN", isVisible, null);
    }

    private void track(String screen, boolean isVisible, CaptureType captureType) {
        StringBuilder event = new StringBuilder(screen)
                .append(isVisible ? " shown" : " left");
        if (captureType != null) {
            event.append(" (").append(captureType.name()).append(')');
        }
        Log.i(TAG, event.toString());
    }
}
