package ui;

import app.ui.DialogHelper3;

/**
 * The share screen that the passcode screen opens. Its members (share chooser, call dialog,
 * saved-picture toast, image sharing) belong to the payment screen they were split from, so
 * they live in DialogHelper3.
 */
public class ShareActivity extends DialogHelper3 {
}
