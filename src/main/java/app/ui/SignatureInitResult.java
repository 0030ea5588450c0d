package app.ui;

/** How preparing the key store's signature for a fingerprint prompt went. */
public enum SignatureInitResult {
    SUCCESS,
    // the key needs the user to authenticate first
    USER_NOT_AUTHENTICATED,
    // the key was invalidated, e.g. by a new fingerprint being enrolled
    KEY_INVALIDATED,
    FAILED
}
