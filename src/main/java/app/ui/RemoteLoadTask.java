/*
 * AsyncTask that sends a tagged request to one endpoint in the background. On a reply that is both
 * enabled and validated, it stores a client key, a secure configuration section, a token and a
 * pending list taken from the response. doInBackground fills response, sessionId, sessionToken and
 * pendingTask, and onPostExecute reads them on the main thread. On success completeTransfer runs
 * and the pending list is applied through KeyOwner; otherwise requestTransfer gets the response
 * with the session id and token.
 */
package app.ui;

import android.os.AsyncTask;

import java.util.HashMap;

public class RemoteLoadTask extends AsyncTask<Void, Void, ServerConfig9>
{

	public final String endpoint;
	/**
	 * Set only on the success path of doInBackground and null until then.
	 */
	private ConfigArray pendingTask = null;
	public final TransferCallback2 callback;
	private ConfigSource response;
	private String sessionToken;
	public final KeyOwner owner;
	private String sessionId;
	public final char[] keyChars;
	public final HashMap extraParams;

	public RemoteLoadTask(KeyOwner owner, HashMap extraParams, String endpoint, char[] keyChars, TransferCallback2 callback)
	{
		super();
		this.owner = owner;
		this.extraParams = extraParams;
		this.endpoint = endpoint;
		this.keyChars = keyChars;
		this.callback = callback;
	}

	@Override
	public ServerConfig9 doInBackground(Void... voids)
	{

		// The extra parameters are copied into a new map; a null extraParams just means none are
		// added.
		ParamMap arq = new ParamMap();
		if (this.extraParams != null) 
			arq.putAll(this.extraParams);
		
		String basekey = AppSession2.getInstance().getApplication().getHandler().getEndpoint();
		// The tag is computed over the endpoint and the text form of a copy of the parameters, and
		// it is the only thing passed to sendRequest.
		byte[] tag = CryptoSession.getInstance().computeTag(endpoint, new ParamMap(arq).toString());
		ServerConnection server = new ServerConnection(basekey, endpoint);
		server.setCached(true);
		ServerConfig9 rq = server.sendRequest(tag);
		// Recorded before the success check so that onPostExecute can pass them to requestTransfer
		// when the request fails.
		this.sessionId = rq.getUrl();
		this.sessionToken = rq.getMessage();
		this.response = rq.getParser();

		// Both flags must hold; otherwise no key or token is stored and pendingTask stays null.
		if (rq.isEnabled() && rq.isValidated())
		{

			String clientKey = this.response.getValue(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffff9463)));
			String suffix = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x7f81));
			// A null or empty client key skips this step, so saveKeys is not called.
			if (clientKey != null)
			{
				if (!"".equals(clientKey))
				{
					StringBuilder message = new StringBuilder();
					short prefixKey = (short) (RandomSource2.nextRandomInt() ^ 0x60cf);
					int[] prefixChars = new int["".length()];
					CodePointReader prefixReader = new CodePointReader("");
					int prefixLength = 0;
					while (prefixReader.hasNext())
					{
						int c = prefixReader.next();
						CharTransform transform = CharTransform.of(c);
						prefixChars[prefixLength] = transform.fromValue(prefixKey + prefixLength + transform.toValue(c));
						prefixLength++;
					}
					DebugLog.log(message.append(new String(prefixChars, 0, prefixLength)).append(clientKey).append(suffix).toString());
					// Saves the client key together with the keyChars passed to the constructor.
					KeyOwner.saveKeys(owner, clientKey, keyChars);
				}
			}

			ConfigSource sectionSource = this.response;
			short sectionKey = (short) (RandomSource2.nextRandomInt() ^ 0x5385);
			int[] sectionChars = new int["".length()];
			CodePointReader sectionReader = new CodePointReader("");
			int sectionLength = 0;
			while (sectionReader.hasNext())
			{
				int c = sectionReader.next();
				CharTransform transform = CharTransform.of(c);
				sectionChars[sectionLength] = transform.fromValue(transform.toValue(c) - (sectionKey + sectionLength));
				sectionLength++;
			}
			String variable = new String(sectionChars, 0, sectionLength);
			// SecureStore is initialised only when the response contains this section.
			ConfigSource secureConfig = sectionSource.getSection(variable);
			if (secureConfig != null)
			{
				short logKey = (short) (SeedGenerator2.nextInt() ^ 0x2333);
				int[] logChars = new int["".length()];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext())
				{
					int c = logReader.next();
					CharTransform transform = CharTransform.of(c);
					logChars[logLength] = transform.fromValue(logKey + logKey + logLength + transform.toValue(c));
					logLength++;
				}
				DebugLog.log(new String(logChars, 0, logLength));
				SecureStore.init(secureConfig);
			}

			ConfigSource tokenSource = this.response;
			short tokenKey = (short) (SeedGenerator2.nextInt() ^ 0x74c4);
			short tokenOffset = (short) (SeedGenerator2.nextInt() ^ 0x75c3);
			int[] tokenChars = new int["".length()];
			CodePointReader tokenReader = new CodePointReader("");
			int tokenLength = 0;
			while (tokenReader.hasNext())
			{
				int c = tokenReader.next();
				CharTransform transform = CharTransform.of(c);
				tokenChars[tokenLength] = transform.fromValue(transform.toValue(c) - (tokenKey + tokenLength) - tokenOffset);
				tokenLength++;
			}
			String secureToken = tokenSource.getValue(new String(tokenChars, 0, tokenLength));
			// A null or empty token leaves SecureStore.saveKey uncalled.
			if (secureToken != null)
			{
				if (!"".equals(secureToken))
				{
					DebugLog.log(new StringBuilder().append(StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xfffffd65), (short) (RandomSource.nextInt() ^ 0xffffa826))).append(secureToken).append(suffix).toString());
					SecureStore.saveKey(secureToken);
				}
			}

			ConfigSource listSource = this.response;
			short listKey = (short) (SeedGenerator2.nextInt() ^ 0xe1c);
			short listOffset = (short) (SeedGenerator2.nextInt() ^ 0x6c12);
			int[] listChars = new int["".length()];
			CodePointReader listReader = new CodePointReader("");
			int listLength = 0;
			while (listReader.hasNext())
			{
				int c = listReader.next();
				CharTransform transform = CharTransform.of(c);
				listChars[listLength] = transform.fromValue(transform.toValue(c) - (listKey + listLength) + listOffset);
				listLength++;
			}
			// Whatever getList returns is kept as is, null included, and is later passed to
			// KeyOwner.applyConfig.
			ConfigArray taskArray = listSource.getList(new String(listChars, 0, listLength));
			this.pendingTask = taskArray;
		}

		return rq;
	}

	@Override
	public void onPostExecute(ServerConfig9 rq)
	{
		// Status is reported and the task unregistered before the branch, so both happen on
		// success and on failure.
		ServerConnection.reportStatus(rq.getUrl());
		AsyncTaskRegistry.unregister(this);
		// Uses the same test as doInBackground, so this branch matches whether the response fields
		// were read there.
		if (rq.isEnabled() && rq.isValidated())
		{
			// Notify success
			callback.completeTransfer(endpoint, rq.isCompatible(), response);
			// Applied only after completeTransfer has returned.
			KeyOwner.applyConfig(owner, pendingTask);
		} else
		{
			// Notify failure
			callback.requestTransfer(endpoint, response, sessionId, sessionToken);
		}
	}

}
