/*
 * Shows business invoice details from a PaymentSession taken from the shared params map, with
 * controls to add, edit or delete a VAT number. onCreate binds views and reads details first,
 * wires listeners, and then fills the fields, since populateDetails needs both. The static
 * accessors let separate listener classes reach private fields. Every VAT dialog reuses the one
 * builder field and points vatNumberInput at the newest dialog's input.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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

import com.cyterex.apps.pingit.R;

import java.util.Vector;

public class VatDetailsActivity2 extends BaseActivity {


    private TextView companyNameText = null;
    private TextView addressText = null;
    private TextView contactText = null;
    private TextView telText = null;
    private TextView emailText = null;
    private TextView vatText = null;


    /**
     * Null when params has no entry. populateDetails then leaves every field unset and the call
     * button ignores taps.
     */
    private PaymentSession details = null;

    private Button confirmButton = null;
    private Button callButton = null;

    private ImageView vatAddIcon = null;
    private ImageView vatEditIcon = null;
    private ImageView vatDeleteIcon = null;

    private AlertDialog.Builder dialogBuilder;
    private InputMethodManager inputMethodManager;

    private EditText vatNumberInput;

    /**
     * Created with this activity at construction and attached to the input of every add or edit
     * VAT dialog.
     */
    private TextWatcher vatTextWatcher = new TextChangeWatcher(this);

    /**
     * The static accessors expose private state to listener classes that take this activity as
     * their owner.
     */
    public static PaymentSession getDetails(VatDetailsActivity2 activity) {
        return activity.details;
    }

    public static TextView getVatText(VatDetailsActivity2 activity) {
        return activity.vatText;
    }

    public static InputMethodManager getInputMethodManager(VatDetailsActivity2 activity) {
        return activity.inputMethodManager;
    }

    public static EditText getVatNumberInput(VatDetailsActivity2 activity) {
        return activity.vatNumberInput;
    }

    public static ImageView getVatAddIcon(VatDetailsActivity2 activity) {
        return activity.vatAddIcon;
    }

    public static ImageView getVatEditIcon(VatDetailsActivity2 activity) {
        return activity.vatEditIcon;
    }

    public static ImageView getVatDeleteIcon(VatDetailsActivity2 activity) {
        return activity.vatDeleteIcon;
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);



        setContentView(R.layout.activity_customize_invoice_business_details);

        setupToolbar(findViewById(R.id.fst_toolbar));

        // setStatusBarColor only exists from Lollipop, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The service name comes from StringDecryptor.decode, and the cast requires it to resolve
        // to the input method service.
        this.inputMethodManager = (InputMethodManager)getSystemService(StringDecryptor.decode("",
                (short) (RandomSource.nextInt() ^ 0xffffa0d2)));

        // bindViews must come first because it also loads details, which both setupListeners and
        // populateDetails read.
        bindViews();
        setupListeners();
        populateDetails();

        updateRegistrationPosition(10, 20);
    }

    /**
     * Sets the UI values from the passed details <br/>
     *
     * <br/>
     * <tt>
     * <br/>
     * - Company name<br/>
     * - Address<br/>
     * - Contact<br/>
     * - Tel<br/>
     * - Email<br/>
     * - VAT Number<br/>
     * </tt>
     */

    private void populateDetails(){
        if (this.details != null) {
            this.companyNameText.setText(this.details.getReceiverName());

            // Each account entry is followed by the separator string, and getEmail is appended
            // last. Entries A and B give A, separator, B, separator, then the email.
            Vector accounts = this.details.getAccounts();

            String addressStr = "";
            for (int i = 0; i < accounts.size(); i++) {
                addressStr = addressStr + accounts.get(i) + StringDecryptor.decrypt("", (short) (SeedGenerator.seedInt() ^ 0xffffbea5));
            }
            addressStr = addressStr + this.details.getEmail();

            this.addressText.setText(addressStr);
            this.emailText.setText(this.details.getCurrency());
            this.telText.setText(this.details.getBranchCode());
            this.contactText.setText(this.details.getLocale());

            // The VAT number is shown only when the session is active and its session id is not
            // blank. It then shows edit and delete, and the text stops acting as a link.
            if ((this.details.isActive()) && (!AppUtils2.isBlank(this.details.getSessionId()))){
                this.vatAddIcon.setVisibility(View.GONE);
                this.vatEditIcon.setVisibility(View.VISIBLE);
                this.vatDeleteIcon.setVisibility(View.VISIBLE);
                this.vatText.setText(this.details.getSessionId());
                this.vatText.setClickable(false);
            } else {
                // Otherwise the add icon and the add-VAT link text are shown instead.
                this.vatAddIcon.setVisibility(View.VISIBLE);
                this.vatEditIcon.setVisibility(View.GONE);
                this.vatDeleteIcon.setVisibility(View.GONE);
                this.vatText.setText(R.string.addVatNumberLink);
            }
        }
    }

    /**
     * Adds Listeners to buttons
     */
    private void setupListeners()
    {
        // Stores details in params under a key built in the loop below, then opens
        // InvoicePaymentMethodActivity. Details is passed on even if it is null.
        this.confirmButton.setOnClickListener(v -> {

            short first = (short) (SeedGenerator.seedInt() ^ 0xffffaf59);
            short second = (short) (SeedGenerator.seedInt() ^ 0xffffc38d);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Each output code is the codec's code for the character plus both shorts and the
                // position.
                codes[index] = codec.fromCode(first + index + codec.toCode(ch) + second);
                index++;
            }

            params.put(new String(codes, 0, index), details);
            Intent localIntent = new Intent(VatDetailsActivity2.this, InvoicePaymentMethodActivity.class);
            startActivity(localIntent);
        });

        this.callButton.setOnClickListener(v -> {

            // The call dialog only opens once details are loaded.
            if (details != null) {
                showCallDialog();
            }
        });

        this.vatText.setOnClickListener(v -> {
            short first = (short) (RandomSource2.nextRandomInt() ^ 0xa2c);
            short second = (short) (RandomSource2.nextRandomInt() ^ 0x1edb);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.forChar(ch);
                // The position-shifted first short is subtracted and the second short added,
                // producing the mode string passed to showVatDialog.
                codes[index] = codec.fromCode(codec.toCode(ch) - (first + index) + second);
                index++;
            }
            showVatDialog(R.string.addVatNumber, new String(codes, 0, index));
        });

        this.vatAddIcon.setOnClickListener(v -> showVatDialog(R.string.addVatNumber,
                StringDecryptor.decodeWithKeys("", (short) (SeedGenerator2.nextInt() ^ 0x74f7), (short) (SeedGenerator2.nextInt() ^ 0x3d30))));

        this.vatEditIcon.setOnClickListener(v -> {

            short key = (short) (RandomSource2.nextRandomInt() ^ 0x65cf);
            int[] codes = new int["".length()];
            CharStream stream = new CharStream("");
            int index = 0;
            while (stream.hasNext()) {
                int ch = stream.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the offset subtracted is three times the key plus the position.
                codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
                index++;
            }
            showVatDialog(R.string.editVatNumber, new String(codes, 0, index));
        });

        this.vatDeleteIcon.setOnClickListener(v -> {
          showDeleteVatDialog(R.string.deleteVatNumber);
        });
    }

    /**
     * Binds views to variables
     */
    private void bindViews() {

        this.companyNameText = findViewById(R.id.txtCompanyNameValue);
        this.addressText = findViewById(R.id.txtaddressValue);
        this.contactText = findViewById(R.id.txtContactValue);
        this.emailText = findViewById(R.id.txtEmailValue);
        this.telText = findViewById(R.id.txtTelValue);
        this.vatText = findViewById(R.id.txtVATValue);

        this.confirmButton = findViewById(R.id.btnConfirmDetails);
        this.callButton = findViewById(R.id.btnCall);

        this.vatAddIcon = findViewById(R.id.imgVatAdd);
        this.vatEditIcon = findViewById(R.id.imgVatEdit);
        this.vatDeleteIcon = findViewById(R.id.imgVatDelete);

        this.details = (PaymentSession) this.params.get(StringDecryptor.unscramble("", (short) (RandomSource2.nextRandomInt() ^ 0x32a7)));
    }

    private void showCallDialog(){

        this.dialogBuilder = new AlertDialog.Builder(this);

        this.dialogBuilder.setTitle(R.string.calls_to_03_numbers);
        this.dialogBuilder.setMessage(R.string.call_to_03_msg);

        this.dialogBuilder.setPositiveButton(R.string.call_us,
                new DialogClickListener14(this));

        this.dialogBuilder.setNegativeButton(R.string.cancel,
                new DialogClickListener3(this));

        this.dialogBuilder.show();
    }

    private void showVatDialog(int title, String string){

        // A new builder is made every time, so each dialog has its own buttons and view.
        this.dialogBuilder = new AlertDialog.Builder(this);

        this.dialogBuilder.setTitle(title);

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        LinearLayout linearLayout = (LinearLayout)layoutInflater.inflate(R.layout.add_vat_dialog,null,false);

        // This replaces the field on each call, so the static getter always returns the latest
        // dialog's input.
        this.vatNumberInput = linearLayout.findViewById(R.id.vatNumber);
        this.vatNumberInput.addTextChangedListener(this.vatTextWatcher);

        short key = (short) (RandomSource2.nextRandomInt() ^ 0x1c73);
        int[] codes = new int["".length()];
        CharStream stream = new CharStream("");
        int index = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + index));
            index++;
        }

        // When the mode string matches, case-insensitively, the string built above, the input is
        // prefilled with the current VAT text and the cursor is placed at its end. Any other mode
        // gets a hint and focus instead.
        if (string.equalsIgnoreCase(new String(codes, 0, index))) {
            this.vatNumberInput.setText(this.vatText.getText());
            this.vatNumberInput.setSelection(vatText.getText().length());
        } else {
            this.vatNumberInput.setHint(getString(R.string.vat_no));
            this.vatNumberInput.requestFocus();
        }

        this.dialogBuilder.setView(linearLayout);

        this.dialogBuilder.setPositiveButton(StringDecryptor.reveal("", (short) (SeedGenerator.seedInt() ^ 0xffffc23a)),
                new DialogConfirmListener7(this));

        short cancelFirst = (short) (RandomSource.nextInt() ^ 0xffffc1d8);
        short cancelSecond = (short) (RandomSource.nextInt() ^ 0xffff897a);
        int[] cancelCodes = new int["".length()];
        CharStream cancelStream = new CharStream("");
        int cancelIndex = 0;
        while (cancelStream.hasNext()) {
            int ch = cancelStream.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The button label subtracts the position-shifted first short and then the second
            // short.
            cancelCodes[cancelIndex] = codec.fromCode(codec.toCode(ch) - (cancelFirst + cancelIndex) - cancelSecond);
            cancelIndex++;
        }

        this.dialogBuilder.setNegativeButton(new String(cancelCodes, 0, cancelIndex),
                new VatDialogCancelListener(this));

        this.dialogBuilder.show();
        // SHOW_FORCED brings up the soft keyboard right after the dialog appears.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void showDeleteVatDialog(int title){

        this.dialogBuilder = new AlertDialog.Builder(this);

        this.dialogBuilder.setTitle(title);

        LayoutInflater layoutInflater = LayoutInflater.from(this);

        LinearLayout linearLayout = (LinearLayout)layoutInflater.inflate(R.layout.add_vat_dialog,null,false);

        this.vatNumberInput = linearLayout.findViewById(R.id.vatNumber);
        // The delete dialog reuses the add layout but hides the input and shows the delete message
        // instead.
        this.vatNumberInput.setVisibility(View.GONE);

        TextView textView = linearLayout.findViewById(R.id.vatMsg);
        textView.setText(R.string.deleteVatMsg);

        this.dialogBuilder.setView(linearLayout);

        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff46f);
        int[] codes = new int["".length()];
        CharStream stream = new CharStream("");
        int index = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The offset subtracted is three times the key plus the position, as in the edit
            // listener.
            codes[index] = codec.fromCode(codec.toCode(ch) - (key + key + key + index));
            index++;
        }

        // The confirm button goes to VatNumberDialogListener, and the negative button, below, goes
        // to DialogDismissListener4.
        this.dialogBuilder.setPositiveButton(new String(codes, 0, index),
                new VatNumberDialogListener(this));

        this.dialogBuilder.setNegativeButton(StringDecryptor.decode("", (short) (RandomSource2.nextRandomInt() ^ 0x3b37)),
                new DialogDismissListener4(this));

        this.dialogBuilder.show();
    }
}
