/*
 * Runs the screen shown when a linked ID has expired or is still active. onCreate binds the views,
 * reads the linked device ID, a display value and a mode from the launching intent, and shows
 * either the expired or the active layout. The resend button gets a ProceedClickListener that
 * holds this activity. When a status callback arrives whose title matches a key built at runtime,
 * onStatus starts LinkedIdVerifyActivity with the ID, the display value and the integer 10, then
 * closes this screen.
 */
package ut;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import app.ui.BaseActivity;
import app.ui.CharReader;
import app.ui.CodeUnitType;
import app.ui.LinkedIdVerifyActivity;
import app.ui.ProceedClickListener;
import app.ui.RandomSource2;
import app.ui.ResultWrapper;
import app.ui.SeedGenerator;
import app.ui.StringDecryptor;
import app.ui.KeyProvider3;

public class LinkIdExpiredActivity
extends BaseActivity {
    private Button resendButton = null;
    private LinearLayout expiredLayout = null;
    private LinearLayout activeLayout = null;
    /**
     * Comes from the launching intent's extras and is forwarded to LinkedIdVerifyActivity in
     * onStatus; stays null when the intent carries no extras.
     */
    private String linkedDeviceId = null;
    /**
     * Shown in deviceIdText and passed on to the verify screen; when it is null, the text view
     * keeps whatever the layout set.
     */
    private String deviceExtra = null;
    private TextView deviceIdText = null;
    /**
     * Picks the layout in updateVisibility: 30 gives the active layout, and every other value
     * gives the expired layout with the resend button.
     */
    private int mode;

    /**
     * Static accessor that reads the private linkedDeviceId of the given instance, so code outside
     * the class can get it without an instance method.
     */
    public static String getLinkedDeviceId(LinkIdExpiredActivity activity) {
        return activity.linkedDeviceId;
    }

    /**
     * Must run before updateVisibility and before the click listener is set in onCreate, because
     * both use these fields and would throw on null views.
     */
    private void bindViews() {
        this.deviceIdText = (TextView)this.findViewById(R.id.tvLinkedDeviceId);
        this.expiredLayout = (LinearLayout)this.findViewById(R.id.llExpired00);
        this.activeLayout = (LinearLayout)this.findViewById(R.id.llExpired01);
        this.resendButton = (Button)this.findViewById(R.id.bResendCode);
    }

    /**
     * Only mode 30 selects the active layout and hides the resend button. Mode 25 and any other
     * value show the expired layout with resend visible, so mode 0 from a missing extra still gets
     * the expired view.
     */
    private void updateVisibility() {
        int currentMode = this.mode;
        if (currentMode != 25) {
            if (currentMode != 30) {
                this.expiredLayout.setVisibility(View.VISIBLE);
                this.activeLayout.setVisibility(View.GONE);
                this.resendButton.setVisibility(View.VISIBLE);
            } else {
                this.expiredLayout.setVisibility(View.GONE);
                this.activeLayout.setVisibility(View.VISIBLE);
                this.resendButton.setVisibility(View.GONE);
            }
        } else {
            this.expiredLayout.setVisibility(View.VISIBLE);
            this.activeLayout.setVisibility(View.GONE);
            this.resendButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessage(String operation, String message, ResultWrapper resultWrapper) {
        super.onMessage(operation, message, resultWrapper);
    }

    @Override
    public void onStatus(String operation, ResultWrapper result) {
        super.onStatus(operation, result);
        // Only a status whose title matches this runtime-built string, ignoring case, moves on to
        // verification; any other status is left to the base class alone.
        if (result.getTitle().equalsIgnoreCase(StringDecryptor.decryptShiftSub("", (short)(KeyProvider3.nextInt() ^ 0x2cbd)))) {
            Intent intent = new Intent(super.context, LinkedIdVerifyActivity.class);
            String deviceId = this.linkedDeviceId;
            // Builds the first extra key one character at a time; the offset passed to decodeChar
            // grows by one per position, so the same input character yields different offsets at
            // positions 0 and 1.
            short key = (short)(SeedGenerator.seedInt() ^ 0xffff93a8);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                chars[length] = unitType.decodeChar(key + key + length + unitType.cipherKey(codePoint));
                length++;
            }
            intent.putExtra(new String(chars, 0, length), deviceId);
            intent.putExtra(StringDecryptor.decryptSubtract("", (short)(KeyProvider3.nextInt() ^ 0xdf5), (short)(KeyProvider3.nextInt() ^ 0x1109)), this.deviceExtra);
            // The verify screen gets the fixed value 10 under this key, unlike the mode this
            // screen itself reads in onCreate.
            intent.putExtra(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x5cf3), (short)(RandomSource2.nextRandomInt() ^ 0x3ae7)), 10);
            this.startActivity(intent);
            // Closing here removes the expired screen from the back stack once the verify screen
            // is up.
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.link_id_expired);
        this.bindViews();
        // Default used when the intent or its extras are missing, which gives the expired layout
        // with resend visible.
        this.mode = 25;
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.linkedDeviceId = extras.getString(StringDecryptor.decryptXor("", (short)(RandomSource2.nextRandomInt() ^ 0x209d)));
                this.deviceExtra = extras.getString(StringDecryptor.decryptOrAnd("", (short)(KeyProvider3.nextInt() ^ 0x1d15)));
                short key = (short)(SeedGenerator.seedInt() ^ 0xffffa47d);
                int[] chars = new int["".length()];
                CharReader reader = new CharReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                    chars[length] = unitType.decodeChar(key + length + unitType.cipherKey(codePoint));
                    ++length;
                }
                // Bundle.getInt returns 0 when the key is absent, which replaces the default 25; 0
                // still falls into the expired branch of updateVisibility.
                this.mode = extras.getInt(new String(chars, 0, length));
            }
        }
        String extra = this.deviceExtra;
        if (extra != null) {
            this.deviceIdText.setText(extra);
        }
        // The listener receives this activity, which can be read through the static
        // getLinkedDeviceId accessor.
        this.resendButton.setOnClickListener(new ProceedClickListener(this));
        this.updateVisibility();
    }
}
