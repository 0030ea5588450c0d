/*
 * Infers whether the keyboard covers CreateWalletActivity from how much of the root view lies
 * below the visible window frame, and passes the result to the name input.
 */
package app.ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CreateWalletActivity owner;

    public KeyboardVisibilityListener(CreateWalletActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect bounds = new Rect();
        CreateWalletActivity.getRootLayout(this.owner).getWindowVisibleDisplayFrame(bounds);
        int height = CreateWalletActivity.getRootLayout(this.owner).getRootView().getHeight();
        // With root height 2000 and visible bottom 1500, 500 pixels are hidden, which is above the
        // threshold of 300 (15 percent), so visible is set to true.
        if (((double) (height - bounds.bottom)) > ((double) height) * 0.15d) {
            CreateWalletActivity.getNameInput(this.owner).setKeyboardVisible(true);
        } else {
            CreateWalletActivity.getNameInput(this.owner).setKeyboardVisible(false);
        }
    }
}
