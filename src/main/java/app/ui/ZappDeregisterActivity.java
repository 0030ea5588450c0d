/*
 * Screen that manages a registration shown by the join switch and an optional second link shown in
 * payConnectHolder. onCreate reads a TopupConfig from the shared params map to set the switch's
 * starting state and whether that section is visible, then wires the views. Touching the switch or
 * tapping a button either opens a confirmation dialog or sends a request through ActionDispatcher2
 * while a progress indicator shows. Results arrive in onMessage and onStatus, which update the
 * switch and section and can chain a further request. The static startLinkFrom and deregisterFrom
 * let outside callers run two of the private requests.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;
import com.google.android.material.snackbar.Snackbar;

public class ZappDeregisterActivity extends BaseActivity
        implements View.OnClickListener, View.OnTouchListener {
    /**
     * loadStoredState fills both flags before initViews reads them, and when no config is stored
     * they stay false.
     */
    private boolean joinChecked;
    private boolean payConnectEnabled;
    private AccessibleSwitch joinSwitch;
    private RelativeLayout rootLayout;
    private RelativeLayout payConnectHolder;
    private TextView learnLink;
    /**
     * The switch is handled on touch-down, and returning true consumes the press, so the switch's
     * own touch handling never sees it and it does not toggle itself; its checked state changes
     * only through initViews, onMessage or onStatus. A checked switch asks for confirmation first,
     * while an unchecked one starts linking at once.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.joinZapp:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (joinSwitch.isChecked()) {
                        confirmDeregister();
                    } else {
                        startLink();
                    }
                    return true;
                }
                // Any other touch action on the switch falls through and returns false.
                break;
        }
        return false;
    }

    /**
     * Shows a progress indicator with a hint text, then dispatches the link action with null as
     * the third argument, whereas requestDeregister passes true.
     */
    private void requestLink() {
        String hint = StringDecryptor.revealText("", (short)(RandomSource2.nextRandomInt() ^ 0x141));
        showProgress("", hint, false);
        // The action name is built at runtime: each character code is shifted by three times key
        // plus its position.
        short key = (short) (RandomSource.nextInt() ^ 0xffff831c);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + key + key + count + codec.toCode(ch));
            count++;
        }
        String action = new String(codes, 0, count);
        ActionDispatcher2.forActivity(this).dispatch(action, this, null);
    }

    /**
     * Reached from the deregister button and from a touch on a checked switch. The confirm and
     * dismiss listeners both receive this activity.
     */
    private void confirmDeregister() {
        showDialog(getString(R.string.zapp_cancel_reg_confirm_button),
                getString(R.string.zapp_cancel_reg_decline_button),
                getString(R.string.zapp_Cancel_reg_alert_title),
                getString(R.string.zapp_Cancel_reg_alert_message), false,
                new DialogConfirmListener6(this),
                new DismissClickListener6(this));
    }

    /**
     * Only delegates to requestLink.
     */
    private void startLink() {
        this.requestLink();
    }

    /**
     * Follows the same steps as requestLink but with its own progress text and action name;
     * outside callers reach it through startLinkFrom.
     */
    private void requestLinkRetry() {
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc129);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The progress text subtracts twice key plus the position from each code, while the
            // action name below adds key2 plus the position.
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + count));
            count++;
        }
        showProgress("", new String(codes, 0, count), false);
        short key2 = (short) (RandomSource2.nextRandomInt() ^ 0x34d1);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.fromCode(key2 + count2 + codec.toCode(ch));
            count2++;
        }
        String action = new String(codes2, 0, count2);
        ActionDispatcher2.forActivity(this).dispatch(action, this, null);
    }

    /**
     * onStatus calls this after its first operation succeeds, so this request always follows that
     * result.
     */
    private void requestUnlink() {
        String v = StringDecryptor.reveal("", (short)(RandomSource.nextInt() ^ 0xffffbd50), (short)(RandomSource.nextInt() ^ 0xffffc1ff));
        this.showProgress("", v, false);
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffb63d);
        short key2 = (short) (SeedGenerator.seedInt() ^ 0xfffff486);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(key + count + codec.toCode(ch) + key2);
            count++;
        }
        String v2 = new String(codes, 0, count);
        ActionDispatcher2.forActivity(this).dispatch(v2, this, null);
    }

    /**
     * Looks up the views, registers this activity as the touch listener on the switch and as the
     * click listener on the buttons and the link, then applies the flags from loadStoredState.
     */
    private void initViews() {
        Button deregister = findViewById(R.id.btnZappDeRegister);

        Button payConnectUnlink = findViewById(R.id.btn_payconnect_delink);

        payConnectHolder = findViewById(R.id.payConnectOptionHolder);

        joinSwitch = findViewById(R.id.joinZapp);
        learnLink = findViewById(R.id.txtlearnlink);

        joinSwitch.setOnTouchListener(this);
        deregister.setOnClickListener(this);
        learnLink.setOnClickListener(this);

        // Setting the checked state here does not go through onTouch, so no request is sent.
        joinSwitch.setChecked(joinChecked);

        // The unlink button gets a listener only when the section is visible, so while it is
        // hidden confirmPayConnectUnlink cannot be triggered from it.
        if (payConnectEnabled) {
            payConnectHolder.setVisibility(View.VISIBLE);
            payConnectUnlink.setOnClickListener(this);
        } else payConnectHolder.setVisibility(View.GONE);

        // rootLayout anchors the Snackbar shown in onStatus.
        rootLayout = findViewById(R.id.rlTop);
    }

    /**
     * Uses the same button labels and title as confirmDeregister but a different message and a
     * different listener pair.
     */
    private void confirmPayConnectUnlink() {
        showDialog(getString(R.string.zapp_cancel_reg_confirm_button),
                getString(R.string.zapp_cancel_reg_decline_button),
                getString(R.string.zapp_Cancel_reg_alert_title),
                getString(R.string.zapp_payconnect_unlink_alert), false,
                new ConfirmClickListener8(this),
                new DismissClickListener17(this));
    }

    /**
     * Shows progress with a runtime-built text, then dispatches the deregister action. This is the
     * only request here that passes true as the third dispatch argument.
     */
    private void requestDeregister() {
        short key = (short) (RandomSource.nextInt() ^ 0xffff97d5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + key + key + count));
            count++;
        }
        String v = new String(codes, 0, count);
        showProgress("", v, false);
        short key2 = (short) (RandomSource.nextInt() ^ 0xffffcaa4);
        int[] codes2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.next();
            CharCodec codec = CharCodec.of(ch);
            codes2[count2] = codec.fromCode(key2 + key2 + key2 + count2 + codec.toCode(ch));
            count2++;
        }
        ActionDispatcher2.forActivity(this).dispatch(
                new String(codes2, 0, count2),
                this, true);
    }

    /**
     * Reads the TopupConfig stored in params under a runtime-built key. When none is stored, both
     * flags keep their current values, false on a fresh activity, so the switch starts unchecked
     * and the section hidden. Otherwise the section follows isEnabled, and the switch starts
     * checked when the secondary value equals a fixed value, ignoring case.
     */
    private void loadStoredState() {
        String configKey = StringDecryptor.decryptText("", (short)(RandomSource.nextInt()^0xffffe0a9));
        if (params.get(configKey) != null) {
            payConnectEnabled = ((TopupConfig) params.get(configKey)).isEnabled();
            // getSecondaryValue must return non-null, since equalsIgnoreCase is called on its
            // result.
            String secondary = ((TopupConfig) params.get(configKey)).getSecondaryValue();
            short key = (short) (RandomSource2.nextRandomInt() ^ 0x251f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.fromCode(key + key + count + codec.toCode(ch));
                count++;
            }
            joinChecked = secondary.equalsIgnoreCase(new String(codes, 0, count));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zapp_deregister);
        // loadStoredState has to run before initViews, because initViews reads the flags it sets.
        loadStoredState();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnZappDeRegister:
                confirmDeregister();
                break;
            case R.id.btn_payconnect_delink:
                confirmPayConnectUnlink();
                break;
            case R.id.txtlearnlink:
                // This case has no break, but it is the last one, so nothing follows it.
                openLearnMore();
        }

    }

    /**
     * Opens RegistrationActivity2 with one string extra, using request code 99.
     */
    private void openLearnMore() {
        startActivityForResult(
                new Intent(this, RegistrationActivity2.class).putExtra(
                        StringDecryptor.decrypt("", (short)(SeedGenerator.seedInt() ^ 0xffffa6b4), (short) (SeedGenerator.seedInt() ^ 0xffffb1c4)), StringDecryptor.unscramble("", (short)(RandomSource.nextInt() ^ 0xffffcc2f), (short)(RandomSource.nextInt() ^ 0xffffd46e))), 99);
    }

    /**
     * These static entry points run the private requests on the given activity instance.
     */
    public static void startLinkFrom(ZappDeregisterActivity activity) {
        activity.requestLinkRetry();
    }

    public static void deregisterFrom(ZappDeregisterActivity activity) {
        activity.requestDeregister();
    }

    /**
     * After the base class has handled the message, one indicator value unchecks the switch and a
     * second one checks it; any other indicator leaves the switch as it is. Both comparisons
     * ignore case, and indicator must be non-null.
     */
    @Override
    public void onMessage(String indicator, String title, ResultWrapper restResult) {
        super.onMessage(indicator, title, restResult);

        if (indicator.equalsIgnoreCase(StringDecryptor.unmask("", (short)(RandomSource2.nextRandomInt() ^ 0x3f8a)))) {
            joinSwitch.setChecked(false);
        } else {
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xe2d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.fromCode(key + count + codec.toCode(ch));
                count++;
            }
            if (indicator.equalsIgnoreCase(new String(codes, 0, count))) {
                joinSwitch.setChecked(true);
            }
        }
    }

    /**
     * Every result first hides the progress indicator, then the operation name picks a branch,
     * ignoring case. The first name unchecks the switch, hides the section and chains
     * requestUnlink. The v2 name stores the payload in params. A third name shows a toast, hides
     * the section and marks the stored config disabled. A fourth checks the switch, shows a
     * Snackbar and dispatches v2. Any other name changes nothing beyond hiding the progress.
     */
    @Override
    public void onStatus(String operation, ResultWrapper restResult) {
        super.onStatus(operation, restResult);
        hideProgress();
        short key = (short) (RandomSource.nextInt() ^ 0xffffa090);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[count] = codec.fromCode(codec.toCode(ch) - (key + count));
            count++;
        }
        String v = new String(codes, 0, count);
        if (operation.equalsIgnoreCase(v)) {
            joinSwitch.setChecked(false);
            payConnectHolder.setVisibility(View.GONE);
            requestUnlink();
        } else {
            // v2 is used twice: as the operation name whose payload gets stored, and as the action
            // dispatched in the last branch, so that follow-up request uses the same name this
            // branch checks for.
            short key2 = (short) (SeedGenerator2.nextInt() ^ 0x6acf);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                codes2[count2] = codec.fromCode(key2 + key2 + count2 + codec.toCode(ch));
                count2++;
            }
            String v2 = new String(codes2, 0, count2);
            boolean isSerializableUnlinkResult = operation.equalsIgnoreCase(
                    v2);
            short key3 = (short) (SeedGenerator.seedInt() ^ 0xfffffc34);
            short key4 = (short) (SeedGenerator.seedInt() ^ 0xffffb649);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.of(ch);
                codes3[count3] = codec.fromCode(codec.toCode(ch) - (key3 + count3) - key4);
                count3++;
            }
            // paramsKey names the params entry that the store and disable branches below read and
            // write.
            String paramsKey = new String(codes3, 0, count3);
            if (isSerializableUnlinkResult) {
                // The payload is cast to TopupConfig, so any other payload type throws
                // ClassCastException here.
                params.put(paramsKey, (TopupConfig) restResult.getPayload());
            } else if (operation.equalsIgnoreCase(StringDecryptor.decode("", (short)(SeedGenerator2.nextInt()^0x3e84),(short)(SeedGenerator2.nextInt()^0x873)))) {
                Toast.makeText(this, getString(R.string.zapp_payconnect_unlink_success), Toast.LENGTH_SHORT).show();
                payConnectHolder.setVisibility(View.GONE);
                // The stored config is changed in place and put back, so params holds it as
                // disabled. When none is stored, only the toast and hiding take place.
                TopupConfig topupConfig = (TopupConfig) params.get(paramsKey);
                if (topupConfig != null) {
                    topupConfig.setEnabled(false);
                    params.put(paramsKey, topupConfig);
                }
            } else {
                short key5 = (short) (SeedGenerator.seedInt() ^ 0xffffc69d);
                short key6 = (short) (SeedGenerator.seedInt() ^ 0xffffba20);
                int[] codes4 = new int["".length()];
                CharCursor cursor4 = new CharCursor("");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int ch = cursor4.next();
                    CharCodec codec = CharCodec.of(ch);
                    // This name subtracts key5 plus the position from each code and then adds
                    // key6.
                    codes4[count4] = codec.fromCode(codec.toCode(ch) - (key5 + count4) + key6);
                    count4++;
                }
                if (operation.equalsIgnoreCase(new String(codes4, 0, count4))) {
                    joinSwitch.setChecked(true);
                    short key7 = (short) (RandomSource2.nextRandomInt() ^ 0x59d5);
                    short key8 = (short) (RandomSource2.nextRandomInt() ^ 0x41fe);
                    int[] codes5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int count5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes5[count5] = codec.fromCode(key7 + count5 + codec.toCode(ch) - key8);
                        count5++;
                    }
                    // The Snackbar text is built the same way, by adding key7 plus the position
                    // and subtracting key8, and it is shown on rootLayout for the long duration.
                    Snackbar.make(rootLayout, new String(codes5, 0, count5), Snackbar.LENGTH_LONG).show();
                    ActionDispatcher2.forActivity(this).dispatch(v2, this, null);
                }
            }
        }
    }

}
