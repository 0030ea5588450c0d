package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cyterex.apps.pingit.R;

import java.io.Serializable;

// Sets up the automatic top-up of a pocket; the work is done by AutoTopupFragment.
public class PocketSetupActivity extends BaseActivity {
    public static final String EXTRA_POCKET = "pocket";
    public static final String EXTRA_CARD_HOLDER = "card_holder";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_setup);
        if (savedInstanceState == null) {
            Serializable pocket = getIntent().getSerializableExtra(EXTRA_POCKET);
            AccountDetail accountDetail = pocket instanceof AccountDetail ? (AccountDetail) pocket : null;
            boolean isCardHolder = getIntent().getBooleanExtra(EXTRA_CARD_HOLDER, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, AutoTopupFragment.newInstance(accountDetail, isCardHolder))
                    .commit();
        }
    }

    public void onLoading() {
        dismissDialog();
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showStatus(Activity activity, String title, String message, boolean isCancelable, int iconId,
                           boolean showYay, Callback3 callback) {
        showOverlayComplete(activity, title, message, isCancelable, iconId, showYay, callback);
    }
}
