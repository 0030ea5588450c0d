/*
 * Connects a confirmation view with a data handler during a login and transfer flow. View events
 * are passed on to the ConfirmView listener. displayFields and showEmpty send requests through the
 * DataHandler and pass this object as the callback, so replies come back into the same handler.
 * collectFields copies a ScreenContent into a fresh string map under keys built at run time, and
 * displayFields can then send that map. Each key and request name is rebuilt from a literal and a
 * seed on every call.
 */
package app.ui;

import java.util.HashMap;

public class LoginCallbackHandler implements ViewCallbacks4, BrowserCallback {
	private ConfirmView listener;
	private DataHandler loginClient;
	/**
	 * Holds the map from the latest collectFields call. Each call replaces it rather than clearing
	 * it, and no other method here reads it.
	 */
	private HashMap userInfo;


	public LoginCallbackHandler(ConfirmView listener,DataHandler loginClient) {
		this.listener = listener;
		this.loginClient = loginClient;
	}

	@Override
	public void showLoading() {
		listener.hideProgress();
	}


	@Override
	public void onTransferComplete(String provider,boolean success,String message) {
		// The view navigates back first for every outcome, including an unrecognised provider,
		// before any message or dialog step runs.
		listener.navigateBack();

		// Decode the first provider key
		short providerSeed = (short) (SeedGenerator.seedInt() ^ 0xfffff54f);
		int[] providerChars = new int["".length()];
		CodePointReader providerReader = new CodePointReader("");
		int providerLength = 0;
		while (providerReader.hasNext()) {
			int codePoint = providerReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Each code point is shifted down by the seed plus its index, so the first provider
			// key is rebuilt on each call.
			providerChars[providerLength] = codec.fromValue(codec.toValue(codePoint) - (providerSeed + providerLength));
			providerLength++;
		}

		// The provider is matched ignoring case. The first key shows the message, the second
		// dismisses the dialog, and any other value does nothing more. A null provider throws
		// NullPointerException here.
		if(provider.equalsIgnoreCase(new String(providerChars, 0, providerLength)))
		{
			listener.showMessage(message);
		}

		else if(provider.equalsIgnoreCase(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x165c))))
		{
			listener.dismissDialog();
		}

	}



	@Override
	public void displayFields(HashMap<String, String> userInfo) {
		// The request name is built with two seeds, and the caller's map is sent as the body; this
		// handler receives the reply.
		loginClient.request(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x5d66), (short) (RandomSource2.nextRandomInt() ^ 0x180c)), userInfo,this);
	}


	@Override
	public void hideLoading() {
		listener.showError();
	}

	@Override
	public void onTransferRequest(String name,String token,String picture,String accountData) {
		// Only picture and accountData reach the dialog; name and token are not used.
		listener.showDialog(picture,accountData);
	}


	@Override
	public void showEmpty() {
		short requestSeed = (short) (SeedGenerator.seedInt() ^ 0xffffd3fd);
		int[] requestChars = new int["".length()];
		CodePointReader requestReader = new CodePointReader("");
		int requestLength = 0;
		while (requestReader.hasNext()) {
			int codePoint = requestReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			requestChars[requestLength] = codec.fromValue(requestSeed + requestLength + codec.toValue(codePoint));
			requestLength++;
		}
		// Uses the same request path as displayFields, but with a different request name and a
		// null body.
		loginClient.request(new String(requestChars, 0, requestLength), null, this);
	}

	@Override
	public HashMap<String, String> collectFields(ScreenContent screenPreference) {

		// A new map is created on each call, so a map returned earlier is not changed by later
		// calls.
		this.userInfo = new HashMap<>();

		short headerSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb799);
		int[] headerChars = new int["".length()];
		CodePointReader headerReader = new CodePointReader("");
		int headerLength = 0;
		while (headerReader.hasNext()) {
			int codePoint = headerReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// The key blocks differ only in their arithmetic. This one adds the seed and the index
			// to each code point; later blocks double or triple the seed, subtract instead, or
			// apply a second offset.
			headerChars[headerLength] = codec.fromValue(headerSeed + headerLength + codec.toValue(codePoint));
			headerLength++;
		}
		// Values come straight from the ScreenContent getters; a null result is stored as a null
		// value, which HashMap allows.
		userInfo.put(new String(headerChars, 0, headerLength), screenPreference.getHeader());

		userInfo.put(StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x4bd)), screenPreference.getMessage());

		short footerSeed = (short) (RandomSource2.nextRandomInt() ^ 0x45b);
		int[] footerChars = new int["".length()];
		CodePointReader footerReader = new CodePointReader("");
		int footerLength = 0;
		while (footerReader.hasNext()) {
			int codePoint = footerReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			footerChars[footerLength] = codec.fromValue(footerSeed + footerSeed + footerLength + codec.toValue(codePoint));
			footerLength++;
		}
		userInfo.put(new String(footerChars, 0, footerLength), screenPreference.getFooter());

		short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2a7f);
		short actionOffset = (short) (RandomSource2.nextRandomInt() ^ 0xfbf);
		int[] actionChars = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionSeed + actionLength) - actionOffset);
			actionLength++;
		}
		userInfo.put(new String(actionChars, 0, actionLength), screenPreference.getActionLabel());

		short codeSeed = (short) (SeedGenerator.seedInt() ^ 0xffffa283);
		short codeOffset = (short) (SeedGenerator.seedInt() ^ 0xffffb647);
		int[] codeChars = new int["".length()];
		CodePointReader codeReader = new CodePointReader("");
		int codeLength = 0;
		while (codeReader.hasNext()) {
			int codePoint = codeReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			codeChars[codeLength] = codec.fromValue(codeSeed + codeLength + codec.toValue(codePoint) + codeOffset);
			codeLength++;
		}
		userInfo.put(new String(codeChars, 0, codeLength), screenPreference.getCode());


		userInfo.put(StringDecryptor.decryptPair("", (short) (RandomSource.nextInt() ^ 0xffffbdf7), (short) (RandomSource.nextInt() ^ 0xffffdcf4)), screenPreference.getDetail());

		short noteSeed = (short) (SeedGenerator.seedInt() ^ 0xffffb3eb);
		short noteOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffb8b);
		int[] noteChars = new int["".length()];
		CodePointReader noteReader = new CodePointReader("");
		int noteLength = 0;
		while (noteReader.hasNext()) {
			int codePoint = noteReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			noteChars[noteLength] = codec.fromValue(noteSeed + noteLength + codec.toValue(codePoint) - noteOffset);
			noteLength++;
		}
		userInfo.put(new String(noteChars, 0, noteLength), screenPreference.getNote());

		short enabledSeed = (short) (RandomSource2.nextRandomInt() ^ 0x6b4a);
		int[] enabledChars = new int["".length()];
		CodePointReader enabledReader = new CodePointReader("");
		int enabledLength = 0;
		while (enabledReader.hasNext()) {
			int codePoint = enabledReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			enabledChars[enabledLength] = codec.fromValue(codec.toValue(codePoint) - (enabledSeed + enabledSeed + enabledSeed + enabledLength));
			enabledLength++;
		}
		// The boolean flags are stored as the strings "true" or "false" because the map holds only
		// String values.
		userInfo.put(new String(enabledChars, 0, enabledLength), String.valueOf(screenPreference.isEnabled()));

		short visibleSeed = (short) (SeedGenerator.seedInt() ^ 0xffffc993);
		int[] visibleChars = new int["".length()];
		CodePointReader visibleReader = new CodePointReader("");
		int visibleLength = 0;
		while (visibleReader.hasNext()) {
			int codePoint = visibleReader.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			visibleChars[visibleLength] = codec.fromValue(visibleSeed + visibleSeed + visibleSeed + visibleLength + codec.toValue(codePoint));
			visibleLength++;
		}
		userInfo.put(new String(visibleChars, 0, visibleLength), String.valueOf((screenPreference.isVisible())));
		

		userInfo.put(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa4b3)), screenPreference.getPrompt());

		// If two built keys turn out equal, the later put overwrites the earlier value.
		return userInfo;
	}
}
