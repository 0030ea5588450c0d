/*
 * Routes clicks on the confirm-address screen. The edit button opens EnterAddressActivity for a
 * result, passing this activity's simple class name and one string extra copied from the launching
 * intent. The confirm button hands off to ConfirmAddressActivity.triggerConfirm.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyterex.apps.pingit.R;

/*
 * Handles the edit and confirm buttons of the confirm address screen.
 */
public class AddressClickListener implements View.OnClickListener {

	/**
	 * Owning activity. It supplies the context, the incoming extras and the startActivityForResult
	 * call for the edit path.
	 */
	public final ConfirmAddressActivity activity;
	
	public AddressClickListener(ConfirmAddressActivity confirmAddressActivity) {
		this.activity = confirmAddressActivity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnEditAddress:
			Intent intent = new Intent(ConfirmAddressActivity.getContext(activity), EnterAddressActivity.class);
			String simpleName = ConfirmAddressActivity.class.getSimpleName();
			short s = (short) (RandomSource.nextInt() ^ 0xfffff6bd);
			int[] is = new int["".length()];
			CharReader charReader = new CharReader("");
			int i = 0;
			while (charReader.hasNext()) {
				int next = charReader.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
				is[i] = codeUnitType.decodeChar(s + s + i + codeUnitType.cipherKey(next));
				i++;
			}
			intent.putExtra(new String(is, 0, i), simpleName);
			// The launching intent must carry extras. The value stored under the computed key is
			// copied unchanged, under the same key, into the new intent.
			Bundle extras = activity.getIntent().getExtras();
			short s1 = (short) (SeedGenerator.seedInt() ^ 0xffff9592);
			short s2 = (short) (SeedGenerator.seedInt() ^ 0xffffe7f6);
			int[] is1 = new int["".length()];
			CharReader charReader1 = new CharReader("");
			int i1 = 0;
			while (charReader1.hasNext()) {
				int next = charReader1.nextChar();
				CodeUnitType codeUnitType = CodeUnitType.forCodePoint(next);
				is1[i1] = codeUnitType.decodeChar(codeUnitType.cipherKey(next) - (s1 + i1) - s2);
				i1++;
			}
			String accountKey = new String(is1, 0, i1);
			intent.putExtra(accountKey, extras.getString(accountKey));
			// The edited address comes back through the activity's onActivityResult, tagged with
			// request code 77, which the activity must match to tell this launch apart from
			// others.
			activity.startActivityForResult(intent, 77);
			break;
		case R.id.btnConfirmAddress:
			ConfirmAddressActivity.triggerConfirm(activity);
			break;
		}
	}
}
