package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionHandler2 implements TextView.OnEditorActionListener {
    public final LocationSearchActivity host;

    public EditorActionHandler2(LocationSearchActivity contacts) {
        this.host = contacts;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 3 && (event.getAction() != 0 || event.getKeyCode() != 66)) {
            return false;
        }
        LocationSearchActivity.triggerSearch(this.host);
        return true;
    }
}
