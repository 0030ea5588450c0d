/*
 * Lets the user choose a payment purpose from two fixed radio options, or an "other" option with a
 * free-text comment, and returns the choice to the calling activity. Radio clicks and comment
 * edits both call updateViewState. It shows the comment area only for "other" and enables Continue
 * once a fixed option is checked or the comment has non-blank text. submitPurpose builds a purpose
 * value and a stamp-duty value for the checked option. It puts them and the trimmed comment into
 * the result Intent with RESULT_OK and finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

@Deprecated
public class PaymentPurposeActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private RadioButton oneRadio, twoRadio, otherRadio;
    private EditText commentInput;
    private TextView commentCounter;
    private Button continueButton;
    private LinearLayout otherCommentsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_purpose);
        // bindViews must follow setContentView, since findViewById searches the inflated layout.
        // setListeners must follow bindViews, since it dereferences the bound fields.
        bindViews();
        setListeners();
    }

    private void bindViews() {
        oneRadio = (RadioButton) findViewById(R.id.radio_purpose_one);
        twoRadio = (RadioButton) findViewById(R.id.radio_purpose_two);
        otherRadio = (RadioButton) findViewById(R.id.radio_purpose_other);
        commentInput = (EditText) findViewById(R.id.editText_purpose_comment);
        commentCounter = findViewById(R.id.txt_comment_counter);
        continueButton = (Button) findViewById(R.id.btnContinue);
        otherCommentsLayout = findViewById(R.id.linearOtherComments);
    }

    private void setListeners() {
        oneRadio.setOnClickListener(this);
        twoRadio.setOnClickListener(this);
        otherRadio.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        commentInput.addTextChangedListener(this);
    }

    /**
     * Required by TextWatcher but unused; all work happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The counter shows 30 minus the text length, so 12 typed characters show 18, and text longer
     * than 30 shows a negative number.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Remaining characters out of 30
        commentCounter.setText("" + (30 - s.length()));
        // Re-run after every edit so Continue follows whether the "other" comment is blank.
        updateViewState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first radio falls through to the shared case, so all three radios only refresh
            // the view state.
            case R.id.radio_purpose_one:

            case R.id.radio_purpose_other:
            case R.id.radio_purpose_two:
                updateViewState();
                break;
            case R.id.btnContinue:
                submitPurpose();
                break;
            default:
                break;
        }
    }

    /**
     * All three values start empty. When no radio is checked, the result carries three empty
     * extras, although Continue stays disabled in that state. Only the "other" branch fills
     * pcPurposeBridge. Each branch builds its two values with loops that use different seed
     * formulas.
     */
    private void submitPurpose() {
        String purpose = "";
        String stampDutyPurpose = "";
        String pcPurposeBridge = "";
        if (oneRadio.isChecked()) {
            short purposeSeed = (short) (SeedGenerator.seedInt() ^ 0xffff8789);
            int[] purposeCodes = new int["".length()];
            CodePointReader purposeReader = new CodePointReader("");
            int purposeLength = 0;
            while (purposeReader.hasNext()) {
                int c = purposeReader.next();
                CharTable table = CharTable.of(c);
                // With seed 2 at position 1, the index rises by 2 + 2 + 2 + 1 = 7.
                purposeCodes[purposeLength] = table.fromIndex(purposeSeed + purposeSeed + purposeSeed + purposeLength + table.toIndex(c));
                purposeLength++;
            }
            purpose = new String(purposeCodes, 0, purposeLength);
            short dutySeed = (short) (SeedGenerator2.nextInt() ^ 0x6ce9);
            int[] dutyCodes = new int["".length()];
            CodePointReader dutyReader = new CodePointReader("");
            int dutyLength = 0;
            while (dutyReader.hasNext()) {
                int c = dutyReader.next();
                CharTable table = CharTable.of(c);
                // With seed 3 at position 0, the index drops by 6.
                dutyCodes[dutyLength] = table.fromIndex(table.toIndex(c) - (dutySeed + dutySeed + dutyLength));
                dutyLength++;
            }
            stampDutyPurpose = new String(dutyCodes, 0, dutyLength);
        } else if (twoRadio.isChecked()) {
            short purposeSeed = (short) (SeedGenerator2.nextInt() ^ 0x1388);
            int[] purposeCodes = new int["".length()];
            CodePointReader purposeReader = new CodePointReader("");
            int purposeLength = 0;
            while (purposeReader.hasNext()) {
                int c = purposeReader.next();
                CharTable table = CharTable.of(c);
                purposeCodes[purposeLength] = table.fromIndex(purposeSeed + purposeLength + table.toIndex(c));
                purposeLength++;
            }
            purpose = new String(purposeCodes, 0, purposeLength);
            short dutySeed = (short) (SeedGenerator.seedInt() ^ 0xffff9f99);
            int[] dutyCodes = new int["".length()];
            CodePointReader dutyReader = new CodePointReader("");
            int dutyLength = 0;
            while (dutyReader.hasNext()) {
                int c = dutyReader.next();
                CharTable table = CharTable.of(c);
                dutyCodes[dutyLength] = table.fromIndex(table.toIndex(c) - (dutySeed + dutyLength));
                dutyLength++;
            }
            stampDutyPurpose = new String(dutyCodes, 0, dutyLength);
        } else if (otherRadio.isChecked()) {
            // Trimmed the same way as in updateViewState, so the returned comment has no
            // surrounding spaces.
            pcPurposeBridge = commentInput.getText().toString().trim();
            short purposeSeed = (short) (SeedGenerator.seedInt() ^ 0xffff85d6);
            int[] purposeCodes = new int["".length()];
            CodePointReader purposeReader = new CodePointReader("");
            int purposeLength = 0;
            while (purposeReader.hasNext()) {
                int c = purposeReader.next();
                CharTable table = CharTable.of(c);
                purposeCodes[purposeLength] = table.fromIndex(purposeSeed + purposeSeed + purposeLength + table.toIndex(c));
                purposeLength++;
            }
            purpose = new String(purposeCodes, 0, purposeLength);
            short dutySeed = (short) (RandomSource2.nextRandomInt() ^ 0x1a8);
            short dutyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x3b23);
            int[] dutyCodes = new int["".length()];
            CodePointReader dutyReader = new CodePointReader("");
            int dutyLength = 0;
            while (dutyReader.hasNext()) {
                int c = dutyReader.next();
                CharTable table = CharTable.of(c);
                // With seed 4, offset 1 and position 2, the index drops by (4 + 2) + 1 = 7.
                dutyCodes[dutyLength] = table.fromIndex(table.toIndex(c) - (dutySeed + dutyLength) - dutyOffset);
                dutyLength++;
            }
            stampDutyPurpose = new String(dutyCodes, 0, dutyLength);
        }
        Intent result = new Intent();
        result.putExtra(StringDecryptor.decryptOffset("", (short) (RandomSource2.nextRandomInt() ^ 0x6d29), (short) (RandomSource2.nextRandomInt() ^ 0x5f7c)), purpose);
        result.putExtra(StringDecryptor.decryptWord("", (short) (RandomSource2.nextRandomInt() ^ 0x29d8), (short) (RandomSource2.nextRandomInt() ^ 0x7e1d)), stampDutyPurpose);
        result.putExtra(StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0xf3), (short) (RandomSource2.nextRandomInt() ^ 0x6d76)), pcPurposeBridge);
        // The result is set before finish so that it reaches the activity that started this one
        // for a result.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Visibility and the enabled state are both derived from the current radio and comment state,
     * so calling this again is harmless. A comment of only spaces trims to length 0 and keeps
     * Continue disabled.
     */
    private void updateViewState() {
        if (otherRadio.isChecked()) {
            otherCommentsLayout.setVisibility(View.VISIBLE);
        } else {
            otherCommentsLayout.setVisibility(View.GONE);
        }
        if (oneRadio.isChecked() || twoRadio.isChecked() || (otherRadio.isChecked() && commentInput.getText().toString().trim().length() > 0)) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
    }
}
