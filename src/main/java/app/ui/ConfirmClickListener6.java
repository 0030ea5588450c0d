/*
 * Dialog button handler that puts the owning LinkIdSelectActivity2 into its loading state, hides
 * the keyboard, and then dispatches an action through the ActionDispatcher2 for that activity. The
 * button index is never checked, so every button runs the same steps.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener6 implements DialogInterface.OnClickListener
{
	public final ShareLimitClickListener host;

	public ConfirmClickListener6(ShareLimitClickListener host)
	{
		this.host = host;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		this.host.owner.onLoading();
		this.host.owner.dismissKeyboard();
		ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(this.host.owner);
		LinkIdSelectActivity2 activity = this.host.owner;

		// Both the action name and the argument are built again on every click, from keys derived
		// from RandomSource2 values.
		String action = StringDecryptor.decryptOrAnd("", (short) (RandomSource2.nextRandomInt() ^ 0x2ec), (short) (RandomSource2.nextRandomInt() ^ 0x3024));
		short key = (short) (RandomSource2.nextRandomInt() ^ 0x7242);
		int[] codePoints = new int["\r".length()];
		CodePointReader reader = new CodePointReader("\r");
		int count = 0;
		// Each code point of the literal is shifted back by three times the key plus its position,
		// within the CharTable that owns that character.
		while (reader.hasNext())
		{
			int codePoint = reader.nextCodePoint();
			CharTable table = CharTable.forChar(codePoint);
			codePoints[count] = table.fromOffset(table.toOffset(codePoint) - (key + key + key + count));
			count++;
		}
		dispatcher.dispatch(action, activity, new String(codePoints, 0, count));
	}
}
