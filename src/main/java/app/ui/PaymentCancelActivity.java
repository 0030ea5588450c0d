/*
 * Screen for cancelling a payment. The payment id comes from the launching intent, and the user
 * picks one of three radio reasons. Continue dispatches a cancel action with the id and the reason
 * while a progress dialog shows. Each reason click stores a reason code derived at run time and
 * enables Continue, which stays disabled until a radio is checked. When onStatus reports the
 * matching action id, the screen returns result code 691 and closes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.cyterex.apps.pingit.R;

@Deprecated
public class PaymentCancelActivity extends BaseActivity implements View.OnClickListener {

    /**
     * paymentId is set once in onCreate; selectedReason stays null until a radio is clicked.
     */
    private String paymentId, selectedReason;
    private RadioButton cancelOneRadio, cancelTwoRadio, cancelThreeRadio;
    private Button continueButton;

    private void bindListeners() {
        continueButton.setOnClickListener(this);
        cancelOneRadio.setOnClickListener(this);
        cancelTwoRadio.setOnClickListener(this);
        cancelThreeRadio.setOnClickListener(this);
    }

    private void updateButtonState() {
        // Continue is enabled exactly when one of the three radios is checked; the stored reason
        // string is not examined here.
        if (cancelOneRadio.isChecked() || cancelTwoRadio.isChecked() || cancelThreeRadio.isChecked ()) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }

    private void bindViews() {
        continueButton = (Button) findViewById(R.id.btnContinue);
        cancelOneRadio = (RadioButton) findViewById(R.id.radio_cancel_one);
        cancelTwoRadio = (RadioButton) findViewById(R.id.radio_cancel_two);
        cancelThreeRadio = (RadioButton) findViewById(R.id.radio_cancel_three);
    }

    @Override
    public void onStatus(String actionId, ResultWrapper resultWrapper) {
        // The base handling always runs first; only a matching action id then closes this screen.
        super.onStatus(actionId, resultWrapper);

        short key = (short) (KeySeed.value() ^ 0x1fb1);
        short offset = (short) (KeySeed.value() ^ 0x1761);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // The expected action id moves each code point down by the key plus its position and
            // then up by a second seed offset; the comparison ignores case.
            codes[index] = mapper.encode(mapper.decode(codePoint) - (key + index) + offset);
            index++;
        }

        if (actionId.equalsIgnoreCase(new String(codes, 0, index))) {
            // 691 is the result code the launching screen receives after a matching status; other
            // action ids leave this screen open.
            setResult(691);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnContinue:
                // The progress message is shown before the dispatch starts.
                showProgressDialog("", getString(R.string.cancelPaymentProgress), false);

                ActionDispatcher2 actionDispatcher2 = ActionDispatcher2.forActivity(this);
                // The action receives the payment id first and the chosen reason second, together
                // with this activity.
                String[] params = new String[]{paymentId, selectedReason};
                actionDispatcher2.dispatch(StringDecoder.decryptAndXor("", (short) (OffsetSeed.value() ^ 0xffff98be),
                        (short) (OffsetSeed.value() ^ 0xffffe83c)), this, params);

                break;
            case R.id.radio_cancel_one: {
                short key = (short) (MaskSeed.value() ^ 0x71c4);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    // Each radio derives its own reason code with a different seed and shift; this
                    // one adds twice the key plus the position to each code point.
                    codes[index] = mapper.encode(key + key + index + mapper.decode(codePoint));
                    index++;
                }
                selectedReason = new String(codes, 0, index);
                // Recheck the button after every selection so Continue reflects the checked
                // radios.
                updateButtonState();

                break;
            }
            case R.id.radio_cancel_two: {
                short key = (short) (OffsetSeed.value() ^ 0xffffa582);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    // This reason adds the key plus the position to each code point.
                    codes[index] = mapper.encode(key + index + mapper.decode(codePoint));
                    index++;
                }

                selectedReason = new String(codes, 0, index);
                updateButtonState();
                break;
            }
            case R.id.radio_cancel_three: {
                short key = (short) (ShiftSeed.value() ^ 0xffff9e81);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    GlyphMapper mapper = GlyphMapper.of(codePoint);
                    // This reason moves each code point down by the key plus its position.
                    codes[index] = mapper.encode(mapper.decode(codePoint) - (key + index));
                    index++;
                }
                selectedReason = new String(codes, 0, index);
                updateButtonState();

                break;
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_cancel);

        bindViews();
        // Views must be bound before the listeners are attached, since bindListeners uses each
        // field directly.
        bindListeners();
        Intent intent = getIntent();
        short key = (short) (ShiftSeed.value() ^ 0xffffc7b2);
        short offset = (short) (ShiftSeed.value() ^ 0xffff8339);
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            // The extra name adds the key, the position and a second offset to each code point.
            codes[index] = mapper.encode(key + index + mapper.decode(codePoint) + offset);
            index++;
        }
        // getStringExtra returns null if the extra is absent, and that null would then be sent as
        // the payment id.
        paymentId = (intent.getStringExtra(new String(codes, 0, index)));
    }
}
