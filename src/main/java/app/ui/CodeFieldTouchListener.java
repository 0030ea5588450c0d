package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * Touch listener that makes the cursor of the code field visible when it is touched.
 */

public class CodeFieldTouchListener implements View.OnTouchListener {

    public final CodeInputView owner;

    public CodeFieldTouchListener(final CodeInputView codeInputView) {
        this.owner = codeInputView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (view.getId() == R.id.editTextCode) {
            CodeInputView.getCodeEditText(owner).setCursorVisible(true);
        }
        view.performClick();
        return false;
    }
}
