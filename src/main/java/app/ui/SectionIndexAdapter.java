/*
 * Wraps a DropDownListAdapter through DelegatingListAdapter and answers every SectionIndexer call
 * by forwarding it to that same adapter.
 */
package app.ui;

import android.content.Context;
import android.widget.SectionIndexer;

public class SectionIndexAdapter extends DelegatingListAdapter implements
		SectionIndexer {

	// The SectionIndexer implemented by the delegate list adapter
	public SectionIndexer indexer;

	public SectionIndexAdapter(Context context, DropDownListAdapter adapter) {
		super(context, adapter);
		// The cast throws ClassCastException when the wrapped adapter is not a SectionIndexer.
		indexer = (SectionIndexer) adapter;
	}

	@Override
	public int getPositionForSection(int section) {
		return indexer.getPositionForSection(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return indexer.getSectionForPosition(position);
	}

	@Override
	public Object[] getSections() {
		return indexer.getSections();
	}

}
