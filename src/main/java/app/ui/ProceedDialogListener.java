/*
 * On any dialog click, dismisses the dialog and opens TermsActivity from the host context of the
 * given PaymentFragment2, with two boolean extras set to true. The activity is started through
 * paymentActivity with request code 88, so the result comes back there tagged with that code.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class ProceedDialogListener implements DialogInterface.OnClickListener {
	public final PaymentFragment2 paymentActivity;

	public ProceedDialogListener(PaymentFragment2 paymentActivity) {
		this.paymentActivity = paymentActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before the new screen starts, so it does not stay open behind
		// TermsActivity.
		dialog.dismiss();
		Intent intent = new Intent(PaymentFragment2.getHostContext(paymentActivity), TermsActivity.class);
		short seed = (short) (SeedGenerator.seedInt() ^ 0xfffff3d9);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int codePoint = reader.next();
			CharMapper mapper = CharMapper.of(codePoint);
			codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (seed + length));
			length++;
		}
		intent.putExtra(new String(codes, 0, length), true);
		intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x7183)), true);
		paymentActivity.startActivityForResult(intent,88);
	}
}
