/*
 * Handles a dialog confirmation by first resetting the state of the holder's activity, then
 * dispatching an action through that activity's ApiClient with true as the last argument.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickHandler implements DialogInterface.OnClickListener {
    public final ActivityHolder owner;

    public ConfirmClickHandler(ActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.resetState();
        ApiClient client = ApiClient.forActivity(owner.owner);
        // The action name is rebuilt one code point at a time. Each value is lowered by
        // actionShift plus its index, so with a shift of 7 the character at index 2 is lowered by
        // 9.
        short actionShift = (short) (KeyProvider2.nextRandomInt() ^ 0x3155);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            actionCodes[actionLength] = transform.fromValue(transform.toValue(codePoint) - (actionShift + actionLength));
            actionLength++;
        }
        client.dispatch(
                new String(actionCodes, 0, actionLength),
                owner.owner, true);
    }
}
