/*
 * Wraps a DropDownListAdapter and forwards almost every adapter call to it. getView, however,
 * wraps each delegate row in a SplitHeaderLayout. A row gets a header from
 * delegate.getDropDownRowView only when its row id differs from the id at the previous position. A
 * row that continues a group gives its header up to a pool, which later rows that start a group
 * reuse. The constructor registers an observer on the delegate, and the notify overrides also go
 * to the delegate. The static callSuper helpers are the way to reach BaseAdapter's own
 * notifications.
 */
package app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter that wraps another adapter and takes its data items, but
 * returns its own view from getView() that adds a header view on top
 * of each row that starts a new group. 
 *
 */
public class DelegatingListAdapter extends BaseAdapter implements DropDownListAdapter {

	private final Context context;	
	/**
	 * Pool of header views taken from rows that no longer start a group. obtainRecycled hands them
	 * out first in, first out.
	 */
	private final List<View> recycled = new LinkedList<View>();
	
	/**
	 * Observer created with this adapter and registered on the delegate by the constructor.
	 */
	private DataSetObserver observer = new ObserverAdapter(this);
	public DropDownListAdapter delegate;
	
	/**
	 * Stores the divider and width that every later getView passes to setViews, then notifies
	 * through the delegate so that rows are rebuilt with them.
	 */
	public void setDivider(Drawable divider, int width) {
		this.divider = divider;
		this.columns = width;
		
		this.notifyDataSetChanged();
	}

	/**
	 * The header is made visible again before it is pooled. getView then passes a null header to
	 * setViews for this row.
	 */
	private void recycleView(SplitHeaderLayout dw)
	{
		// Keep the header of a reused row for later rows
		View header = dw.header;
		if (header != null)
		{
			header.setVisibility(View.VISIBLE);
			this.recycled.add(header);
		}
	}
	
	/**
	 * Returns null when the pool is empty. bindItem then hands null to the delegate as the header
	 * view to reuse.
	 */
	private View obtainRecycled()
	{
		if (this.recycled.size() > 0)
		{
			return this.recycled.remove(0);
		}
		else
		{
			return null;
		}
	}
	
	private Drawable divider;
	private ItemClickListener10 selectionHandler;
	private int columns;

	/**
	 * Static bridges to BaseAdapter's own notifications, which the notify overrides below send to
	 * the delegate instead.
	 */
	public static void callSuperNotifyChanged(DelegatingListAdapter adapter) {
		adapter.superNotifyDataSetChanged();
	}

	public static void callSuperNotifyInvalidated(DelegatingListAdapter adapter) {
		adapter.superNotifyDataSetInvalidated();
	}

	/**
	 * Returns the live pool list itself, so any change made through it affects header reuse.
	 */
	public static List getRecycledViews(DelegatingListAdapter adapter) {
		return adapter.recycled;
	}

	public static ItemClickListener10 getSelectionHandler(DelegatingListAdapter adapter) {
		return adapter.selectionHandler;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return this.delegate.areAllItemsEnabled();
	}
	/**
	 * Equality, like hashCode and toString below, is the delegate's, so the wrapper compares as
	 * its delegate does.
	 */
	@Override
	public boolean equals(Object o) {
		return this.delegate.equals(o);
	}
	@Override
	public int getCount() {
		return this.delegate.getCount();
	}
	public long getItemId(int position) {
		return this.delegate.getItemId(position);
	}
	public DelegatingListAdapter(Context context, DropDownListAdapter delegate) {
		this.context = context;
		this.delegate = delegate;		
		delegate.registerDataSetObserver(this.observer);		
	}
	
	public SplitHeaderLayout getView(int position, View convertView, ViewGroup parent) {
		/* use the delegate to add views to the list */
		SplitHeaderLayout l = convertView == null ? new SplitHeaderLayout(this.context) : (SplitHeaderLayout)convertView;
		
		// The delegate fills or reuses the layout's content view for the body of the row.
		View detail = this.delegate.getView(position, l.content, parent);
		View header = null;
						
		// The group check runs against the original layout l, before the Checkable check below may
		// replace it.
		if (this.isSameAsPrevious(position))
		{
			this.recycleView(l);
		}
		else
		{
			header = bindItem(l, position);
		}

		// When the detail's checkability does not match the layout's type, l is replaced by a
		// fresh layout of the right kind, and the detail and header found above are passed to it
		// by setViews.
		if (detail instanceof Checkable && !(l instanceof CheckableView))
		{
			l = new CheckableView(this.context);
		}
		else if (!(detail instanceof Checkable) && l instanceof CheckableView)
		{
			l = new SplitHeaderLayout(this.context);
		}
		
		l.setViews(detail, header, this.divider, this.columns);				
		return l;
	}
	
	private View bindItem(SplitHeaderLayout l, int position) {
		// Reuse order: first the layout's current header, then a pooled one, then null. The
		// delegate may return any view.
		View header = l.header == null ? this.obtainRecycled() : l.header;
		header = this.delegate.getDropDownRowView(position, header, l);
		
		if (header != null)
		{
			header.setClickable(true);
			// Each header gets a new ItemClickListener8 bound to this adapter and this position.
			// It replaces any listener left on a reused view.
			header.setOnClickListener(new ItemClickListener8(this, position));
		}
		else
		{
			// When the delegate returns no header view, the call ends in a NullPointerException
			// instead of returning null.
			short messageKey = (short) (StringMask.value() ^ 0xffffe648);
			short messageOffset = (short) (StringMask.value() ^ 0xffffafff);
			int[] messageCodes = new int["".length()];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharCodec codec = CharCodec.of(codePoint);
				messageCodes[messageLength] = codec.fromCode(codec.toCode(codePoint) - (messageKey + messageLength) - messageOffset);
				messageLength++;
			}
			throw new NullPointerException(new String(messageCodes, 0, messageLength));
		}
		return header;
	}

	
	/**
	 * Stored for other classes, which read it through getSelectionHandler.
	 */
	public void setSelectionHandler(ItemClickListener10 handler)
	{
		this.selectionHandler = handler;
	}
		
	/**
	 * The delegate must be a BaseAdapter, or this cast throws ClassCastException. Observers of
	 * this adapter are notified only through callSuperNotifyChanged and
	 * callSuperNotifyInvalidated.
	 */
	@Override
	public void notifyDataSetChanged() {
		((BaseAdapter) this.delegate).notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated() {
		((BaseAdapter) this.delegate).notifyDataSetInvalidated();
	}
	
	@Override
	public View getDropDownRowView(int arg0, View arg1, ViewGroup arg2) {
		return this.delegate.getDropDownRowView(arg0, arg1, arg2);
	}
	
	@Override
	public long getRowId(int arg0) {
		return this.delegate.getRowId(arg0);
	}
	
	@Override
	public View getDropDownView(int arg0, View arg1, ViewGroup arg2) {
		return ((BaseAdapter) this.delegate).getDropDownView(arg0, arg1, arg2);
	}
	
	@Override
	public String toString() {
		return this.delegate.toString();
	}
	
	@Override
	public int getItemViewType(int arg0) {
		return this.delegate.getItemViewType(arg0);
	}
	
	@Override
	public int getViewTypeCount() {
		return this.delegate.getViewTypeCount();
	}
	
	@Override
	public boolean hasStableIds() {
		return this.delegate.hasStableIds();
	}
	
	@Override
	public int hashCode() {
		return this.delegate.hashCode();
	}
	
	@Override
	public boolean isEmpty() {
		return this.delegate.isEmpty();
	}
	
	@Override
	public boolean isEnabled(int position) {
		return this.delegate.isEnabled(position);
	}
	
	@Override
	public Object getItem(int arg0) {
		return this.delegate.getItem(arg0);
	}

	/**
	 * Example: row ids 5, 5, 7 give headers at positions 0 and 2. Position 1 repeats id 5 and sits
	 * under the header above it. Position 0 is never treated as a repeat.
	 */
	private boolean isSameAsPrevious(int position) {
		if (position == 0)
		{
			return false;
		} else { // Only put a header when it starts a new group
			long curr = this.delegate.getRowId(position);
			long prev = this.delegate.getRowId(position - 1);
			
			if (curr == prev)
			{
				return true;
			}
		}
		
		return false;
	}

	private void superNotifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	private void superNotifyDataSetInvalidated() {
		super.notifyDataSetInvalidated();
	}

	public static List<View> getRecycled(DelegatingListAdapter owner) {
		return owner.recycled;
	}
}
