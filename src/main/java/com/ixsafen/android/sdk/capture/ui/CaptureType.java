package com.ixsafen.android.sdk.capture.ui;

/**
 * What a capture screen records, reported with its analytics events.
 */
public enum CaptureType {
    FACE
}
