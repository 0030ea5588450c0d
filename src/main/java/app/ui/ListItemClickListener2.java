/*
 * Reacts to taps on a list row by reading the row's BusDirectoryViewHolder from its view tag. When
 * the row's direction name matches a derived label, ignoring case, it calls the activity's
 * onCancelled.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ListItemClickListener2 implements AdapterView.OnItemClickListener {

	public final BusinessListActivity callback;

	public ListItemClickListener2(BusinessListActivity callBack) {
		this.callback = callBack;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long index) {
		BusDirectoryViewHolder viewHolder;					
		viewHolder = (BusDirectoryViewHolder) view.getTag();
		String bdg = viewHolder.getDirectionName();
		
		// The label is built by adding three times the seed plus the position to each code point,
		// so every character gets a different offset.
		short seed = (short) (RuntimeOffset.value() ^ 0x37ea);
		int[] codes = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int length = 0;
		while (reader.hasNext()) {
			int c = reader.next();
			CharCodec codec = CharCodec.of(c);
			codes[length] = codec.charOf(seed + seed + seed + length + codec.codeOf(c));
			length++;
		}
		if (bdg.equalsIgnoreCase(new String(codes, 0, length))) {
			callback.onCancelled();
		}	
	}
}
