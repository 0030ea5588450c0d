/*
 * Screen that shows a payment session's details and lets the user add, edit or delete a VAT number
 * through dialogs. onCreate loads the layout, gets the input method service, reads the session
 * from the shared params map, then binds views, sets listeners and fills the fields, in that order
 * because the last two use the bound views. Each dialog builds a new builder and replaces
 * vatInput, which separate listener classes read back through the static accessors at the end.
 * Leaving with back writes the session into params again.
 */
package app.ui;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class VatDetailsActivity extends BaseActivity {
    private TextView addressText;
    private ImageView addVatIcon;
    /**
     * Created with the activity and attached to every new VAT input that showVatDialog inflates.
     */
    private TextWatcher vatWatcher = new CharacterFilterWatcher(this);
    private TextView emailText;
    private ActionBar actionBar;
    private TextView companyNameText;
    /**
     * Stays null if params has no entry; populateDetails then leaves the views as the layout
     * defines them.
     */
    private PaymentSession details;
    private TextView vatText;
    private AlertDialog.Builder dialogBuilder;
    private ImageView editVatIcon;
    private ImageView deleteVatIcon;
    private TextView contactText;
    /**
     * Always points at the input of the most recently built dialog, including the hidden one in
     * the delete dialog.
     */
    private EditText vatInput;
    private TextView telText;
    private Button callButton;
    /**
     * Set in onCreate and used by showVatDialog, so that dialog needs onCreate to have run.
     */
    private InputMethodManager inputMethodManager;

    private void bindViews() {
        companyNameText = (TextView) findViewById(R.id.txtCompanyNameValue);
        addressText = (TextView) findViewById(R.id.txtaddressValue);
        contactText = (TextView) findViewById(R.id.txtContactValue);
        telText = (TextView) findViewById(R.id.txtTelValue);
        emailText = (TextView) findViewById(R.id.txtEmailValue);
        vatText = (TextView) findViewById(R.id.txtVATValue);
        addVatIcon = (ImageView) findViewById(R.id.imgVatAdd);
        editVatIcon = (ImageView) findViewById(R.id.imgVatEdit);
        deleteVatIcon = (ImageView) findViewById(R.id.imgVatDelete);
        callButton = (Button) findViewById(R.id.btnCall);
    }

    private void setClickListeners() {
        // The VAT text and the add icon both open the add dialog, and the edit icon opens it with
        // a different title; the mode string passed in decides in showVatDialog whether the input
        // is prefilled.
        vatText.setOnClickListener((view) -> showVatDialog(R.string.addVatNumber, StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffff81a1))));
        addVatIcon.setOnClickListener((view) -> {
            // Decode the embedded text
            short seed = (short) (SeedSource.nextSeed() ^ 0xffffdc47);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[index] = codec.fromValue(seed + index + codec.toValue(codePoint));
                index++;
            }
            showVatDialog(R.string.addVatNumber, new String(codePoints, 0, index));
        });
        editVatIcon.setOnClickListener((view) -> showVatDialog(R.string.editVatNumber, StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x7663))));
        deleteVatIcon.setOnClickListener((view) -> showDeleteVatDialog(R.string.deleteVatNumber));
        callButton.setOnClickListener((view) -> showCallDialog());
    }

    private void populateDetails() {
        // A null session leaves every field untouched.
        if (details != null) {
            companyNameText.setText(details.getReceiverName());
            Vector address = details.getAccounts();
            String addressStr = "";
            int i = 0;
            // Each entry of getAccounts() is followed by a separator string, and the email goes
            // after the last one; entries A and B give A, separator, B, separator, email.
            while (i < address.size()) {
                addressStr = addressStr + address.get(i) + StringDecryptor.decryptMask("", (short) (SeedGenerator.seedInt() ^ 0xffffe665), (short) (SeedGenerator.seedInt() ^ 0xfffff004));
                ++i;
            }
            addressText.setText(addressStr + details.getEmail());
            contactText.setText(details.getLocale());
            telText.setText(details.getBranchCode());
            emailText.setText(details.getCurrency());
            // An active session with a non-blank getSessionId() shows that value in plain style
            // with the edit and delete icons; otherwise a bold add link and the add icon are
            // shown.
            if (details.isActive() && !AppUtils2.isBlank(details.getSessionId())) {
                vatText.setText(details.getSessionId());
                vatText.setTextColor(getResources().getColor(R.color.color_454545));
                vatText.setTypeface(Typeface.DEFAULT);
                vatText.setClickable(false);
                editVatIcon.setVisibility(View.VISIBLE);
                deleteVatIcon.setVisibility(View.VISIBLE);
                addVatIcon.setVisibility(View.GONE);
            } else {
                vatText.setText(R.string.addVatNumberLink);
                vatText.setTextColor(getResources().getColor(R.color.green_btn_enabled_color));
                vatText.setTypeface(Typeface.DEFAULT_BOLD);
                editVatIcon.setVisibility(View.GONE);
                deleteVatIcon.setVisibility(View.GONE);
                addVatIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showVatDialog(int titleId, String mode) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(titleId);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_vat_dialog, null, false);
        vatInput = (EditText) layout.findViewById(R.id.vatNumber);
        // Each dialog inflates a new input, so the watcher has to be attached again every time.
        vatInput.addTextChangedListener(vatWatcher);
        // Decode the embedded text the mode is compared with
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x159d);
        short offset = (short) (RandomSource2.nextRandomInt() ^ 0x6128);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(seed + index + codec.toValue(codePoint) - offset);
            index++;
        }
        // Compared case-insensitively; a match copies the current VAT text into the input,
        // otherwise the input only shows a hint and takes focus.
        if (mode.equalsIgnoreCase(new String(codePoints, 0, index))) {
            vatInput.setText(vatText.getText());
            // Selecting at the text length puts the caret after the copied number.
            vatInput.setSelection(vatText.getText().length());
        } else {
            vatInput.setHint(getString(R.string.vat_no));
            vatInput.requestFocus();
        }

        dialogBuilder.setView(layout);
        // The positive and negative listeners get this activity and reach its views through the
        // static accessors.
        dialogBuilder.setPositiveButton(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x65d8)), new ConfirmEditClickListener(this));
        dialogBuilder.setNegativeButton(StringDecryptor.decryptXorMix("", (short) (SeedSource.nextSeed() ^ 0xffffcfe2)), new KeyboardHideClickListener(this));
        dialogBuilder.show();
        // Toggles the soft keyboard right after the dialog appears.
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * Reuses the add layout but hides the input and shows the delete message instead.
     */
    private void showDeleteVatDialog(int titleId) {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(titleId);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_vat_dialog, null, false);
        vatInput = (EditText) layout.findViewById(R.id.vatNumber);
        vatInput.setVisibility(View.GONE);
        TextView tv = (TextView) layout.findViewById(R.id.vatMsg);
        tv.setText(R.string.deleteVatMsg);
        dialogBuilder.setView(layout);
        dialogBuilder.setPositiveButton(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffffec0f), (short) (SeedGenerator.seedInt() ^ 0xffff9a36)), new VatNumberDialogListener2(this));
        // Decode the negative button label
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffffc8cd);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffdf7a);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(seed + index + codec.toValue(codePoint) + offset);
            index++;
        }
        // The negative button calls onLoading() and attaches no other listener.
        dialogBuilder.setNegativeButton(new String(codePoints, 0, index), (dialog, which) -> onLoading());
        dialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_check_details);
        actionBar = this.getSupportActionBar();
        // Decode the system service name
        short seed = (short) (SeedGenerator.seedInt() ^ 0xffff81fe);
        short offset = (short) (SeedGenerator.seedInt() ^ 0xffffc102);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index) - offset);
            index++;
        }
        // The decoded text is passed to getSystemService as the service name and the result is
        // cast to InputMethodManager.
        inputMethodManager = (InputMethodManager) getSystemService(new String(codePoints, 0, index));
        // Decode the key the details are stored under
        short keySeed = (short) (RandomSource2.nextRandomInt() ^ 0x58af);
        short keyOffset = (short) (RandomSource2.nextRandomInt() ^ 0x6696);
        int[] keyCodePoints = new int["".length()];
        CodePointReader keyReader = new CodePointReader("");
        int keyIndex = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            keyCodePoints[keyIndex] = codec.fromValue(keySeed + keyIndex + codec.toValue(codePoint) + keyOffset);
            keyIndex++;
        }
        // params comes from BaseActivity; the entry under the decoded key is cast to
        // PaymentSession.
        details = (PaymentSession) params.get(new String(keyCodePoints, 0, keyIndex));
        // Binding must come first because setClickListeners and populateDetails dereference the
        // view fields.
        bindViews();
        setClickListeners();
        populateDetails();
    }

    private void showCallDialog() {
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.calls_to_03_numbers);
        dialogBuilder.setMessage(R.string.call_to_03_msg);
        // Both button labels are shown in upper case.
        dialogBuilder.setPositiveButton(getResources().getString(R.string.call_us).toUpperCase(),
                new ConfirmClickListener10(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel).toUpperCase(),
                new DialogConfirmListener3(this));
        dialogBuilder.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The session is written into params after the default back handling, so changes made on
        // this screen are kept there.
        params.put(StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffb7c6)), details);
    }

    /**
     * Static accessors give the dialog listener classes access to this activity's private views,
     * session and input manager.
     */
    public static EditText getVatInput(VatDetailsActivity activity) {
        return activity.vatInput;
    }

    public static PaymentSession getDetails(VatDetailsActivity activity) {
        return activity.details;
    }

    public static TextView getVatText(VatDetailsActivity activity) {
        return activity.vatText;
    }

    public static ImageView getEditVatIcon(VatDetailsActivity activity) {
        return activity.editVatIcon;
    }

    public static InputMethodManager getInputMethodManager(VatDetailsActivity activity) {
        return activity.inputMethodManager;
    }

    public static ImageView getAddVatIcon(VatDetailsActivity activity) {
        return activity.addVatIcon;
    }

    public static ImageView getDeleteVatIcon(VatDetailsActivity activity) {
        return activity.deleteVatIcon;
    }
}
