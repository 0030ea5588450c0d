package com.ixsafen.android.sdk.capture;

/**
 * The kinds of identity document the capture screens let the user pick.
 */
public enum DocumentType {
    PASSPORT,
    DRIVING_LICENCE,
    NATIONAL_IDENTITY_CARD,
    RESIDENCE_PERMIT
}
