package app.ui;

import android.hardware.fingerprint.FingerprintManager;

/**
 * The outcome of a fingerprint check. Its code is 0 when the user was recognised, otherwise the
 * error code the fingerprint manager reported (so callers can tell a lockout from other errors).
 */
public final class ErrorResponse {
    public static final ErrorResponse AUTHENTICATED = new ErrorResponse(0);
    public static final ErrorResponse CANCELED = new ErrorResponse(FingerprintManager.FINGERPRINT_ERROR_CANCELED);
    public static final ErrorResponse LOCKOUT = new ErrorResponse(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
    public static final ErrorResponse ERROR = new ErrorResponse(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE);
    public static final Companion Companion = new Companion();

    private final int code;

    private ErrorResponse(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** An error outcome carrying the manager's own code. */
    public ErrorResponse withCode(int code) {
        return code == this.code ? this : new ErrorResponse(code);
    }

    public static final class Companion {
        private Companion() {
        }

        /** The known outcome for code, or a general error carrying it. */
        public ErrorResponse fromCode(int code) {
            if (code == AUTHENTICATED.code) {
                return AUTHENTICATED;
            }
            if (code == CANCELED.code) {
                return CANCELED;
            }
            if (code == LOCKOUT.code) {
                return LOCKOUT;
            }
            return ERROR.withCode(code);
        }
    }
}
