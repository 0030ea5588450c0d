package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyterex.apps.pingit.R;

public class BuyItReviewDetailsActivity extends BaseActivity {
    private static final String TAG;
    private BuyItSummaryFragment2 reviewFragment;

    static {
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2c3b);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[count] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + count));
            count++;
        }
        TAG = new String(codes, 0, count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 147) {
            setResult(147);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyit_review_details);
        String fragmentTag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x1d75));
        if (savedInstanceState != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment == null) {
                String logTag = StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffc9d3));
                String logMessage = StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffff95f9));
                try {
                    LogUtil.verbose(logTag, logMessage);
                } catch (Exception e) {
                    LogUtil.reportException(e);
                }
            } else {
                try {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                    getSupportFragmentManager().popBackStack();
                } catch (Exception e2) {
                    LogUtil.reportException(e2);
                }
            }
        }
        this.reviewFragment = new BuyItSummaryFragment2();
        this.reviewFragment.setArguments(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.buyit_review_details, this.reviewFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        transaction.commit();
    }
}
