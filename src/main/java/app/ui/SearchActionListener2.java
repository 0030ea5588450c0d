/*
 * Editor action listener for the owner's name input. On the Done action, if a presenter exists, it
 * clears the error state and submits the trimmed text.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SearchActionListener2 implements TextView.OnEditorActionListener {
    public final CreateWalletActivity owner;

    public SearchActionListener2(CreateWalletActivity owner) {
        this.owner = owner;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Read and trimmed on every action, including ones that are not Done.
        String mobileNumber = CreateWalletActivity.getNameInput(this.owner).getValue().trim();
        if (actionId == EditorInfo.IME_ACTION_DONE && CreateWalletActivity.getPresenter(this.owner) != null) {
            this.owner.clearErrorIfEmpty();
            CreateWalletActivity.getPresenter(this.owner).onSubmit(mobileNumber);
        }
        // Returning false marks the action as not consumed, so the default handling still runs.
        return false;
    }
}
