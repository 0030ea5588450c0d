/*
 * Presenter that routes invoice menu selections and model callbacks to a SettingsView. seekTo maps
 * each item id to a view change when the account is enabled; otherwise it falls back to stop() or
 * pause(), which start a model load with this presenter as the callback. The
 * invoiceCustomizationPending flag links stop() to the later onPaymentResult: it decides whether
 * the form is cleared or the view goes back. Failure callbacks are passed unchanged to
 * handleResult2 in the superclass.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class InvoiceMenuPresenter extends ActionHandler3 implements PlaybackControl5,
		InvoiceSettingsListener, ResponseCallback {

	private final ConfigManager model;
	private final SettingsView view;

	/**
	 * Set by stop() before it requests a load; onPaymentResult reads it to choose clearForm over
	 * goBack, then resets it.
	 */
	private boolean invoiceCustomizationPending = false;

	public InvoiceMenuPresenter(ConfigManager model, final SettingsView view) {
		super(model, view);
		this.view = view;
		this.model = model;
		// Registers this presenter with the view, which the superclass also received above.
		this.view.setPresenter(this);
	}

	@Override
	public void onParsed(ConfigSource parser) {
		view.onLoading();
		view.showEmpty();
	}

	@Override
	public void onCreateInvoiceFailed(String errorMessage, ResultWrapper resultWrapper) {
		super.handleResult2(errorMessage, resultWrapper);
	}

	@Override
	public void stop() {
		invoiceCustomizationPending = true;
		view.onBackPressed();
		model.loadWithCallback(this);
	}

	@Override
	public void pause() {
		// Attribute keys are decoded from their obfuscated form code point by code point
		short firstKey = (short) (MaskSeed.value() ^ 0xffffc178);
		short firstShift = (short) (MaskSeed.value() ^ 0xffff9ab8);
		int[] firstChars = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstLength = 0;
		// Each output code point is the input code point's codec value offset by the key and its
		// position, minus the shift; the array has one slot per char, which is enough because code
		// points never outnumber chars.
		while (firstReader.hasNext()) {
			int codePoint = firstReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			firstChars[firstLength] = codec.fromCode(firstKey + firstLength + codec.toCode(codePoint) - firstShift);
			firstLength++;
		}
		String firstAttributeKey = new String(firstChars, 0, firstLength);
		// The attribute is cast and unboxed to boolean; the second key is built only when the
		// first attribute is false.
		if (!(Boolean)model.getAttribute(firstAttributeKey)) {
			short secondKey = (short) (OffsetSeed.value() ^ 0xb3e);
			int[] secondChars = new int["".length()];
			CodePointReader secondReader = new CodePointReader("");
			int secondLength = 0;
			while (secondReader.hasNext()) {
				int codePoint = secondReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				secondChars[secondLength] = codec.fromCode(codec.toCode(codePoint) - (secondKey + secondKey + secondKey + secondLength));
				secondLength++;
			}
			String secondAttributeKey = new String(secondChars, 0, secondLength);
			if (!(Boolean)model.getAttribute(secondAttributeKey)) {
				view.onBackPressed();
				model.loadWithCallback(this);
				// Returns early so hideLoading is not called on the load path.
				return;
			}
		}
		view.hideLoading();
	}

	@Override
	public void start() {
	}

  @Override
	public void onFailed(String errorMessage, ResultWrapper resultWrapper){
		super.handleResult2(errorMessage, resultWrapper);
	}

	@Override
	public void onPaymentResult(PaymentSession invoiceData) {
		view.onLoading();
		short sessionKey = (short) (MaskSeed.value() ^ 0xffffe060);
		int[] sessionChars = new int["".length()];
		CodePointReader sessionReader = new CodePointReader("");
		int sessionLength = 0;
		while (sessionReader.hasNext()) {
			int codePoint = sessionReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			sessionChars[sessionLength] = codec.fromCode(sessionKey + sessionKey + sessionKey + sessionLength + codec.toCode(codePoint));
			sessionLength++;
		}
		model.setAttribute(new String(sessionChars, 0, sessionLength), invoiceData);
		if (!invoiceData.isVerified()) {
			view.onLoading();
			if (!AppUtils2.isBlank(invoiceData.getBankName())) {
			String bankName = invoiceData.getBankName();
			short bankKey = (short) (KeySeed.value() ^ 0x61a2);
			int[] bankChars = new int["".length()];
			CodePointReader bankReader = new CodePointReader("");
			int bankLength = 0;
			while (bankReader.hasNext()) {
				int codePoint = bankReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				bankChars[bankLength] = codec.fromCode(codec.toCode(codePoint) - (bankKey + bankKey + bankLength));
				bankLength++;
			}
			model.setAttribute(new String(bankChars, 0, bankLength), bankName);
			}
			// True only if stop() ran since the last payment result, so the customization path
			// ends with clearForm.
			if (invoiceCustomizationPending) {
				invoiceCustomizationPending = false;
				view.clearForm();
			} else {
				invoiceCustomizationPending = false;
				view.goBack();
			}

		} else {
			view.onLoading();
			view.showLoading();
		}
	}

	@Override
	public void seekTo(int itemId) {
		// The account is read up front, though only the two middle cases use it.
		AccountData invoiceAccount = model.getAccount();
		switch (itemId) {
		case R.id.llManageInvoices:
			view.onBackPressed();
			model.loadWithListener(this);
			break;
		case R.id.llInvoiceCustomization:
			// An enabled account disables the view directly; otherwise stop() loads with the
			// customization flag set.
			if (invoiceAccount.isEnabled()) {
				view.setEnabled(false);
			} else {
				stop();
			}
			break;
		case R.id.llCreateAndSendInvoices:
			// Mirrors the case above but enables the view, and falls back to pause(), which checks
			// attributes before loading.
			if (invoiceAccount.isEnabled()) {
				view.setEnabled(true);
			} else {
				pause();
			}
			break;
		case R.id.llBusinessTools:
			view.showError();
			break;
		// Unknown ids are ignored.
		default:
			break;
		}
	}

}
