/*
 * Implements the AbstractRequest send and deliver callbacks by writing a verbose log line and then
 * handing the call to a TipController. send passes its invoice number, mobile, message and
 * configuration to requestTransfer, with the configuration moved into second place. deliver calls
 * completeTransfer with a string built at runtime, the success flag and the configuration. The log
 * tags and texts are computed at call time from seeds and StringDecryptor helpers rather than held
 * as literals.
 */
package app.ui;

public class FingerprintEventHandler extends AbstractRequest {

	public final TipController listener;

	public FingerprintEventHandler(TipController listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void send(String invoiceNo, String mobile, String message, ConfigSource configuration) {
		// Each character is shifted by the seed plus its position and then mapped back through its
		// CodeUnitType, so the result depends on both the seed and the index.
		short tagSeed = (short)(RandomSource.nextInt() ^ 0xffffdc04);
		int[] tagCodePoints = new int["".length()];
		CharReader tagReader = new CharReader("");
		int tagIndex = 0;
		while (tagReader.hasNext()) {
			int ch = tagReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			tagCodePoints[tagIndex] = type.decodeChar(tagSeed + tagIndex + type.charValue(ch));
			tagIndex++;
		}
		String tag = new String(tagCodePoints, 0, tagIndex);
		short messageSeed = (short)(RandomSource2.nextRandomInt() ^ 0x7d8f);
		int[] messageCodePoints = new int["".length()];
		CharReader messageReader = new CharReader("");
		int messageIndex = 0;
		while (messageReader.hasNext()) {
			int ch = messageReader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			messageCodePoints[messageIndex] = type.decodeChar(type.charValue(ch) - (messageSeed + messageIndex));
			messageIndex++;
		}
		// The log line is written before the listener is called, so it appears even if
		// requestTransfer throws.
		LogUtil.verbose(tag, new String(messageCodePoints, 0, messageIndex));
		(this.listener).requestTransfer(invoiceNo, configuration, mobile, message);
	}

	@Override
	public void deliver(boolean success, ConfigSource configuration) {
		String tag = StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x4475));
		short seed = (short)(SeedGenerator2.nextInt() ^ 0xdfb);
		short offset = (short)(SeedGenerator2.nextInt() ^ 0x4107);
		int[] codePoints = new int["".length()];
		CharReader reader = new CharReader("");
		int index = 0;
		while (reader.hasNext()) {
			int ch = reader.nextChar();
			CodeUnitType type = CodeUnitType.forCodePoint(ch);
			codePoints[index] = type.decodeChar(type.charValue(ch) - (seed + index) - offset);
			index++;
		}
		LogUtil.verbose(tag, new String(codePoints, 0, index));
		(this.listener).completeTransfer(StringDecryptor.decryptOffset("", (short)(SeedGenerator2.nextInt() ^ 0x255a), (short)(SeedGenerator2.nextInt() ^ 0x7cc6)), success, configuration);
	}

}
