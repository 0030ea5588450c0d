/*
 * Runs the postcode lookup screen and routes the user to the address screens that follow. Clicking
 * the lookup button sends the typed postcode through ActionDispatcher2 with this activity as
 * receiver. onStatus takes the matching reply, stores its payload in lookupResult, and
 * openResultScreen hands it to MultipleAddressActivity. onDialogConfirmed opens
 * AddressEntryActivity with the entered postcode instead, but only when the last response's title
 * and footer match. Both screens are started with request code 77. onActivityResult forwards a
 * postcode and manual flag from result codes 76 or 78 to this screen's caller and finishes.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.apps.pingit.R;

import java.util.HashMap;

public class AddressLookupActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Holds the payload of the last reply accepted by onStatus. It is null until then, and
	 * openResultScreen reads it right after it is set.
	 */
	private SessionInfo5 lookupResult;
	private EditText postCodeInput = null;
	private Button lookupButton = null;
	private TextWatcher textWatcher = new ButtonEnablingWatcher2(this);
    /**
     * Nothing in this class changes this flag, so the multiple address screen always receives
     * false for it.
     */
    private boolean autoSelect = false;
	private final int resultRequestCode = 5;
	private NumberKeyListener keyListener = new PostcodeKeyListener(this);


	private void openResultScreen() {
		HashMap<Object, Object> paramMap = params;
		// Builds the params key one code point at a time. Each code point of the source text goes
		// through its CharCodec, is offset by three times the seed plus its position, and is
		// mapped back. The array is sized to the source length, one slot per position.
		short keySeed = (short) (SeedGenerator.seedInt() ^ 0xffffca37);
		int[] keyCodes = new int["".length()];
		CharCursor keyCursor = new CharCursor("");
		int keyIndex = 0;
		while (keyCursor.hasNext()) {
			int codePoint = keyCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			keyCodes[keyIndex] = codec.fromValue(keySeed + keySeed + keySeed + keyIndex + codec.toValue(codePoint));
			keyIndex++;
		}
		String paramKey = new String(keyCodes, 0, keyIndex);
		((ProfileData) paramMap.get(paramKey)).setListener(lookupResult);

		// Reads the entry back under the same key, so it sees the listener set on the line above.
		if (((ProfileData) params.get(paramKey)).getListener().getItems().size() >= 0) {

			// Go straight to Multiple Address Screen
			Intent addressIntent = new Intent(context, MultipleAddressActivity.class);
			// The extra's key is derived by subtracting twice the seed plus the position from each
			// code point, unlike the additive rule used for the params key.
			short extraSeed = (short) (RandomSource.nextRandomInt() ^ 0x2203);
			int[] extraCodes = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraIndex = 0;
			while (extraCursor.hasNext()) {
				int codePoint = extraCursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				extraCodes[extraIndex] = codec.fromValue(codec.toValue(codePoint) - (extraSeed + extraSeed + extraIndex));
				extraIndex++;
			}
			addressIntent.putExtra(new String(extraCodes, 0, extraIndex), true);
			addressIntent.putExtra(StringDecoder.decryptXor("",(short) (IntSource.nextInt()^ 0xfffff0d2)), autoSelect);

			// Request code 77 is also used for the manual entry screen, so both screens report
			// back through onActivityResult.
			startActivityForResult(addressIntent, 77);
		}

	}

	protected void hideKeyboard() {
		// When the input method service cannot be obtained, the keyboard is simply left as it is.
		final InputMethodManager imm = (InputMethodManager) getSystemService(StringDecoder.decryptAdd("",(short) (SeedGenerator.seedInt()^ 0xffff931f)));
		if (imm != null)
			imm.hideSoftInputFromWindow(postCodeInput.getWindowToken(), 0);
	}

	// Getters

	public static Button getLookupButton(AddressLookupActivity selectAddress) {
		return selectAddress.lookupButton;
	}

	public static EditText getPostCodeInput(
			AddressLookupActivity selectAddress) {
		return selectAddress.postCodeInput;
	}

	// Private methods

	/**
	 * Bind raw layout components to member variable instances.
	 */
	private void bindViews() {
		// Must run after setContentView in onCreate, because every later setup step dereferences
		// these fields.
		postCodeInput = (EditText) findViewById(R.id.postCode);
		lookupButton = (Button) findViewById(R.id.btnLookupAddress);
	}

	/**
	 * Set the listeners for the layout components
	 */
	private void setupListeners() {
		postCodeInput.setOnLongClickListener(this);
		postCodeInput.setKeyListener(keyListener);
		postCodeInput.addTextChangedListener(textWatcher);
		lookupButton.setOnClickListener(this);
	}

	/**
	 * Installing this listener replaces the one set in setupListeners, since a view keeps only one
	 * long-click listener; either way a long press empties the field.
	 */
	private void setupLongClickClear() {
		postCodeInput.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				postCodeInput.setText("");
				return true;
			}
		});
	}

	private void setupInputType() {
		postCodeInput.setInputType(528560);
	}

	/**
	 * Runs after setupInputType because setInputType installs its own key listener on a TextView;
	 * calling this afterwards puts the postcode listener back.
	 */
	private void setupKeyListener() {
		postCodeInput.setKeyListener(keyListener);
	}

	// Public methods

	/*
	 * Receive result from server for address lookup to a post code
	 */
	@Override
	public void onStatus(final String key, final ResultWrapper wrapper) {
		super.onStatus(key, wrapper);
		// Only a reply whose title equals the name derived below is treated as the address lookup
		// result; other replies are left to the base class.
		String result = wrapper.getTitle();
		short seed = (short) (RandomSource.nextRandomInt() ^ 0x696d);
		int[] codes = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[index] = codec.fromValue(codec.toValue(codePoint) - (seed + seed + index));
			index++;
		}
		if(result.equals(new String(codes, 0, index))){
			// The payload is assumed to be a SessionInfo5; it is stored before openResultScreen
			// runs because that method reads the field.
			lookupResult = (SessionInfo5) wrapper.getPayload();
			openResultScreen();
		}
		

	}

	/*
	 * Dialog button confirmed by user, now opens the manual address entry
	 * screen for the entered post code
	 */
	@Override
	protected void onDialogConfirmed() {
		super.onDialogConfirmed();

		// lastResponse must hold a response with a footer. Without one, confirming the dialog does
		// nothing beyond the base class behaviour.
		if (lastResponse != null) {
			if (lastResponse.getFooter() != null
			) {
				String title = lastResponse.getTitle();
				short firstSeed = (short) (KeySource.nextKeyInt() ^ 0x5d51);
				short secondSeed = (short) (KeySource.nextKeyInt() ^ 0x5325);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int index = 0;
				while (cursor.hasNext()) {
					int codePoint = cursor.next();
					CharCodec codec = CharCodec.of(codePoint);
					codes[index] = codec.fromValue(firstSeed + index + codec.toValue(codePoint) + secondSeed);
					index++;
				}
				// Both checks ignore case: the title must match the derived text and the footer
				// must match the decoded text before the manual entry screen opens.
				if (new String(codes, 0, index).equalsIgnoreCase(title) && lastResponse.getFooter()
						.equalsIgnoreCase(StringDecoder.decryptMask("", (short) (IntSource.nextInt() ^ 0xffffd7e6),
						(short) (IntSource.nextInt() ^ 0xffffcf15)))) {
					Intent entryIntent = new Intent(this, AddressEntryActivity.class);
					// The postcode is trimmed here, while the lookup request in onClick sends the
					// untrimmed text.
					String enteredPostCode = postCodeInput.getText().toString().trim();
	                entryIntent.putExtra(StringDecoder.decryptOrAnd("",(short) (KeySource.nextKeyInt()^ 0x4ad0),
	                		(short) (KeySource.nextKeyInt()^ 0x7d5f)), enteredPostCode);
					entryIntent.putExtra(StringDecoder.decryptAdd("",(short) (IntSource.nextInt()^ 0xfffff686)), true);
					short extraSeed = (short) (RandomSource.nextRandomInt() ^ 0x214d);
					int[] extraCodes = new int["".length()];
					CharCursor extraCursor = new CharCursor("");
					int extraIndex = 0;
					while (extraCursor.hasNext()) {
						int codePoint = extraCursor.next();
						CharCodec codec = CharCodec.of(codePoint);
						extraCodes[extraIndex] = codec.fromValue(extraSeed + extraSeed + extraSeed + extraIndex + codec.toValue(codePoint));
						extraIndex++;
					}
	                entryIntent.putExtra(new String(extraCodes, 0, extraIndex), false);
					startActivityForResult(entryIntent, 77);
				}
			}
		}
	}

	/*
	 * Receive result from the address screens after the user has selected
	 * an address, forward it and finish this screen
	 */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extra keys are derived on every call. The outgoing result reuses the same keys it
        // reads from the incoming data.
        String keyPostCode = StringDecoder.decryptShift("",(short) (IntSource.nextInt()^ 0xffffa780));
        short manualSeed = (short) (KeySource.nextKeyInt() ^ 0x43de);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            codes[index] = codec.fromValue(manualSeed + manualSeed + index + codec.toValue(codePoint));
            index++;
        }
        String keyIsManually = new String(codes, 0, index);
        // Result codes other than 76 and 78 are ignored and this screen stays open.
        switch (resultCode) {
            case 76:
                // Only a result flagged as manual is forwarded. The returned intent must carry
                // extras, including the postcode under keyPostCode, or this line fails.
                if(data.getExtras().getBoolean(keyIsManually)) {
                    String postCode = data.getExtras().getString(keyPostCode).trim();

                    Intent newresultCode = new Intent();
                    newresultCode.putExtra(keyPostCode, postCode);
                    newresultCode.putExtra(keyIsManually, true);
                    // The incoming result code is passed through unchanged, so the caller can
                    // still tell the two outcomes apart.
                    setResult(76, newresultCode);
                    finish();

                }
                break;
            case 78:
                if(data.getExtras().getBoolean(keyIsManually)) {
                    String postCode = data.getExtras().getString(keyPostCode).trim();

                    Intent newresultCode = new Intent();
                    newresultCode.putExtra(keyPostCode, postCode);
                    newresultCode.putExtra(keyIsManually, true);
                    setResult(78, newresultCode);
                    finish();

                }
                break;
        }


    }

	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.btnLookupAddress) {
			hideKeyboard();


			

			// The request carries the field's raw text as its summary.
			SessionInfo5 API_info = new SessionInfo5();
			API_info.setSummary(postCodeInput.getText().toString());
			
			showProgressDialog("",
					context.getResources().getString(R.string.MessageValidate), false);
			
			ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this);
			short firstSeed = (short) (IntSource.nextInt() ^ 0xffffd350);
			short secondSeed = (short) (IntSource.nextInt() ^ 0xffffa356);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int index = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharCodec codec = CharCodec.of(codePoint);
				// The dispatched action name is derived by subtracting the first seed plus the
				// position, and then the second seed, from each code point.
				codes[index] = codec.fromValue(codec.toValue(codePoint) - (firstSeed + index) - secondSeed);
				index++;
			}
			String api = new String(codes, 0, index);
			dispatcher.dispatch(api, this,API_info);


		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buyit_address_lookup);
		bindViews();
		// Listener setup needs the views bound first. The input type is applied before the key
		// listener so that the custom listener is the one left installed.
		setupListeners();
		setupLongClickClear();
		setupInputType();
		setupKeyListener();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(final View arg0) {
		if (arg0.getId() == R.id.postCode) {
			postCodeInput.setText("");
		}
		return true;
	}
}
