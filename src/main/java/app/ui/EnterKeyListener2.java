package app.ui;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener2 implements View.OnKeyListener {
    public final MakeRequestActivity host;

    public EnterKeyListener2(MakeRequestActivity MakeRequestActivity) {
        this.host = MakeRequestActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i != KeyEvent.KEYCODE_ENTER) {
            return false;
        }

        MakeRequestActivity.getMessageEditor(this.host).requestFocus();
        // the screen's own scroll helper is private; post the same delayed scroll it does
        new Handler().postDelayed(new ScrollToBottomTask3(this.host), 100L);
        return true;
    }
}
