package app.ui;

import android.view.View;

// A long press on the amount opens the keyboard instead of the copy/paste menu,
// so only typed digits reach the field.
public class LongClickHandler implements View.OnLongClickListener {

    public final CreateQrActivity owner;

    public LongClickHandler(CreateQrActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        CreateQrActivity.showKeyboardFor(owner);
        return true;
    }
}
