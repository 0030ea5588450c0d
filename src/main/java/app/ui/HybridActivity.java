/*
 * Screen for a session that hosts a web view: onCreate reads a stored value as the current sid and
 * builds a SessionPresenter6 with this activity as its view. The presenter then drives the screen
 * through the SessionView callbacks. These either put HybridWebViewFragment into the container or
 * close this activity, some after starting FrozenAccountActivity or HomeActivity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

/**
 * presenter is null until setPresenter runs. onBackPressed and onToggled use it without a
 * check.
 */
public class HybridActivity extends BaseActivity implements OnToggleListener, SessionView {

    private Startable2 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hybrid);
        initToolbar(null);

        String currentSid = SecureFileUtils.getStoredValue(this);
        // The presenter instance is not stored here. It is only kept if it comes back through
        // setPresenter.
        new SessionPresenter6(this, SettingsStore4.getInstance(), currentSid);
    }

    @Override
    public void onBackPressed() {
        presenter.onStop();
    }

    @Override
    public void setPresenter(Startable2 presenter) {
        this.presenter = presenter;
        presenter.start();
    }

    @Override
    public void onToggled(boolean on) {
        presenter.setActive(on);
    }

    @Override
    public boolean isValid(String tokenKey) {
        // A token counts as valid only when the launching intent carries an extra under that key;
        // its value is not checked.
        return getIntent().hasExtra(tokenKey);
    }

    @Override
    public String getSessionId() {
        // The extra key is rebuilt at runtime by shifting each code point of the literal by seed,
        // offset and its position, and is then used as-is to read the launching intent.
        Intent data = getIntent();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xfffff3eb);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffff8074);
        int[] codePoints = new int["NTLB".length()];
        CodePointIterator iterator = new CodePointIterator("NTLB");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromIndex(codec.toIndex(codePoint) - (seed + index) - offset);
            index++;
        }
        String extraKey = new String(codePoints, 0, index);
        return data.getStringExtra(extraKey);
    }

    @Override
    public void showMessage(String message) {
        // The message reaches FrozenAccountActivity as an extra, and this screen is finished so
        // back does not return to it.
        Intent intent = new Intent(this, FrozenAccountActivity.class);

        String extraKey = StringDecryptor.decryptAlternate("?C9-", (short) (SaltProvider.salt() ^ 0x2f13), (short) (SaltProvider.salt() ^ 0xed5));
        intent.putExtra(extraKey, message);
        startActivity(intent);
        finish();
    }

    @Override
    public void saveCredentials(String url, String sid) {
        HybridWebViewFragment fragment = HybridWebViewFragment.newInstanceWithPair(url, sid);
        // replace swaps whatever is in R.id.container for the new fragment, and commit schedules
        // the change instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

    }

    @Override
    public void showDialog() {
        // Closes the screen without opening another one.
        finish();
    }

    @Override
    public void hideDialog() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void setLoading(boolean value) {
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task and drops the
        // activities above it; the flag value goes under a key built at runtime.
        Intent intent = new Intent(this, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        String extraKey = StringDecryptor.decrypt("NR\\^`LcbU", (short) (SeedGenerator.seedInt() ^ 0xffffe220), (short) (SeedGenerator.seedInt() ^ 0xffff98e6));
        intent.putExtra(extraKey, value);
        startActivity(intent);
        finish();
    }
}
