package app.ui;

import android.view.View;

// Long-pressing the mobile number clears it and hides its warning, as the confirmation field does.
public class ClearAndHideListener implements View.OnLongClickListener {
    public final LinkIdAddActivity owner;

    public ClearAndHideListener(LinkIdAddActivity linkIdAddActivity) {
        this.owner = linkIdAddActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        LinkIdAddActivity.getMobileNumberEdit(owner).setText("");
        LinkIdAddActivity.getWarningImage(owner).setVisibility(View.INVISIBLE);
        return true;
    }
}
