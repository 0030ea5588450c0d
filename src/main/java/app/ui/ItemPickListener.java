/*
 * Handles a tap on a draft-invoice list row. It records the tapped position on the fragment, then
 * either asks for a runtime permission or, once that permission is granted, opens
 * CreateInvoiceActivity for the invoice at that position. The chosen invoice is put in the
 * fragment's store under a computed key before the activity starts. The result comes back through
 * the fragment with request code 200.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

public class ItemPickListener implements AdapterView.OnItemClickListener {
	public final DraftInvoiceFragment owner;

	public ItemPickListener(DraftInvoiceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

		// The position is saved before the permission check, but the invoice is only selected in
		// the granted branch, so after a denial the next tap picks it again.
		DraftInvoiceFragment.setSelectedPosition(owner, position);

		BaseActivity context = DraftInvoiceFragment.getHostContextAlt(owner);

		String permission = EndPoint.decryptXorMix("",(short)(MaskSource.value() ^ 0xffff940f));
		// prüfe, ob wir die benötigten Berechtigungen haben
		boolean isPermissionGranted = (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
		// wenn wir keine Bereichtigungen haben ...
		if (!isPermissionGranted) {
			// bitte um Erlaubnis
			AppUtils.requestPermissionWithRationale(DraftInvoiceFragment.getHostContext(owner), permission, ConfigValues3.permissionRequestId);
		} else {
			// aktuelle Rechnung anhand des Rechnungarrays und der übergebenen Position
			DraftInvoiceFragment.setSelectedInvoice(owner, (TimestampedRecord) DraftInvoiceFragment.getInvoices(owner).get(position));
			// prüfe, ob die aktuelle Rechnung nicht null ist
			if (DraftInvoiceFragment.getSelectedInvoice(owner) != null) {
				DraftInvoiceFragment.getStore(owner).put(EndPoint.decryptShiftSub("",(short)(MaskSeed.value() ^ 0xffffa99d)), DraftInvoiceFragment.getSelectedInvoice(owner));
				// Absicht für die Aktivität des Rechnungserstellers erstellen
				Intent intent = new Intent(DraftInvoiceFragment.getHostActivity(owner), CreateInvoiceActivity.class);
				// The extra's value is built by shifting every code point of a literal back by the
				// mask plus its index.
				String extraKey = EndPoint.decryptXor("[chekA_X\\a",(short)(MaskSource.value() ^ 0xffff915e));
				short mask = (short)(MaskSource.value() ^ 0xffffa801);
				int[] codes = new int[">3A5<; FOID?B".length()];
				CodePointReader reader = new CodePointReader(">3A5<; FOID?B");
				int count = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharShifter shifter = CharShifter.of(codePoint);
					codes[count] = shifter.fromIndex(shifter.toIndex(codePoint) - (mask + count));
					count++;
				}
				intent.putExtra(extraKey, new String(codes, 0, count));
				// Rechnungserstellerfenster starten
				owner.startActivityForResult(intent,200);
			}
		}

	}
}
