/*
 * Handles a tap on the closed-invoice list. It records the tapped position in the fragment and
 * looks up the invoice at that position. When there is one, it stores the invoice in the
 * fragment's invoice map and opens InvoiceViewActivity for a result. All state lives in the
 * fragment and is reached through its static accessors.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class ListItemClickListener4 implements AdapterView.OnItemClickListener
{
	public final ClosedInvoiceFragment fragment;

	public ListItemClickListener4(ClosedInvoiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ClosedInvoiceFragment.setSelectedPosition(fragment, position);
		TimestampedRecord invoice = (TimestampedRecord) ClosedInvoiceFragment.getClosedInvoices(fragment).get(position);
		// A null entry at the tapped position leaves the selection recorded but opens nothing.
		if(invoice != null) {
			HashMap invoiceMap = ClosedInvoiceFragment.getInvoiceMap(fragment);
			// decode the map key
			short seed = (short)(SeedGenerator.seedInt() ^ 0xffffeb5f);
			short offset = (short)(SeedGenerator.seedInt() ^ 0xffff836c);
			int[] chars = new int["".length()];
			CodePointIterator iterator = new CodePointIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTable table = CharTable.forChar(codePoint);
				// Each key character comes from the CharTable of its source code point, at that
				// point's index moved back by the seed plus position and forward by the offset.
				chars[count] = table.charAt(table.indexOf(codePoint) - (seed + count) + offset);
				count++;
			}
			invoiceMap.put(new String(chars, 0, count), invoice);
			Intent intent = new Intent(ClosedInvoiceFragment.getHostView(fragment), InvoiceViewActivity.class);
			intent.putExtra(StringDecryptor.decryptOrAnd("",
					(short)(SeedGenerator.seedInt() ^ 0xffff8f53),
					(short)(SeedGenerator.seedInt() ^ 0xffffb56c)), true);
			// Reads back the position stored by setSelectedPosition at the start of this method.
			int position_sel = ClosedInvoiceFragment.getSelectedPosition(fragment);
			intent.putExtra(StringDecryptor.decryptMix("",
					(short)(SeedGenerator2.nextInt() ^ 0x65a2)), position_sel);
			// Android delivers the result of this launch to the base view's result handler, tagged
			// with request code 200.
			ClosedInvoiceFragment.getBaseView(fragment).startActivityForResult(intent, 200);
		}
	}
}
