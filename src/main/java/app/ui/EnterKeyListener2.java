package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener2 implements View.OnKeyListener {
    public final MakeRequestActivity host;

    public EnterKeyListener2(MakeRequestActivity MakeRequestActivity) {
        this.host = MakeRequestActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i != 66) {
            return false;
        }

        this.host.messageEditor.requestFocus();
        this.host.scrollToBottom();
        return true;
    }
}
