/*
 * TextWatcher for TopUpAddCardActivity's card form. While text is changing, onTextChanged
 * refreshes the submit state. After each change, afterTextChanged checks the lengths of the card
 * name, card number and nickname and toggles each field's warning views.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class SearchWatcher implements TextWatcher {
    public final TopUpAddCardActivity owner;

    public SearchWatcher(TopUpAddCardActivity activity) {
        owner = activity;
    }

    @Override
    public void afterTextChanged(Editable arg1) {
        // At 3 or more characters the card name's warning view is shown and its wrong-input
        // warning hidden. Below 3, only the warning view is hidden, so the wrong-input warning
        // keeps its state. For example, "ab" hides the warning and "abc" shows it.
        if(TopUpAddCardActivity.getTextLength(owner, TopUpAddCardActivity.getCardNameInput(owner)) >= 3) {
            TopUpAddCardActivity.getCardNameWarning(owner).setVisibility(View.VISIBLE);
            TopUpAddCardActivity.getCardNameWrongWarning(owner).setVisibility(View.GONE);
        } else {
            TopUpAddCardActivity.getCardNameWarning(owner).setVisibility(View.GONE);
        }

        // The card number's threshold is 15 characters: at 14 its warning is hidden; at 15 it is
        // shown and the wrong-number warning is hidden.
        if(TopUpAddCardActivity.getTextLength(owner, TopUpAddCardActivity.getCardNoInput(owner)) >= 15) {
            TopUpAddCardActivity.getCardNoWarning(owner).setVisibility(View.VISIBLE);
            TopUpAddCardActivity.getCardNoWrongWarning(owner).setVisibility(View.GONE);
        } else {
            TopUpAddCardActivity.getCardNoWarning(owner).setVisibility(View.GONE);
        }

        if(TopUpAddCardActivity.getTextLength(owner, TopUpAddCardActivity.getNickNameInput(owner)) >= 3) {
            TopUpAddCardActivity.getNickNameWarning(owner).setVisibility(View.VISIBLE);
            TopUpAddCardActivity.getNickNameWrongWarning(owner).setVisibility(View.GONE);
        } else {
            TopUpAddCardActivity.getNickNameWarning(owner).setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
    }

    @Override
    public void onTextChanged(CharSequence arg1, int arg2, int arg3, int arg4) {
        TopUpAddCardActivity.getTextLength(owner, TopUpAddCardActivity.getCardNoInput(owner));
        // This runs on every edit, before afterTextChanged updates the warnings.
        TopUpAddCardActivity.refreshSubmitState(owner);
    }
}
