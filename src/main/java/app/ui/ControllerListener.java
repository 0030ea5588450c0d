/*
 * Load callback for an AmountPresenter2. onData passes the result to the presenter and refreshes
 * its view. onEmpty clears the loading state and sets a true attribute on the presenter's request
 * service. It then shows the account id, a type string and the quote reference, and finally clears
 * the busy flag.
 */
package app.ui;

public class ControllerListener implements
		LoadCallback3 {

	public final AmountPresenter2 controller;

	public ControllerListener(final AmountPresenter2 presenter) {
		this.controller = presenter;
	}

	@Override
	public void onEmpty() {

		AmountPresenter2.setLoadingState(controller, false);

		RequestService api = AmountPresenter2.getApi(controller);
		Boolean flag = true;
		// The attribute name is built one character at a time from the literal. Each code point's
		// cipher key is added to three times the seed plus the index, and the sum is turned back
		// into a character by that code point's CodeUnitType.
		short keySeed = (short) (KeyProvider3.nextInt() ^ 0x63aa);

		// The array has one slot per input character. keyIndex counts the filled slots and gives
		// the String its length.
		int[] keyChars = new int["".length()];
		CharReader reader = new CharReader("");
		int keyIndex = 0;

		int charCode;
		while (reader.hasNext()) {
			charCode = reader.nextChar();
			CodeUnitType codeUnitType = CodeUnitType.forCodePoint(charCode);
			int cipherKey = codeUnitType.cipherKey(charCode);

			keyChars[keyIndex] = codeUnitType.decodeChar(keySeed + keySeed
					+ keySeed + keyIndex + cipherKey);
			keyIndex += 1;
		}
		String key = new String(keyChars, 0, keyIndex);
		api.setAttribute(key, flag);

		AccountDetail account = AmountPresenter2.getAccount(controller);
		
		String identity2 = account.getAccountId();
		String quoteReference = AmountPresenter2.getReference(controller);
		// The type string uses the same loop, but subtracts twice the seed plus the index from the
		// cipher key.
		short typeSeed = (short) (RandomSource2.nextRandomInt() ^ 0x24f0);

		int[] typeChars = new int["".length()];
		CharReader reader2 = new CharReader("");
		int typeIndex = 0;

		int charCode2;
		while (reader2.hasNext()) {
			charCode2 = reader2.nextChar();
			CodeUnitType codeUnitType2 = CodeUnitType.forCodePoint(charCode2);
			int cipherKey2 = codeUnitType2.cipherKey(charCode2);

			typeChars[typeIndex] = codeUnitType2.decodeChar(cipherKey2
					- (typeSeed + typeSeed + typeIndex));
			typeIndex += 1;
		}
		String type = new String(typeChars, 0, typeIndex);
		controller.showDetails(identity2, type, quoteReference);

		// Busy is cleared only after the details are shown.
		AmountPresenter2.setBusy(controller, false);
	}

	@Override
	public void onData(final String key, final ResultWrapper value) {
		// The presenter gets the result before the view is refreshed, so the refresh sees the new
		// state.
		controller.handleResult(key, value);

		AmountPresenter2.getView(controller).refresh();
	}

}
