package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class HybridPaymentActivity extends BaseActivity implements OnToggleListener, ReadyCheck2, ResultListener6, StringListener {
    private Startable11 presenter;
    private HybridWebViewFragment reviewFragment;

    private Fragment currentFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        return !fragmentList.isEmpty() ? fragmentList.get(0) : null;
    }

    @Override
    public void setPresenter(Startable11 viewPresenter) {
        this.presenter = viewPresenter;
        presenter.start();
    }

    @Override
    public boolean isReady() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onValue(String url) {
        final int newMode;
        if (url.contains(getString(R.string.hybrid_mobile_ben_review_payment_url))) {
            newMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        } else {
            newMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
        }
        getWindow().setSoftInputMode(newMode);
    }

    @Override
    public void onResult(String url, String cookie) {
        reviewFragment = HybridWebViewFragment.newInstanceWithPair(url, cookie);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, reviewFragment)
                .commit();

    }

    @Override
    public void onBackPressed() {
        final Fragment frg = currentFragment();

        if ((frg instanceof ReadyCheck3) && ((ReadyCheck3) frg).isReady()) {
            return;
        }

        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid);
        setUpToolbar(null);

        final String cookie = SecureFileUtils.getStoredValue(HybridPaymentActivity.this);
        final SettingsStore4 store = SettingsStore4.getInstance();
        final Intent intent = getIntent();
        short s1 = (short) (RandomSource.nextInt() ^ 0xffffb9aa);
        short s2 = (short) (RandomSource.nextInt() ^ 0xffffb784);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[i] = mapper.fromIndex(s1 + i + mapper.toIndex(codePoint) + s2);
            i++;
        }
        final String dynamicValueOfKey = intent.getStringExtra(new String(is, 0, i));

        new StartTask(store, this, cookie, dynamicValueOfKey);
    }

    @Override
    public void onToggled(boolean status) {
        this.finish();
    }
}
