/*
 * A screen that removes one tax residency country: it takes the country index from the launching
 * intent, shows that country's name from the shared params store, and lets the user pick a reason
 * in ReasonSelectActivity. The remove button is enabled only once a reason is shown, and for the
 * none-of-the-above reason only once custom text is typed as well. On submit the reason's label,
 * value and any custom text are written onto that country's item in params, a true extra and a
 * false preference flag are set, and the intent is returned with RESULT_OK. onCreate binds views,
 * then listeners, then loads the country, since each later step uses the views found first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class RemoveTaxResidencyActivity extends BaseActivity {

    private Button removeButton;
    private TextView removeCountryName;
    private EditText customReasonInput;
    private MerchantConfig reasonList;
    /**
     * Position in countryItems read from the intent; defaults to 0 when the extra is absent.
     */
    private int countryIndex;
    private ArrayList<Options> countryItems = new ArrayList();
    private LinearLayout reasonLayout;
    private TextView selectedReasonText;
    private RelativeLayout customReasonLayout;
    private ImageView dropDownArrow;
    /**
     * Both stay -1 until a reason comes back; submitCountry reads reasonIndex, and
     * savedReasonIndex is sent to the picker so it can show the last choice.
     */
    private int reasonIndex = -1;
    private int savedReasonIndex = -1;
    /**
     * Set on the custom reason field in place of its default key listener.
     */
    private NumberKeyListener keyListener = new ReasonKeyListener(this);

    /**
     * One click listener serves both the button and the reason row, telling them apart by view id;
     * this must run after bindViews or the views would be null.
     */
    private void bindListeners() {
        this.removeButton.setOnClickListener(this.clickListener);
        this.customReasonInput.addTextChangedListener(textWatcher);
        this.reasonLayout.setOnClickListener(this.clickListener);
        this.customReasonInput.setKeyListener(keyListener);
    }

    private void loadCountry() {
        Intent intent = getIntent();
        // Decode the extra key holding the country index
        short seed = (short) (SeedGenerator.seedInt() ^ -19650);
        short offset = (short) (SeedGenerator.seedInt() ^ -6444);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (seed + count) - offset);
            count++;
        }
        // The key is built the same way as the other extra keys: each character shifted by the
        // seed plus its position and an offset.
        this.countryIndex = intent.getIntExtra(new String(codes, 0, count), 0);

        this.countryItems = ((ConfigState) this.params.get(StringUtils.decryptOffset("", (short) (SeedGenerator.seedInt() ^ -16971), (short) (SeedGenerator.seedInt() ^ -8383)))).getItems();
        // countryIndex must be within the stored country list, or get throws.
        this.removeCountryName.setText(this.countryItems.get(this.countryIndex).getToken());
    }

    /**
     * Exposes updateSubmitState to other classes given the activity.
     */
    public static void refreshSubmitState(RemoveTaxResidencyActivity activity) {
        activity.updateSubmitState();
    }

    // Keeps a flag in the named preferences file, the way the residency screens share their state.
    private void saveSetting(String prefsName, String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning, so the flag is stored before the activity
        // finishes; its boolean result is not checked.
        editor.commit();
    }

    /**
     * No shown reason disables the button; a reason matching none-of-the-above, ignoring case,
     * needs non-blank custom text; any other reason enables it. Example: none-of-the-above with an
     * empty field keeps the button disabled.
     */
    private void updateSubmitState() {
        if (!AppUtils.isBlank(this.selectedReasonText.getText().toString())) {
            if (this.selectedReasonText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.reason_none_of_the_above))) {
                if (!AppUtils.isBlank(this.customReasonInput.getText().toString())) {
                    this.removeButton.setEnabled(true);
                } else {
                    this.removeButton.setEnabled(false);
                }
            } else {
                this.removeButton.setEnabled(true);
            }
        } else {
            this.removeButton.setEnabled(false);
        }
    }

    private void bindViews() {
        this.removeCountryName = (TextView) findViewById(R.id.tvRemoveCountryName);
        this.customReasonInput = (EditText) findViewById(R.id.etCustomReason);
        this.removeButton = (Button) findViewById(R.id.btnRemoveCountry);
        this.reasonLayout = (LinearLayout) findViewById(R.id.llSelectReason);
        this.customReasonLayout = (RelativeLayout) findViewById(R.id.rlCustomReason);
        this.selectedReasonText = (TextView) findViewById(R.id.tvSelectedReason);
        this.dropDownArrow = (ImageView) findViewById(R.id.reasonDropDownArrow);
        // Decode the key of the stored reason list
        short seed = (short) (SeedProvider.nextInt() ^ 31087);
        short offset = (short) (SeedProvider.nextInt() ^ 8564);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (seed + count) + offset);
            count++;
        }
        // The reason list comes from the shared params store; onActivityResult and submitCountry
        // index into its active merchants.
        this.reasonList = (MerchantConfig) this.params.get(new String(codes, 0, count));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_tax_residency_country);
        bindViews();
        bindListeners();
        loadCountry();
    }

    /**
     * Field initializers run before onCreate, so this listener and textWatcher are set before
     * bindListeners uses them, even though they are declared further down; other view ids are
     * ignored.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.btnRemoveCountry:
                submitCountry();
                break;

            case R.id.llSelectReason:
                openReasonPicker();
                break;
        }
    };

    /**
     * The saved index is sent only after an earlier pick; request code 1 starts the picker.
     */
    private void openReasonPicker() {
        Intent i = new Intent(this, ReasonSelectActivity.class);
        if (this.savedReasonIndex != -1) {
            i.putExtra(StringUtils.decryptXor("", (short) (SeedGenerator.seedInt() ^ -17880)), this.savedReasonIndex);
        }
        // Decode the key of the boolean extra
        short seed = (short) (SeedProvider.nextInt() ^ 7093);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(codec.decode(c) - (seed + count));
            count++;
        }
        i.putExtra(new String(codes, 0, count), true);
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code 1, not RESULT_OK and not the request code; a result without the
        // index extra changes nothing.
        if (resultCode == 1) {
            // Decode the key of the selected reason index
            short seed = (short) (RandomSource.nextInt() ^ -10836);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[count] = codec.encode(seed + seed + count + codec.decode(c));
                count++;
            }
            String key = new String(codes, 0, count);
            if (data.hasExtra(key)) {
                this.reasonIndex = data.getExtras().getInt(key);
                this.savedReasonIndex = this.reasonIndex;
                this.selectedReasonText.setText("" + this.reasonList.getActiveMerchants().get(this.reasonIndex).getValue());
                if (this.selectedReasonText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.reason_none_of_the_above))) {
                    // Choosing none-of-the-above empties the custom field before showing it, so
                    // earlier text never carries over.
                    this.customReasonInput.setText("");
                    this.customReasonLayout.setVisibility(View.VISIBLE);
                    this.dropDownArrow.setVisibility(View.VISIBLE);
                } else {
                    this.customReasonLayout.setVisibility(View.GONE);
                    this.dropDownArrow.setVisibility(View.GONE);
                }
                // Rechecks the button after the shown reason changes.
                updateSubmitState();
            }
        }
    }

    private TextWatcher textWatcher = new ReasonTextWatcher(this);

    /**
     * Needs reasonIndex set; the button is enabled only after a reason is shown, which happens
     * only once onActivityResult has set it. Custom text is stored only while its field is
     * visible, otherwise the query becomes empty.
     */
    private void submitCountry() {
        Intent intent = getIntent();

        // Decode the key of the stored country state
        short seed = (short) (RandomSource.nextInt() ^ -2710);
        short offset = (short) (RandomSource.nextInt() ^ -17003);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.of(c);
            codes[count] = codec.encode(seed + count + codec.decode(c) - offset);
            count++;
        }
        String key = new String(codes, 0, count);
        ConfigState state = (ConfigState) this.params.get(key);
        state.getItems().get(this.countryIndex).setVerbose(true);
        state.getItems().get(this.countryIndex).setScheme((this.reasonList.getActiveMerchants().get(this.reasonIndex).getLabel()));
        state.getItems().get(this.countryIndex).setPath((this.reasonList.getActiveMerchants().get(this.reasonIndex).getValue()));
        if (this.customReasonLayout.getVisibility() == View.VISIBLE) {
            state.getItems().get(this.countryIndex).setQuery(String.valueOf(customReasonInput.getText().toString()));
        } else {
            state.getItems().get(this.countryIndex).setQuery("");
        }
        // Puts the same state object back under the same key it was read from.
        this.params.put(key, state);
        intent.putExtra(StringUtils.decryptMix("", (short) (KeySource.nextRandomInt() ^ 13921)), true);
        saveSetting(StringUtils.decryptAndOr("", (short) (SeedProvider.nextInt() ^ 4970)), StringUtils.decryptInterleave("", (short) (KeySource.nextRandomInt() ^ 31418)), false);
        // Returns the launching intent, now carrying the true extra, to the caller.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
