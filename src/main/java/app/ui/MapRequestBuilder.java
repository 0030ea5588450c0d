/*
 * Builds a request parameter map from form data and profile settings, sends a map through a
 * DataHandler, and routes replies to a ResultView4. buildMap fills a new HashMap under keys
 * computed at run time, and applyMap sends a given map with this object as the callback.
 * onTransferComplete shows a parsed result only for a matching event name, and onTransferRequest
 * shows its message argument.
 */
package app.ui;

import java.util.HashMap;

public class MapRequestBuilder
implements MapSource, BrowserCallback {

	private ResultView4 presenter;
	private DataHandler callback;
	/**
	 * Replaced on each buildMap call, and the returned map is this same instance.
	 */
	private HashMap params;

	public MapRequestBuilder(ResultView4 presenter, DataHandler callback) {
		this.presenter = presenter;
		this.callback = callback;
	}

	@Override
	public HashMap buildMap(FormData formData, ProfileSettings2 profileSettings) {
		// A new map on every call, so a map returned earlier is not altered by a later build.
		params = new HashMap();

		String name = formData.getName();
		params.put(TextCodec.decipher("", (short) (CodecSalt.value() ^ 0x316f)), name);

		String reference = formData.getReference();
		{
			// Each key here is computed character by character through CharMapper with a shift
			// derived from one of the Codec values. The value is a field read from formData or
			// profileSettings.
			short shift = (short) (CodecSeed.value() ^ 0x1f6e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(shift + shift + shift + length + mapper.indexOf(c));
				length++;
			}
			params.put(new String(codes, 0, length), reference);
		}

		String hint = profileSettings.getHint();
		{
			short shift = (short) (CodecMask.value() ^ 0xfffffacc);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + shift + length));
				length++;
			}
			params.put(new String(codes, 0, length), hint);
		}

		String defaultValue = profileSettings.getDefaultValue();
		{
			short shift = (short) (CodecSalt.value() ^ 0x41dd);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(shift + length + mapper.indexOf(c));
				length++;
			}
			params.put(new String(codes, 0, length), defaultValue);
		}

		{
			short shift = (short) (CodecShift.value() ^ 0xffffb522);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + length));
				length++;
			}
			// This entry stores a constant produced by TextCodec rather than any input field.
			params.put(new String(codes, 0, length), TextCodec.unmask("", (short) (CodecSeed.value() ^ 0x388c)));
		}

		String description = formData.getDescription();
		{
			short shift = (short) (CodecShift.value() ^ 0xffffe504);
			short offset = (short) (CodecShift.value() ^ 0xffff94f5);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + length) - offset);
				length++;
			}
			params.put(new String(codes, 0, length), description);
		}

		// String.valueOf converts category, token and count to text, so every value in the map is
		// a String.
		String category = String.valueOf(formData.getCategory());
		{
			short shift = (short) (CodecMask.value() ^ 0xffff820b);
			short offset = (short) (CodecMask.value() ^ 0xffff9ad2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(shift + length + mapper.indexOf(c) + offset);
				length++;
			}
			params.put(new String(codes, 0, length), category);
		}

		String token = String.valueOf(profileSettings.getToken());
		{
			short shift = (short) (CodecMask.value() ^ 0xffff8e1e);
			short offset = (short) (CodecMask.value() ^ 0xffff8f0e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int length = 0;
			while (cursor.hasNext()) {
				int c = cursor.next();
				CharMapper mapper = CharMapper.forChar(c);
				codes[length] = mapper.charAt(mapper.indexOf(c) - (shift + length) + offset);
				length++;
			}
			params.put(new String(codes, 0, length), token);
		}

		String count = String.valueOf(formData.getCount());
		// HashMap keeps no order, so the order of these put calls carries no meaning.
		params.put(TextCodec.restore("", (short) (CodecShift.value() ^ 0xffffa3fd), (short) (CodecShift.value() ^ 0xffffe734)), count);

		return params;
	}

	@Override
	public void onTransferComplete(String s, boolean b, String value) {
		// The event name is compared without regard to case. On a match, progress is hidden and a
		// SessionConfig2 parsed from value is shown. Any other event is ignored.
		if (s.equalsIgnoreCase(TextCodec.decipher("", (short) (CodecSeed.value() ^ 0x4b2b)))) {
			presenter.hideProgress();
			SessionConfig2 result = new SessionConfig2(new ConfigSource(value));
			presenter.showResult(result);
		}
	}

	@Override
	public void onTransferRequest(String s, String s1, String s2, String s3) {
		// Only the second argument reaches the view; the other three are ignored.
		presenter.showResultMessage(s1);
	}

	@Override
	public void applyMap(HashMap data) {
		// Sends under a constant event name and passes this, the BrowserCallback implementation,
		// as the third argument.
		callback.send(TextCodec.unscramble("", (short) (CodecShift.value() ^ 0xffffe394)), data, this);
	}
}
