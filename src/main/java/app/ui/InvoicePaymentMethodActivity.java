/*
 * Lets the user pick invoice payment methods from those a shared PaymentSession offers. onCreate
 * inflates the layout; initViews reads the session from the params map, shows the cash and cheques
 * boxes only when the session's recipients list contains the matching method string, and pre-ticks
 * them from the session's earlier transactions. Box changes are mirrored into two flags, and
 * Continue turns those flags into a new method list, stores it on the session, puts the session
 * back into params and opens the next screen.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class InvoicePaymentMethodActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	private Button continueButton = null;
	private CheckBox cashCheckBox = null;
	private CheckBox chequesCheckBox = null;
	private boolean cashChecked = false;
	private boolean chequesChecked = false;
	private ArrayList<String> selectedMethods = null;
	private ArrayList<String> availableMethods = null;
	private PaymentSession paymentState = null;

	/**
	 * bind listners
	 */
	private void bindListeners() {
		// Both boxes share this activity as listener; onCheckedChanged tells them apart by view
		// id.
		cashCheckBox.setOnCheckedChangeListener(this);
		chequesCheckBox.setOnCheckedChangeListener(this);

		continueButton.setOnClickListener(v -> {
            collectSelectedMethods();
            if (paymentState != null) {
                paymentState.setTransactions(selectedMethods);
            }
            // The put runs even when paymentState is null; only the setTransactions call is
            // guarded.
            params.put(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator2.nextInt() ^ 0xd99), (short) (SeedGenerator2.nextInt() ^ 0x5962)), paymentState);
            boolean isFeatureEnabled = AppUtils2.isFeatureEnabled();
            Intent intent;
            // The feature flag picks the next screen: CompanyLogoActivity when enabled,
            // AccentColorActivity otherwise.
            if (isFeatureEnabled) {
                intent = new Intent(InvoicePaymentMethodActivity.this,
                        CompanyLogoActivity.class);
            } else {
                intent = new Intent(InvoicePaymentMethodActivity.this,
                        AccentColorActivity.class);
            }
            startActivity(intent);
        });

	}

	private void collectSelectedMethods() {
		// A new list replaces any earlier selection, including the one read from the session in
		// initViews, so repeated taps never accumulate entries.
		selectedMethods = new ArrayList<String>();
		short seed = (short) (RandomSource2.nextRandomInt() ^ 0x161);
		int[] decoded = new int["".length()];
		CharReader reader = new CharReader("");
		int count = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharMapper mapper = CharMapper.of(ch);
			decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + seed + seed + count));
			count++;
		}
		selectedMethods.add(new String(decoded, 0, count));
		// Two fixed entries always lead the list, followed by cash then cheques when ticked; with
		// both ticked the list holds four entries.
		selectedMethods.add(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x722f)));
		if (cashChecked) {
			selectedMethods.add(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9481)));
		}
		if (chequesChecked) {
			selectedMethods.add(StringDecryptor.decryptXor("", (short) (RandomSource.nextInt() ^ 0xffffa7aa)));
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		setupToolbar(findViewById(R.id.fst_toolbar));
		continueButton = findViewById(R.id.btnContinue);
		cashCheckBox = findViewById(R.id.checkBoxCash);
		chequesCheckBox = findViewById(R.id.checkBoxCheques);
		short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2feb);
		int[] decoded = new int["".length()];
		CharReader reader = new CharReader("");
		int count = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharMapper mapper = CharMapper.of(ch);
			decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + count));
			count++;
		}
		// Requires params to hold a PaymentSession under this key; a missing entry leaves
		// paymentState null and the next line throws.
		paymentState = (PaymentSession) params.get(new String(decoded, 0, count));
		selectedMethods = paymentState.getTransactions();
		availableMethods = paymentState.getRecipients();
		short cashSeed = (short) (RandomSource.nextInt() ^ 0xffff9d47);
		int[] cashDecoded = new int["".length()];
		CharReader cashReader = new CharReader("");
		int cashCount = 0;
		while (cashReader.hasNext()) {
			int ch = cashReader.next();
			CharMapper mapper = CharMapper.of(ch);
			cashDecoded[cashCount] = mapper.toChar(cashSeed + cashSeed + cashCount + mapper.toValue(ch));
			cashCount++;
		}
		// The cash box is hidden with GONE, removing it from the layout, unless the recipients
		// list contains the cash method string.
		if (availableMethods.contains(new String(cashDecoded, 0, cashCount))) {
			cashCheckBox.setVisibility(View.VISIBLE);
		} else {
			cashCheckBox.setVisibility(View.GONE);
		}
		if (availableMethods.contains(StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x62ab), (short) (RandomSource2.nextRandomInt() ^ 0x67c5)))) {
			chequesCheckBox.setVisibility(View.VISIBLE);
		} else {
			chequesCheckBox.setVisibility(View.GONE);
		}

		restoreCheckedState();
	}

	private void restoreCheckedState() {
		// A null or empty earlier selection leaves both boxes as the layout defines them.
		if (selectedMethods == null || selectedMethods.size() <= 0) {
			return;
		}

		// Each box is set explicitly either way, so a method missing from the selection is
		// unticked.
		if (selectedMethods.contains(StringDecryptor.decryptXorAdd("", (short) (SeedGenerator.seedInt() ^ 0xffffc393), (short) (SeedGenerator.seedInt() ^ 0xffffed5e)))) {
			cashCheckBox.setChecked(true);
		} else {
			cashCheckBox.setChecked(false);
		}

		short seed = (short) (SeedGenerator.seedInt() ^ 0xffffa78e);
		short offset = (short) (SeedGenerator.seedInt() ^ 0xffffd00b);
		int[] decoded = new int["".length()];
		CharReader reader = new CharReader("");
		int count = 0;
		while (reader.hasNext()) {
			int ch = reader.next();
			CharMapper mapper = CharMapper.of(ch);
			decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + count) + offset);
			count++;
		}
		if (selectedMethods.contains(new String(decoded, 0, count))) {
			chequesCheckBox.setChecked(true);
		} else {
			chequesCheckBox.setChecked(false);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		switch (id) {
		case R.id.checkBoxCash:
			cashChecked = isChecked;
			break;
		case R.id.checkBoxCheques:
			chequesChecked = isChecked;
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customize_invoice_payment_method);
		// initViews must precede bindListeners, which dereferences the button and boxes it
		// assigns.
		initViews();
		bindListeners();
		updateRegistrationPosition(30, 40);
	}
}
