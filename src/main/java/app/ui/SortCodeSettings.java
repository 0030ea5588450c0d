/*
 * Sends settings requests through AppSession2.sendKuTask with this object as callback. putSetting
 * and putFlag add keys to the inherited pending map before sending it, while requestLoad sends no
 * parameters. completeTransfer clears pending, wraps the reply and passes it on through
 * notifyReceived; requestTransfer forwards events.
 */
package app.ui;

import java.util.HashMap;

public class SortCodeSettings extends AbstractTransport implements TransferCallback2 {

	/**
	 * Constructor
	 * @param callback
	 */
	public SortCodeSettings(TransferCallback5 callback) {
		super(callback);
	}

	/**
	 * Puts the given value and the enable flag into the pending parameters and sends the request.
	 * @param value
	 * @param enable
	 */
	public void putSetting(String value, final boolean enable) {
		// pending is shared with the superclass. Within this class it is only cleared in
		// completeTransfer, so keys from calls made before a reply are sent together.
		HashMap map = pending;
		String valueKey;
		{
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x6815);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + seed + seed + count));
				count++;
			}
			valueKey = new String(codes, 0, count);
		}
		map.put(valueKey, value);

		HashMap flagMap = pending;
		String flag;
		// The value stored under flagKey depends on enable; each branch computes its string
		// differently.
		if (enable) {
			short seed = (short) (SeedGenerator.seedInt() ^ 0xffffef9a);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + seed + seed + count + shifter.toValue(codePoint));
				count++;
			}
			flag = new String(codes, 0, count);
		} else {
			flag = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x4278));
		}
		String flagKey;
		{
			short seed = (short) (SeedGenerator.seedInt() ^ 0xffffd969);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + count + shifter.toValue(codePoint));
				count++;
			}
			flagKey = new String(codes, 0, count);
		}
		flagMap.put(flagKey, flag);

		AppSession2 session = AppSession2.getInstance();
		HashMap params = pending;
		String action;
		{
			short seed = (short) (SeedGenerator2.nextInt() ^ 0x669c);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + count));
				count++;
			}
			action = new String(codes, 0, count);
		}
		// The pending map itself is passed as the parameters, not a new map.
		session.sendKuTask(action, params, this);
	}

	/**
	 * Puts the flag into the pending parameters and sends the request.
	 * @param check
	 */
	public void putFlag(final boolean check) {
		// Same flow as putSetting, but only the flag entry is added.
		HashMap map = pending;
		String flag;
		if (check) {
			short seed = (short) (SeedGenerator.seedInt() ^ 0xffffbfbf);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(shifter.toValue(codePoint) - (seed + count));
				count++;
			}
			flag = new String(codes, 0, count);
		} else {
			short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3f0d);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + seed + count + shifter.toValue(codePoint));
				count++;
			}
			flag = new String(codes, 0, count);
		}
		// The key is computed inline; if it equals a key already in pending, the earlier value is
		// replaced.
		map.put(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffc854), (short) (RandomSource.nextInt() ^ 0xffff9724)), flag);

		AppSession2 session = AppSession2.getInstance();
		HashMap params = pending;
		String action;
		{
			short seed = (short) (SeedGenerator2.nextInt() ^ 0x3454);
			short offset = (short) (SeedGenerator2.nextInt() ^ 6);
			int[] codes = new int["".length()];
			CodePointCursor cursor = new CodePointCursor("");
			int count = 0;
			while (cursor.hasNext()) {
				int codePoint = cursor.next();
				CharShifter shifter = CharShifter.of(codePoint);
				codes[count] = shifter.fromValue(seed + count + shifter.toValue(codePoint) + offset);
				count++;
			}
			action = new String(codes, 0, count);
		}
		session.sendKuTask(action, params, this);
	}

	/* (non-Javadoc)
	 * @see app.ui.TransferCallback2#completeTransfer(java.lang.String, boolean, app.ui.ConfigSource)
	 */
	@Override
	public void completeTransfer(String param, boolean success, ConfigSource configSource) {
		// Cleared before anything else and whatever success says, so the next request starts from
		// an empty map.
		pending.clear();
		final ResultWrapper response = super.buildRequest(param, success, (short) 0, configSource);
		
		// A ConfigReader payload is attached only when param equals one of two computed strings;
		// otherwise the payload is null. A null param throws NullPointerException.
		response.setPayload(param.equals(StringDecryptor.decryptMask("", (short) (RandomSource2.nextRandomInt() ^ 0x3c54), (short) (RandomSource2.nextRandomInt() ^ 0x7dd4)))
				|| 
				param.equals(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xffffde0f), (short) (SeedGenerator.seedInt() ^ 0xffffcedd))) ? new ConfigReader(configSource) : null);
		
		// Listeners get the response only after pending is cleared, so a request they start in
		// reply begins empty.
		super.notifyReceived(response);
	}


	/**
	 * Sends the request without parameters.
	 */
	public void requestLoad() {
		AppSession2 session = AppSession2.getInstance();
		short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3a2);
		int[] codes = new int["".length()];
		CodePointCursor cursor = new CodePointCursor("");
		int count = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.next();
			CharShifter shifter = CharShifter.of(codePoint);
			codes[count] = shifter.fromValue(seed + count + shifter.toValue(codePoint));
			count++;
		}
		// Passes null instead of pending, so no queued parameters go with this request and pending
		// is left untouched.
		session.sendKuTask(new String(codes, 0, count), null, this);
	}

	@Override
	public void requestTransfer(String param, ConfigSource configSource, String event, String param2) {
		// Only forwards the event. pending is not cleared here, unlike in completeTransfer.
		super.notifyEvent(event, super.createNotice(param, event, configSource, param2));
	}

}
