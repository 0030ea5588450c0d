/*
 * Handles the confirm button of a dialog in CreateLineItemActivity. It first notifies the owner.
 * When the VAT number input is not blank, it copies that text into the VAT registration as its
 * session id and dispatches an action whose key is built at runtime. The soft keyboard is hidden
 * in every case.
 */
package app.ui;

import android.content.DialogInterface;

public class SaveDialogClickListener implements DialogInterface.OnClickListener {

	public final CreateLineItemActivity owner;

	public SaveDialogClickListener(CreateLineItemActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
        owner.onDialogConfirmed();

        // Blank input skips the update and the dispatch, but the keyboard is still hidden below.
        if(!AppUtils2.isBlank(CreateLineItemActivity.getVatNumberInput(owner).getText().toString())) {
            CreateLineItemActivity.getVatRegistration(owner).setSessionId(CreateLineItemActivity.getVatNumberInput(owner).getText().toString());
            owner.onSessionIdChanged();
            ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(owner);
            short seed = (short) (RandomSource.nextInt() ^ 0xffffaa10);
            int[] chars = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int code = reader.next();
                CharCodec codec = CharCodec.of(code);
                chars[length] = codec.encode(seed + seed + length + codec.decode(code));
                length++;
            }
            // The dispatched action carries the owner and the registration object that was just
            // updated.
            dispatcher.dispatch(new String(chars, 0, length), owner, CreateLineItemActivity.getVatRegistration(owner));
        }

        CreateLineItemActivity.getInputMethodManager(owner).hideSoftInputFromWindow(CreateLineItemActivity.getVatNumberInput(owner).getApplicationWindowToken(), 0);

	}

}
