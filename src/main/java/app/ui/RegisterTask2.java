/*
 * Runs a two-step registration off the main thread. It first sends the token to the callback's
 * primary endpoint. If that reply is enabled and validated, it reads three values from it and
 * passes them with the token to CryptoSession.encryptFields. It then sends the hex output and a
 * signed or random digest block to the secondary endpoint. Message, detail and parser from the
 * latest reply are kept in fields, and onPostExecute uses them to call dispatch or
 * dispatchWithHeaders on the callback.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Build;

public class RegisterTask2 extends AsyncTask<Void, Void, ServerConfig9> {

	public final RemoteFetcher listener;

	public final BaseRequest5 callback;

	public final String token;

	/**
	 * message, detail, session and hasKey are written in doInBackground and read in onPostExecute,
	 * which AsyncTask runs afterwards on the main thread.
	 */
	private String message;

	private String detail;
	
	private ConfigSource session;
	
	private boolean hasKey;

	public RegisterTask2(RemoteFetcher registerType,
			BaseRequest5 regCallback, String security) {
		super();
		listener = registerType;
		callback = regCallback;
		token = security;
	}

	@Override
	public void onPostExecute(ServerConfig9 resAnnClone) {
		ServerConnection.reportStatus(resAnnClone.getUrl());
		AsyncTaskRegistry.unregister(this);
		// hasKey stays false when the first reply is not enabled and validated, so those replies
		// always take the dispatchWithHeaders branch.
		if (resAnnClone.isEnabled() && resAnnClone.isValidated()
				&& this.hasKey) {
			callback.dispatch(resAnnClone.isCompatible(), this.session);
		} else {
			callback.dispatchWithHeaders(
					resAnnClone.getLabel(), this.message,
					this.detail, this.session);
		}
	}

	@Override
	public ServerConfig9 doInBackground(Void... args0) {

		final CryptoSession encryptor = CryptoSession.getInstance();
		final String host = AppSession2.getInstance().getApplication().getSettings().getHost();

		String URI = this.callback.getPrimary();
		final ParamMap regDetailsBM = new ParamMap();

		regDetailsBM.put(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x683c),
				(short) (RandomSource2.nextRandomInt() ^ 0x4ee0)), this.token);
		
		ServerConnection webServiceRequester = new ServerConnection(host, URI);
		webServiceRequester.setCached(true);
		
		// The request body is the parameter map's string form, passed with the URI through
		// computeTag.
		final ServerConfig9 sr = webServiceRequester.sendRequest(encryptor.computeTag(
				URI, regDetailsBM.toString()));

		this.message = sr.getUrl();
		this.detail = sr.getMessage();
		this.session = sr.getParser();
		if (sr.isEnabled() && sr.isValidated()) {

			final String kCode = this.session.getValue(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0xd5e),
					(short) (SeedGenerator2.nextInt() ^ 0x31bd)));

			ConfigSource current = this.session;
			short key3 = (short) (SeedGenerator2.nextInt() ^ 0x3a44);
			short key4 = (short) (SeedGenerator2.nextInt() ^ 0x6807);
			int[] data1 = new int["".length()];
			CharReader charReader1 = new CharReader("");
			int i1 = 0;
			while (charReader1.hasNext()) {
				int code_point1 = charReader1.nextChar();
				CodeUnitType unit1 = CodeUnitType.forCodePoint(code_point1);
				data1[i1] = unit1.decodeChar(unit1.cipherKey(code_point1) - (key3 + i1) + key4);
				i1++;
			}
			String text = current.getValue(new String(data1, 0, i1));

			String key = this.session
					.getValue(StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffe246),
							(short) (SeedGenerator.seedInt() ^ 0xffffae76)));

			byte[] output = encryptor.encryptFields(
					kCode, this.token, text, key);

			// A null encryption result ends the task after the first reply. A fixed message pair
			// replaces message and detail so onPostExecute reports that failure.
			hasKey = output != null;
			if (!hasKey) {
				this.message = PairTable.stringPair10.first;
				this.detail = PairTable.stringPair10.second;
				return sr;
			}

			URI = this.callback.getSecondary();
			final ParamMap regKeyBM = new ParamMap();

			String hexKey = Hex2.toHex(output);
			regKeyBM.put(StringDecryptor.decryptMix("", (short) (RandomSource2.nextRandomInt() ^ 0x12c3)),
					hexKey);

			// On API 23 and above, the digest of the encrypted output is signed with the keystore
			// key. Below that, a random block is sent instead of a signature.
			byte bm[] = AppSession2.getInstance().digest(output);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				KeyStoreManager fp = new KeyStoreManager();
				bm = fp.signWithKey(bm);
			} else {
				bm = Hex2.randomBlock();
			}
			String encoded = Hex2.toHex(bm);

			short key2 = (short) (RandomSource.nextInt() ^ 0xffffc939);
			int[] data2 = new int["".length()];
			CharReader charReader2 = new CharReader("");
			int i = 0;
			while (charReader2.hasNext()) {
				int code_point2 = charReader2.nextChar();
				CodeUnitType unit2 = CodeUnitType.forCodePoint(code_point2);
				data2[i] = unit2.decodeChar(key2 + key2 + key2 + i
						+ unit2.cipherKey(code_point2));
				i++;
			}
			regKeyBM.put(
					new String(data2, 0, i),
					encoded);

			ServerConnection webServiceRequester2 = new ServerConnection(
					host, URI);
			webServiceRequester2.setCached(true);
			
			final ServerConfig9 result = webServiceRequester2.sendRequest(encryptor.computeTag(
					URI, regKeyBM.toString()));
			// From here on, the second reply replaces the first for message, detail and session.
			this.message = result.getUrl();
			this.detail = result.getMessage();
			this.session = result.getParser();
			if (result.isEnabled()) {
				final String status = result.getUrl();
				short key5 = (short) (SeedGenerator2.nextInt() ^ 0x2c91);
				int[] data3 = new int["".length()];
				CharReader charReader3 = new CharReader("");
				int i3 = 0;
				while (charReader3.hasNext()) {
					int code_point3 = charReader3.nextChar();
					CodeUnitType unit3 = CodeUnitType.forCodePoint(code_point3);
					data3[i3] = unit3.decodeChar(unit3.cipherKey(code_point3) - (key5 + key5 + i3));
					i3++;
				}
				// The stored file pair for this token is deleted only when the second reply is
				// enabled and its status equals the decoded string.
				if (new String(data3, 0, i3).equals(status)) {
					ResourceStore.deleteFilePair(this.token);
				}
			}
			return result;
		}
		return sr;
	}
}
