/*
 * Hosts a hybrid web screen. onCreate sets the layout and toolbar, takes a start URL from stored
 * values or a built-in fallback when that is blank, and creates a StoredItemsPresenter for this
 * activity. The presenter assigned through setPresenter is started on assignment and stopped in
 * onPause, so onPause depends on setPresenter having run first. Form submissions swap the
 * container content for a web view fragment built from the URL and post data.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class BaseHybridActivity extends BaseActivity implements SessionListener14 {
    private Lifecycle5 presenter;

    @Override
    public void setPresenter(Lifecycle5 aPresenter) {
        presenter = aPresenter;
        presenter.start();
    }

    @Override
    public boolean isReady() {
        Intent intent = getIntent();
        boolean ready = false;
        // Without an intent the activity reports not ready. Otherwise readiness is a boolean extra
        // that defaults to false when absent.
        if (intent != null) {
            Intent current = getIntent();
            short key = (short) (SeedGenerator.seedInt() ^ 0xffffcd48);
            int[] buffer = new int["".length()];
            CharReader reader = new CharReader("");
            int n = 0;
            while (reader.hasNext()) {
                int character = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(character);
                buffer[n] = type.decodeChar(key + key + n + type.codeValue(character));
                n++;
            }
            if (current.getBooleanExtra(new String(buffer, 0, n), false)) {
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public void submitForm(String url, String postData) {
        // replace() removes whatever fragment is already in the container, so each submission
        // shows a new web view fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, HybridWebViewFragment.newInstanceWithPair(url, postData)).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid);
        initToolbar(null);
        String url = SecureFileUtils.getStoredValue(this);
        // A blank stored value falls back to a fixed URL.
        if (AppUtils2.isBlank(url)) {
            url = StringDecryptor.decryptSubtract("", (short) (SeedGenerator2.nextInt() ^ 0x6b16), (short) (SeedGenerator2.nextInt() ^ 0x6855));
        }
        // The presenter is built with this activity as an argument, and this method keeps no
        // reference to it.
        new StoredItemsPresenter(SettingsStore4.getInstance(), this, url);
    }

    @Override
    protected void onPause() {
        presenter.stop();
        super.onPause();
    }
}
