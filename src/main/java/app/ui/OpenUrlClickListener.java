package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles clicks on the dialog button by starting an activity for a configured URI.
 */
public class OpenUrlClickListener implements DialogInterface.OnClickListener {

	/**
	 * Host whose fragment is used to launch the intent.
	 */
	public final LeavingSiteSpan host;

	/**
	 * Creates new instance of the on click listener with specified host.
	 *
	 * @param host Host whose fragment launches the intent.
	 */
	public OpenUrlClickListener(LeavingSiteSpan host) {
		this.host = host;
	}

	/**
	 * Launches an intent using data from the configuration.
	 *
	 * @param dialog Dialog that holds the button.
	 * @param which  Button identifier.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		short shift = (short) (SeedGenerator2.nextInt() ^ 0x4518);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharCodec codec = CharCodec.of(codePoint);
			codes[count] = codec.fromCode(codec.toCode(codePoint) - (shift + shift + shift + count));
			count++;
		}
		String action = new String(codes, 0, count);
		final Intent intent = new Intent(action);
		intent.setData(Uri.parse(ConfigLookup.lookupConfig(StringDecryptor
			.decryptXorMix("", (short)(RandomSource.nextInt() ^ 0xFFFF907B)))));
		host.fragment.getActivity().startActivity(intent);
	}
}
