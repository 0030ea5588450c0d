/*
 * Transport that sends a routine request through the app session and passes the session's answers
 * on. submitRequest puts three entries into the inherited pending map and hands the map to
 * sendTask, with this object as the callback. The session then calls requestTransfer or
 * completeTransfer, which reuse the base class to build a notice or a result and notify listeners.
 * completeTransfer clears pending first, so the next submitRequest starts from an empty map.
 */
package app.ui;

/**
 * Extends base API transport with additional request details.
 */
public class ReqWithParams extends AbstractTransport
		implements TransferCallback2 {

	public ReqWithParams(TransferCallback5 context) {
		
		super(context);
	}

	@Override
	public void requestTransfer(String transferId, ConfigSource config
			, String operated, String refreshToken) {
		
		// The notice is built from the transfer id, the operated value, the config and the refresh
		// token, and is sent under the operated value.
		super.notifyEvent(
				operated, super.createNotice(
						transferId, operated,
						config, refreshToken));
	}

	@Override
	public void completeTransfer(String transferId, boolean receivedResult, ConfigSource config) {
		
		// Clearing here drops the entries from the previous submitRequest before the result goes
		// out.
		pending.clear();

		// The result always carries status 0, whatever the config holds.
		ResultWrapper wrapper = 
				super.buildRequest(
						transferId, receivedResult,
						(short) 0, config);
		
		// The payload is cleared, so listeners receive only the transfer id, the received flag and
		// the config.
		wrapper.setPayload(null);
		
		super.notifyReceived(wrapper);
	}

	/**
	 * Start new routine request.
	 * 
	 * @param payload
	 * @param parameter
	 * @param timestamp
	 */
	public void submitRequest(String payload, String parameter, String timestamp) {
		
		// The first of three entries; each key is built at run time and paired with one argument.
		pending.put(
				StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x2aa4)), payload);
		
		short firstKey = (short) (RandomSource2.nextRandomInt() ^ 0x2b95);
		int[] firstCodePoints = new int["".length()];
		CodePointReader firstReader = new CodePointReader("");
		int firstIndex = 0;
		while (firstReader.hasNext()) {
			int codePoint = firstReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			firstCodePoints[firstIndex] = codec.encode(codec.decode(codePoint) - (firstKey + firstKey + firstIndex));
			firstIndex++;
		}
		pending.put(
				new String(firstCodePoints, 0, firstIndex), parameter);
		
		short secondKey = (short) (RandomSource2.nextRandomInt() ^ 0x7b2d);
		int[] secondCodePoints = new int["".length()];
		CodePointReader secondReader = new CodePointReader("");
		int secondIndex = 0;
		while (secondReader.hasNext()) {
			int codePoint = secondReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			secondCodePoints[secondIndex] = codec.encode(secondKey + secondIndex + codec.decode(codePoint));
			secondIndex++;
		}
		pending.put(
				new String(secondCodePoints, 0, secondIndex), timestamp);
		
		// The session singleton runs the task; the order of the puts above does not matter, since
		// the whole map is handed over at once.
		AppSession2 session = AppSession2.getInstance();
		
		short taskKey = (short) (SeedGenerator.seedInt() ^ 0xffffdf96);
		int[] taskCodePoints = new int["".length()];
		CodePointReader taskReader = new CodePointReader("");
		int taskIndex = 0;
		while (taskReader.hasNext()) {
			int codePoint = taskReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			taskCodePoints[taskIndex] = codec.encode(codec.decode(codePoint) - (taskKey + taskIndex));
			taskIndex++;
		}
		
		// Passing this makes the session call requestTransfer or completeTransfer here when the
		// task answers.
		session.sendTask(
						new String(taskCodePoints, 0, taskIndex),
						pending, this);
	}
}
