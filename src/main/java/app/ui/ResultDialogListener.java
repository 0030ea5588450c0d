/*
 * Handles the button on the dialog shown after key generation. A click first tells the owning
 * activity that the result was acknowledged, then builds a Bundle with a false flag and the
 * selected key's id as text. It then asks an action dispatcher bound to the owner to dispatch a
 * named action with that bundle. Each bundle key and the action name are built at run time with
 * the same code-point loop.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Dialog listener for post-generation result dialog.
 */
public class ResultDialogListener implements DialogInterface.OnClickListener {

	public final GenerateKeyActivity owner;

	public ResultDialogListener(GenerateKeyActivity owner) {
		
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Runs before the bundle is built, so the selected key read below sees whatever state this
		// call leaves.
		owner.onResultAcknowledged();
		
		final Bundle bundle = 
				new Bundle();
		
		short flagKey = (short) (SeedGenerator2.nextInt() ^ 0x6cc4);
		short flagOffset = (short) (SeedGenerator2.nextInt() ^ 0x1e3b);
		int[] flagCodePoints = new int["".length()];
		CodePointReader flagReader = new CodePointReader("");
		int flagIndex = 0;
		while (flagReader.hasNext()) {
			int codePoint = flagReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			flagCodePoints[flagIndex] = codec.encode(codec.decode(codePoint) - (flagKey + flagIndex) + flagOffset);
			flagIndex++;
		}
		// The flag is always stored as false.
		bundle.putBoolean(
				new String(flagCodePoints, 0, flagIndex), false);
		
		// Concatenating with a string turns the numeric id into decimal text; for example, id 42
		// becomes "42".
		String selectedKey = "" + GenerateKeyActivity.getSelectedKey(owner).getId();
		
		short valueKey = (short) (SeedGenerator2.nextInt() ^ 0x4624);
		short valueOffset = (short) (SeedGenerator2.nextInt() ^ 0x7ac9);
		int[] valueCodePoints = new int["".length()];
		CodePointReader valueReader = new CodePointReader("");
		int valueIndex = 0;
		while (valueReader.hasNext()) {
			int codePoint = valueReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			valueCodePoints[valueIndex] = codec.encode(valueKey + valueIndex + codec.decode(codePoint) - valueOffset);
			valueIndex++;
		}
		bundle.putString(
				new String(valueCodePoints, 0, valueIndex),
				selectedKey);

		// The dispatcher is bound to the owner activity, which is also passed as the action's
		// source.
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(owner);
		
		short actionKey = (short) (RandomSource.nextInt() ^ 0xfffffb86);
		int[] actionCodePoints = new int["".length()];
		CodePointReader actionReader = new CodePointReader("");
		int actionIndex = 0;
		while (actionReader.hasNext()) {
			int codePoint = actionReader.nextCodePoint();
			CharCodec codec = CharCodec.of(codePoint);
			actionCodePoints[actionIndex] = codec.encode(codec.decode(codePoint) - (actionKey + actionKey + actionKey + actionIndex));
			actionIndex++;
		}
		
		// The bundle is complete at this point; nothing is added to it after dispatch.
		dispatcher.dispatch(
						new String(actionCodePoints, 0, actionIndex), owner, bundle);
	}
}
