/*
 * Settings screen with two rows that choose when a passcode is asked: for new merchants only, or
 * always. onCreate inflates the layout, looks up the views and shows the tick for the mode stored
 * in params, and only then attaches the row click listeners. A status callback for the matching
 * action reads the new mode from its payload. The mode is shown by the ticks, written to both
 * params and tracker under one key, and followed half a second later by a back press, which
 * returns result code 111.
 */
package app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class PasscodeSettingsActivity extends BaseActivity {

    /**
     * These mode values are compared by refreshTicks and written by onStatus.
     */
    public static final int MODE_NEW_MERCHANTS = 0;
    public static final int MODE_ALWAYS = 1;
    private ImageView alwaysTick;
    private ImageView newMerchantsTick;
    private RelativeLayout alwaysRow;
    private RelativeLayout newMerchantsRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_touch_change_passcode_settings);
        // findViews must run before refreshTicks and bindClickListeners, because both use the view
        // fields it assigns.
        findViews();
        refreshTicks();
        bindClickListeners();
    }

    private void bindClickListeners() {
        newMerchantsRow.setOnClickListener(new ConfirmDialogClickListener(this));
        alwaysRow.setOnClickListener(new AlwaysRowListener(this));
    }

    private void findViews() {
        newMerchantsRow = (RelativeLayout) findViewById(R.id.rlForNewMerchants);
        alwaysRow = (RelativeLayout) findViewById(R.id.rlAlwaysAsk);
        newMerchantsTick = (ImageView) findViewById(R.id.tickNewMerchants);
        alwaysTick = (ImageView) findViewById(R.id.tickAlways);
    }

    private void refreshTicks() {
        // Any stored value other than MODE_ALWAYS shows the new-merchants tick. The cast result is
        // unboxed for the == comparison, so a missing entry throws NullPointerException instead of
        // reaching the else branch.
        if(MODE_ALWAYS == (Integer) params.get( StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffffba2b))) ) {
            alwaysTick.setVisibility(View.VISIBLE);
            newMerchantsTick.setVisibility(View.GONE);
        } else {
            newMerchantsTick.setVisibility(View.VISIBLE);
            alwaysTick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStatus(String action, ResultWrapper result) {
        // onLoading runs for every status, before the action is checked.
        onLoading();
        short actionKey = (short) (RandomSource.nextInt() ^ 0xffff99c6);
        int[] actionChars = new int["".length()];
        CharReader actionReader = new CharReader("");
        int actionCount = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            actionChars[actionCount] = type.decodeChar(actionKey + actionKey + actionCount + type.cipherKey(codePoint));
            actionCount++;
        }
        // Only a matching action, compared ignoring case, changes the mode. Any other action goes
        // straight to the superclass.
        if (action.equalsIgnoreCase(new String(actionChars, 0, actionCount))) {
            // The payload is cast to String, so the result for this action must carry a string.
            String url = (String) result.getPayload();
            short payloadKey = (short) (RandomSource2.nextRandomInt() ^ 0x5b30);
            short payloadOffset = (short) (RandomSource2.nextRandomInt() ^ 0x1051);
            int[] payloadChars = new int["".length()];
            CharReader payloadReader = new CharReader("");
            int payloadCount = 0;
            while (payloadReader.hasNext()) {
                int codePoint = payloadReader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                payloadChars[payloadCount] = type.decodeChar(type.cipherKey(codePoint) - (payloadKey + payloadCount) - payloadOffset);
                payloadCount++;
            }
            // A case-insensitive match of the payload selects always-ask. Any other payload
            // selects the new-merchants mode.
            boolean alwaysAsk = url.equalsIgnoreCase(new String(payloadChars, 0, payloadCount));
            String modeKey = StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x24e0), (short) (RandomSource2.nextRandomInt() ^ 0x28b7));
            if(alwaysAsk) {
                alwaysTick.setVisibility(View.VISIBLE);
                newMerchantsTick.setVisibility(View.GONE);
                // The literal 1 equals MODE_ALWAYS, and the literal 0 below equals
                // MODE_NEW_MERCHANTS, so params and tracker hold the same mode.
                params.put(modeKey, 1);
                tracker.putInt(modeKey, MODE_ALWAYS);
            } else {
                newMerchantsTick.setVisibility(View.VISIBLE);
                alwaysTick.setVisibility(View.GONE);
                params.put(modeKey, 0);
                tracker.putInt(modeKey, MODE_NEW_MERCHANTS);
            }
            // The 500 ms delay keeps the updated tick on screen briefly before BackPressRunnable
            // runs. new Handler() binds to the calling thread's looper, so this code must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new BackPressRunnable(this), 500);
        }
        // The superclass receives every status, matched or not, after the local handling is done.
        super.onStatus(action, result);
    }

    /** A new setting was chosen: keep the user waiting while it is sent. */
    public void onConfirm() {
        showProgressDialog("", getResources().getString(R.string.SubmitInfoMsg), false);
    }

    @Override
    public void onBackPressed() {
        // The result code is set before super.onBackPressed finishes the activity, so the caller
        // receives 111.
        setResult(111);
        super.onBackPressed();
    }

}
