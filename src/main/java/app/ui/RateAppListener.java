/*
 * Dialog listener that, on any button, records that the rate-app option was chosen and opens an
 * external screen for this app. It builds a URI from a computed prefix followed by the activity's
 * package name. It wraps that URI in an Intent with a computed action and category and starts it
 * from the given activity in a new task.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class RateAppListener implements DialogInterface.OnClickListener {
	public final BaseActivity baseActivity;
	
	public RateAppListener(final BaseActivity baseActivity) {
		super();
		
		this.baseActivity = baseActivity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The global flag is set before anything is started, so it stays set even if building or
		// starting the intent throws.
		IGlobalVariables.rateAppClicked = true;

		short uriKey = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFF8272);
		short uriMask = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFFB3AC);
		int[] uriCodes = new int["".length()];
		CodePointReader uriReader = new CodePointReader("");
		int uriLength = 0;
		while (uriReader.hasNext()) {
			int codePoint = uriReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			uriCodes[uriLength] = codec.fromOffset(uriKey + uriLength + codec.toOffset(codePoint) - uriMask);
			uriLength++;
		}

		// Only the package name varies. For a package a.b the URI is the prefix followed directly
		// by a.b, with no separator added.
		Uri uri = Uri.parse(
				new StringBuilder()
						.append(new String(uriCodes, 0, uriLength))
						.append(baseActivity.getPackageName())
						.toString()
				);

		short actionKey = (short)(KeyGenerator.keyNextInt() ^ 0xFFFFCA05);
		int[] actionCodes = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionLength = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			actionCodes[actionLength] = codec.fromOffset(codec.toOffset(codePoint) - (actionKey + actionKey + actionKey + actionLength));
			actionLength++;
		}

		Intent i = new Intent(
				new String(actionCodes, 0, actionLength), 
				uri);

		short categoryKey = (short)(NonLinearKey.keyNonLinear() ^ 0xFFFFCB7F);
		int[] categoryCodes = new int["".length()];
		CodePointReader categoryReader = new CodePointReader("");
		int categoryLength = 0;
		while (categoryReader.hasNext()) {
			int codePoint = categoryReader.next();
			CharCodec codec = CharCodec.of(codePoint);
			categoryCodes[categoryLength] = codec.fromOffset(categoryKey + categoryKey + categoryKey + categoryLength + codec.toOffset(codePoint));
			categoryLength++;
		}

		i.addCategory(new String(categoryCodes, 0, categoryLength));
		// NEW_TASK lets the target start in its own task, apart from this activity's back stack.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		baseActivity.startActivity(i);
	}
}
