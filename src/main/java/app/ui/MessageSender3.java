/*
 * Transport that sends queries and requests through the AppSession2 singleton and handles their
 * replies as a TransferCallback2. postQuery hands the query to AppSession2 with a
 * ForwardingListener3. postRequest first fills CallbackBridge options with a title, a token and a
 * null URL, then passes them on. completeTransfer clears the inherited pending state and branches
 * on the title. One title yields a plain DetailItem result. A second title also fills the
 * DetailItem from a session entry, stores it in SessionConfig3 and logs its expiry date. Any other
 * title delivers nothing. requestTransfer clears pending state and raises an event notice.
 */
package app.ui;

public class MessageSender3 extends AbstractTransport implements TransferCallback2 {

	private String title;
	
	public MessageSender3(TransferCallback5 listener) {
		super(listener);
	}

	public static String getTitle(MessageSender3 pesa) {
		return pesa.title;
	}
	
	/**
	 * The query, URL and token go to AppSession2.dispatchUk unchanged, and replies come back
	 * through a ForwardingListener3 that wraps this sender.
	 */
	public void postQuery(String query, String requestUrl, String requestToken) {
		AppSession2.getInstance().dispatchUk(new ForwardingListener3(this), query, requestUrl, requestToken);
	}
		
	public void postRequest(String message, String recipients, String originatorUrl) {
		OptionsBase opl = new CallbackBridge(this);
		short titleKey = (short) (StringKey.value() ^ 0x1dc);
		short titleOffset = (short) (StringKey.value() ^ 0x8fc);
		int[] titleCodes = new int["".length()];
		CodePointReader titleReader = new CodePointReader("");
		int titleLength = 0;
		while (titleReader.hasNext()) {
			int codePoint = titleReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			titleCodes[titleLength] = codec.fromCode(titleKey + titleLength + codec.toCode(codePoint) + titleOffset);
			titleLength++;
		}
		opl.setTitle(new String(titleCodes, 0, titleLength));
		
		opl.setToken(StringDecoder.unmask("", (short) (StringSalt.value() ^ 0x12c5), (short) (StringSalt.value() ^ 0x1dbd)));
		// The options carry no URL. Recipients and originatorUrl are passed as separate arguments
		// to notifyOpl.
		opl.setUrl(null);
		
		AppSession2.getInstance().notifyOpl(recipients, originatorUrl, opl);
	}
	
	@Override
	public void completeTransfer(String title, boolean validConfig, ConfigSource message) {
		// Pending state is cleared before either branch, so it is emptied even when the title
		// matches neither case.
		this.pending.clear();
		
		String initial = StringDecoder.unwrap("", (short) (StringSeed.value() ^ 0xffffb51c));
		// title must not be null, because equals is called on it.
		if (title.equals(initial))
		{
			// First case: the DetailItem gets the matched title string as well as the message. The
			// result is delivered without touching SessionConfig3.
			DetailItem handler = new DetailItem(message, initial);
			
			ResultWrapper result = super.buildRequest(title, validConfig, (short)0, message);
			result.setPayload(handler);
			
			super.notifyReceived(result);
			return;
		}
		short sessionKey = (short) (StringMask.value() ^ 0xffffe0ca);
		int[] sessionCodes = new int["".length()];
		CodePointReader sessionReader = new CodePointReader("");
		int sessionLength = 0;
		while (sessionReader.hasNext()) {
			int codePoint = sessionReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			sessionCodes[sessionLength] = codec.fromCode(codec.toCode(codePoint) - (sessionKey + sessionKey + sessionLength));
			sessionLength++;
		}
		if (title.equals(new String(sessionCodes, 0, sessionLength)))
		{
			// Second case: the DetailItem is built from the message alone and then filled from a
			// session entry when one is found.
			DetailItem sessionHandler = new DetailItem(message);
			
			ResultWrapper result = super.buildRequest(title, validConfig, (short)0, message);
			result.setPayload(sessionHandler);
						
			short entryKey = (short) (StringKey.value() ^ 0x222b);
			int[] entryCodes = new int["".length()];
			CodePointReader entryReader = new CodePointReader("");
			int entryLength = 0;
			while (entryReader.hasNext()) {
				int codePoint = entryReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				entryCodes[entryLength] = codec.fromCode(entryKey + entryLength + codec.toCode(codePoint));
				entryLength++;
			}
			String resultKey = new String(entryCodes, 0, entryLength);
			ApiResponseData sessionResult = result.getSessionEntry(resultKey);
			
			// With no session entry, the handler keeps whatever values DetailItem's constructor
			// gave it.
			if (sessionResult != null)
			{
				sessionHandler.setPremium(sessionResult.isValid());
				sessionHandler.setLastError(sessionResult.getDetail());
				sessionHandler.setNickname(sessionResult.getMessage());
				// A label that is not an integer leaves the launch count unset. The exception is
				// printed and processing continues.
				try
				{
					int callCount = Integer.parseInt(sessionResult.getLabel());
					sessionHandler.setLaunchCount(callCount); 
				}
				catch (NumberFormatException nfe)
				{
					nfe.printStackTrace();
				}
			}
			
			SessionConfig3 sessionManager = SessionConfig3.getInstance();
			
			// The handler is stored before the status line is built, so the second expiry date in
			// the log is the one read back through SessionConfig3.
			sessionManager.setHandler(sessionHandler);
			
			short prefixKey = (short) (StringKey.value() ^ 0x6379);
			int[] prefixCodes = new int["".length()];
			CodePointReader prefixReader = new CodePointReader("");
			int prefixLength = 0;
			while (prefixReader.hasNext()) {
				int codePoint = prefixReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				prefixCodes[prefixLength] = codec.fromCode(codec.toCode(codePoint) - (prefixKey + prefixLength));
				prefixLength++;
			}
			// The status joins a prefix, the handler's expiry date, an infix and the expiry date
			// as read from the manager.
			StringBuilder builder = new StringBuilder().append(new String(prefixCodes, 0, prefixLength)).append(sessionHandler.getExpiryDate());
			short infixKey = (short) (StringSalt.value() ^ 0x65b7);
			int[] infixCodes = new int["".length()];
			CodePointReader infixReader = new CodePointReader("");
			int infixLength = 0;
			while (infixReader.hasNext()) {
				int codePoint = infixReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				infixCodes[infixLength] = codec.fromCode(infixKey + infixKey + infixLength + codec.toCode(codePoint));
				infixLength++;
			}
			String status = builder.append(new String(infixCodes, 0, infixLength)).append(sessionManager.getHandler().getExpiryDate()).toString();
			Logger2.logWarning(StringDecoder.unscramble("", (short) (StringSalt.value() ^ 0x1d7d),
					(short) (StringSalt.value() ^ 0x2475)), status);
			
			// The result is delivered only after the session handler has been replaced and logged.
			super.notifyReceived(result);
		}
	}
	
	@Override
	public void requestTransfer(String query, ConfigSource message, String fromAddr, String fromBody) {
		// The event is built from the query, the sender address, the message and the body, and is
		// keyed by the sender address.
		this.pending.clear();
		
		super.notifyEvent(fromAddr, super.createNotice(query, fromAddr, message, fromBody));
	}

}
