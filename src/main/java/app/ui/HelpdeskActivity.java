/*
 * Screen with one button for calling the helpdesk. onCreate sets the layout, finds the button and
 * makes this activity its click listener. A click opens a two-button dialog whose positive action
 * is handled by StartSettingsClickListener. The help menu item is hidden on this screen.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.cyterex.apps.pingit.R;

public class HelpdeskActivity extends BaseActivity implements View.OnClickListener {
    private Button helpdeskButton = null;

    public static Context getContext(HelpdeskActivity activity) {
        return activity.context;
    }

    /**
     * Must run after setContentView, or findViewById has no layout to search.
     */
    private void bindViews() {
        this.helpdeskButton = (Button) findViewById(R.id.btCallHelpdesk);
    }

    /**
     * Depends on bindViews having set the button; calling it first would dereference null.
     */
    private void setListeners() {
        this.helpdeskButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Other views are ignored, since only this button is given the listener.
        if (view.getId() == R.id.btCallHelpdesk) {
            String callLabel = getString(R.string.Call);
            String cancelLabel = getString(R.string.Cancel);
            StartSettingsClickListener listener = new StartSettingsClickListener(this);
            showDialog(callLabel, cancelLabel,
                    StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff97cc)),
                    StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3c84)),
                    true, listener, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_helpline);
        bindViews();
        setListeners();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hidden in onPrepareOptionsMenu, so it stays hidden each time the menu is prepared.
        menu.findItem(R.id.menuHelp).setVisible(false);
        return true;
    }
}
