/*
 * Shows one security key pair, chosen by index from a list held in the shared params map, and lets
 * the user activate, deactivate or regenerate it. onCreate reads the index from the launching
 * intent and binds the views. refreshKeys then loads the list, picks the key, sets the title,
 * splits both key strings into four-character blocks for eight text views, and syncs the checkbox
 * and button. User actions go out through ActionDispatcher2 with this activity as the receiver.
 * onStatus stores the returned list back in params and either redraws or closes, and onMessage
 * redraws.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.Locale;
import java.util.Vector;

public class GenerateKeyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    private final int maxKeys = 4;
    /**
     * Four-character blocks of the current input and output keys, or null when a key is empty;
     * both are rebuilt on every refresh.
     */
    private String[] inputKeys;
    private String[] outputKeys;
    private ProfileDetails keyList;
    private CheckBox keysEnabledCheckBox;
    private TextView statusText;
    private Button generateButton;
    /**
     * A value of -1 means the intent carried no index. Otherwise it is a zero-based position in
     * the key list, shown to the user as one-based.
     */
    private int selectedIndex = -1;
    private ServerConfig8 selectedKey;

    /**
     * Redraws the whole screen from the list currently stored in params, so call it after anything
     * that changes that list.
     */
    private void refreshKeys() {

        String paramName = StringDecryptor.decryptKeyMix("", (short) (SeedGenerator.seedInt() ^ 0xffff8252));
        keyList = (ProfileDetails) params.get(paramName);

        final Vector keys = keyList.getItems();

        // The element is read only when the list exists and is longer than the index; otherwise
        // selectedKey keeps its previous value.
        if (keys != null && keys.size() > selectedIndex) {
            selectedKey = (ServerConfig8) keys.elementAt(selectedIndex);
        }

        // The title is a prefix followed by the one-based position, so index 2 shows as 3. Without
        // an index a fixed title is used.
        if (selectedIndex > -1) {
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x6807);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + i));
                i++;
            }
            setTitle(
                    new StringBuilder()
                            .append(new String(is, 0, i))
                            .append(selectedIndex + 1)
                            .toString());
        } else {
            short s = (short) (KeyProvider3.nextInt() ^ 0x77f2);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                is[i] = mapper.fromIndex(s + s + i + mapper.toIndex(codePoint));
                i++;
            }
            setTitle(new String(is, 0, i));
        }

        inputKeys = splitIntoBlocks(getSelectedKeyValue());
        outputKeys = splitIntoBlocks(getOutputKeyValue());

        // The blocks are computed in every case, but the text views are filled only when an index
        // was given.
        if (selectedIndex > -1) {
            showInputKeys();
            showOutputKeys();
        }

        // The listener is detached while the box is set in code, so syncing the state does not
        // fire onCheckedChanged and dispatch a toggle request. It is reattached afterwards.
        keysEnabledCheckBox.setOnCheckedChangeListener(null);
        if (selectedKey.isActive()) {
            keysEnabledCheckBox.setChecked(true);
            generateButton.setEnabled(true);
        } else {
            keysEnabledCheckBox.setChecked(false);
            generateButton.setEnabled(false);
        }
        keysEnabledCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Fills the eight output views in order. A non-null array needs at least eight blocks, which
     * means a key of 29 or more characters, or indexing throws ArrayIndexOutOfBoundsException.
     */
    private void showOutputKeys() {
        if (outputKeys == null) {
            return;
        }
        final TextView tvOutputKey01 = (TextView) findViewById(R.id.tvOutputKey01);
        tvOutputKey01.setText(outputKeys[0]);

        final TextView tvOutputKey02 = (TextView) findViewById(R.id.tvOutputKey02);
        tvOutputKey02.setText(outputKeys[1]);

        final TextView tvOutputKey03 = (TextView) findViewById(R.id.tvOutputKey03);
        tvOutputKey03.setText(outputKeys[2]);

        final TextView tvOutputKey04 = (TextView) findViewById(R.id.tvOutputKey04);
        tvOutputKey04.setText(outputKeys[3]);

        final TextView tvOutputKey05 = (TextView) findViewById(R.id.tvOutputKey05);
        tvOutputKey05.setText(outputKeys[4]);

        final TextView tvOutputKey06 = (TextView) findViewById(R.id.tvOutputKey06);
        tvOutputKey06.setText(outputKeys[5]);

        final TextView tvOutputKey07 = (TextView) findViewById(R.id.tvOutputKey07);
        tvOutputKey07.setText(outputKeys[6]);

        final TextView tvOutputKey08 = (TextView) findViewById(R.id.tvOutputKey08);
        tvOutputKey08.setText(outputKeys[7]);
    }

    /**
     * A null input key is treated as empty, which makes splitIntoBlocks return null. Upper-casing
     * uses a fixed locale, so the result does not change with the device language.
     */
    private String getSelectedKeyValue() {
        String keys = selectedKey.getInputKey() == null ? "" : selectedKey.getInputKey();
        return keys.toUpperCase(Locale.UK);
    }

    /**
     * Splits a key into four-character blocks with a shorter final block. For a 10-character key,
     * 10 / 4 = 2.5 rounds up to 3 blocks: the loop fills two blocks of 4, and the last block takes
     * the remaining 2 characters. Null or empty input returns null.
     */
    private String[] splitIntoBlocks(String key) {
        if (key != null && !key.equals("")) {
            int lengthOfSplitBy = 4;
            // Dividing as floating point and then taking the ceiling rounds up, so a trailing
            // partial block gets its own slot.
            double blocksAsFloat = key.length() / (double) lengthOfSplitBy;
            int blocks = (int) (Math.ceil(blocksAsFloat));
            String[] splittedKeys = new String[blocks];

            int startIndex = 0, endIndex;
            for (int i = 0; i < blocks - 1; i++) {
                endIndex = startIndex + lengthOfSplitBy;
                splittedKeys[i] = key.substring(startIndex, endIndex);
                startIndex = endIndex;
            }
            // The final block takes whatever is left, between 1 and 4 characters.
            splittedKeys[blocks - 1] = key.substring(startIndex);

            return splittedKeys;
        }

        return null;
    }

    /**
     * Same handling as the input key: null is treated as empty, and upper-casing uses the fixed
     * locale.
     */
    private String getOutputKeyValue() {
        String keys = selectedKey.getOutputKey() == null ? "" : selectedKey.getOutputKey();
        return keys.toUpperCase(Locale.UK);
    }

    /**
     * Same eight-block requirement as showOutputKeys, here for the input key views.
     */
    private void showInputKeys() {
        if (inputKeys == null) {
            return;
        }
        final TextView tvInputKey01 = (TextView) findViewById(R.id.tvInputKey01);
        tvInputKey01.setText(inputKeys[0]);

        final TextView tvInputKey02 = (TextView) findViewById(R.id.tvInputKey02);
        tvInputKey02.setText(inputKeys[1]);

        final TextView tvInputKey03 = (TextView) findViewById(R.id.tvInputKey03);
        tvInputKey03.setText(inputKeys[2]);

        final TextView tvInputKey04 = (TextView) findViewById(R.id.tvInputKey04);
        tvInputKey04.setText(inputKeys[3]);

        final TextView tvInputKey05 = (TextView) findViewById(R.id.tvInputKey05);
        tvInputKey05.setText(inputKeys[4]);

        final TextView tvInputKey06 = (TextView) findViewById(R.id.tvInputKey06);
        tvInputKey06.setText(inputKeys[5]);

        final TextView tvInputKey07 = (TextView) findViewById(R.id.tvInputKey07);
        tvInputKey07.setText(inputKeys[6]);

        final TextView tvInputKey08 = (TextView) findViewById(R.id.tvInputKey08);
        tvInputKey08.setText(inputKeys[7]);
    }

    /**
     * Returns false when the list is null or when the counter, which starts at -1, ends above 0;
     * otherwise it returns true. With two active keys the counter reaches 1 and the result is
     * false. With one active key the counter is 0 and the result is true.
     */
    private boolean noKeysActive() {
        Vector _keys = keyList.getItems();
        boolean noActiveKeys = true;
        if (_keys != null) {
            int activeKeyCntr = -1;
            for (int i = 0; i < _keys.size(); i++) {
                final ServerConfig8 _key = (ServerConfig8) _keys.get(i);

                if (_key.isActive()) {
                    activeKeyCntr++;
                }
            }
            if (activeKeyCntr > 0) {
                return false;
            }
        } else {
            return false;
        }
        return noActiveKeys;
    }

    /**
     * Static bridges that let other classes trigger a refresh or read the current key through an
     * instance reference.
     */
    public static void refresh(GenerateKeyActivity presenter) {
        presenter.refreshKeys();
    }

    public static ServerConfig8 getSelectedKey(GenerateKeyActivity presenter) {
        return presenter.selectedKey;
    }

    /**
     * Besides finding the views, this wires the generate button to a confirmation dialog.
     * Confirming shows progress and dispatches a generate action with the selected key id as text.
     * Cancelling dismisses the dialog.
     */
    private void bindViews() {
        keysEnabledCheckBox = (CheckBox) findViewById(R.id.chkKeysEnabled);
        statusText = (TextView) findViewById(R.id.tvIsKeysActive);

        generateButton = (Button) findViewById(R.id.WebpayGenerateNewSercurityKeyButton);
        generateButton.setOnClickListener(v -> showCancelDialog(
                getString(R.string.title_generate_new_security_key_popup),
                getString(R.string.body_generate_new_security_key_popup),
                false,
                (dialog, which) -> {
                    showEmptyProgress();
                    ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(GenerateKeyActivity.this);
                    String keyId = String.valueOf(selectedKey.getKeyId());
                    short s1 = (short) (RandomSource2.nextRandomInt() ^ 0x6be2);
                    short s2 = (short) (RandomSource2.nextRandomInt() ^ 0x4582);
                    int[] is = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        is[i] = mapper.fromIndex(mapper.toIndex(codePoint) - (s1 + i) - s2);
                        i++;
                    }
                    dispatcher.dispatch(new String(is, 0, i), GenerateKeyActivity.this, keyId);
                },
                (dialog, which) -> dismissDialog()));
    }

    /**
     * After the superclass handles the message, the screen is redrawn from whatever list is now in
     * params.
     */
    @Override
    public void onMessage(String actionType, String message, ResultWrapper view) {
        super.onMessage(actionType, message, view);

        refreshKeys();
    }

    /**
     * Both recognised action types carry an updated key list as the payload, which is stored back
     * in params under the same key.
     */
    @Override
    public void onStatus(String actionType, ResultWrapper view) {
        super.onStatus(actionType, view);

        boolean equals = actionType.equals(
                StringDecryptor.decryptKeyMask("", (short) (KeyProvider3.nextInt() ^ 0x159a)));
        String paramName = StringDecryptor.decryptKeyMix("", (short) (SeedGenerator.seedInt() ^ 0xffffc4fe));
        // The first action type keeps the screen open and redraws it; the second stores the list
        // and closes the screen. Other action types only reach the superclass.
        if (equals) {
            keyList = (ProfileDetails) view.getPayload();
            params.put(paramName, keyList);
            refreshKeys();
        } else if (actionType
                .equals(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffff9471)))) {
            keyList = (ProfileDetails) view.getPayload();
            params.put(paramName, keyList);
            finish();
        }
    }

    /**
     * Closes the screen directly instead of using the superclass back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Every request sent from here uses the same action name, with a boolean field for the new
     * state and a field for the key id.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (buttonView.getId() == R.id.chkKeysEnabled) {

            String actonName = StringDecryptor.decryptShiftXor("", (short) (KeyProvider3.nextInt() ^ 0x1c46),
                    (short) (KeyProvider3.nextInt() ^ 0x21ce));
            String fieldName = StringDecryptor.decryptShiftAdd("", (short) (KeyProvider3.nextInt() ^ 0x2087),
                    (short) (KeyProvider3.nextInt() ^ 0x48bc));
            String fieldName2 = StringDecryptor.decryptOrAnd("", (short) (KeyProvider3.nextInt() ^ 0x549a),
                    (short) (KeyProvider3.nextInt() ^ 0x46a));

            // Turn it off
            if (!isChecked) {
                // Deactivating asks for confirmation when noKeysActive returns true. The dialog's
                // listeners are given this activity.
                if (noKeysActive()) {
                    showCancelDialog(
                            getString(R.string.areYouSureAlert),
                            getString(R.string.body_deactivate_last_key_popup), false,
                            new ResultDialogListener(this),
                            new DismissClickListener14(this)
                    );
                } else {
                    // Otherwise the deactivate request is sent at once, with the flag set to false
                    // and the selected key id.
                    showEmptyProgress();
                    Bundle data = new Bundle();
                    data.putBoolean(fieldName2, false);
                    data.putString(fieldName, String.valueOf(selectedKey.getKeyId()));
                    ActionDispatcher2.forActivity(GenerateKeyActivity.this).dispatch(actonName, GenerateKeyActivity.this, data);
                }
            }

            // Turn it on
            else {
                showEmptyProgress();
                // When both key strings are blank, the request carries no key id; otherwise it
                // carries the selected key id. Either way the flag is true.
                if (AppUtils2.isBlank(selectedKey.getInputKey())
                        && AppUtils2.isBlank(selectedKey.getOutputKey())) {
                    Bundle data = new Bundle();
                    data.putBoolean(fieldName2, true);
                    data.putString(fieldName, String.valueOf(""));
                    ActionDispatcher2.forActivity(GenerateKeyActivity.this).dispatch(actonName, GenerateKeyActivity.this, data);
                } else {
                    Bundle data = new Bundle();
                    data.putBoolean(fieldName2, true);
                    data.putString(fieldName, String.valueOf(selectedKey.getKeyId()));
                    ActionDispatcher2.forActivity(GenerateKeyActivity.this).dispatch(actonName, GenerateKeyActivity.this, data);
                }
            }
        }
    }

    /**
     * A missing extra, or one equal to -1, means no key was chosen, so a toast is shown and finish
     * is requested. finish only schedules the close, so the rest of onCreate still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpay_generate_new_key);

        Intent i = getIntent();
        short s = (short) (SeedGenerator.seedInt() ^ 0xffffa08c);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            is[n] = mapper.fromIndex(mapper.toIndex(codePoint) - (s + s + s + n));
            n++;
        }
        String extraName = new String(is, 0, n);
        if (i.getIntExtra(extraName, -1) != -1) {
            selectedIndex = getIntent().getIntExtra(extraName, -1);
        } else {
            Toast.makeText(this, StringDecryptor
                    .decryptKey("", (short) (SeedGenerator.seedInt() ^ 0xffffdb01)), Toast.LENGTH_LONG).show();
            finish();
        }

        // bindViews must run before refreshKeys, which uses the checkbox and the generate button.
        bindViews();
        refreshKeys();
    }

    // The user confirmed turning off the last active key; the request follows.
    public void onResultAcknowledged() {
        showEmptyProgress();
    }
}
