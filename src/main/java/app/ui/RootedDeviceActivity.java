/*
 * Shows a fixed layout and reads a reason code from the launching intent. It then sets up the
 * shared toolbar and passes the reason, with an action name rebuilt at runtime, to an
 * ActionDispatcher2 for this activity.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cyterex.apps.pingit.R;

public class RootedDeviceActivity extends BaseActivity {
    public static final String LABEL;
    /**
     * Reason used when the intent does not carry the extra.
     */
    private static final int DEFAULT_REASON = 0x10;

    static {
        // Built once at class load with a MaskSource key.
        LABEL = StringDecryptor.decryptShift("", (short) (MaskSource.nextInt() ^ 0xffffdcad));
    }

    // The notice has no toolbar of its own: it uses the shared one.
    private void initViews() {
        initToolbar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rooted_device_not_supported);

        Intent intent = getIntent();
        int reason = intent.getIntExtra(StringDecryptor.decryptOffset("", (short) (KeySource.nextInt() ^ 0xffffbbba)), DEFAULT_REASON);

        initViews();

        ActionDispatcher2 actionDispatcher = ActionDispatcher2.forActivity(this);
        short key = (short) (ShiftSource.nextInt() ^ 0x105d);
        short offset = (short) (ShiftSource.nextInt() ^ 0x21a6);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
            index++;
        }
        // The action name comes from subtracting key plus index and then offset from each code
        // point; both values are ShiftSource draws.
        actionDispatcher.dispatch(new String(codes, 0, index), this, reason);
    }

}
