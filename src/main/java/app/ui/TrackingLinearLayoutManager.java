/*
 * Vertical LinearLayoutManager that finds the positions of Marker36 items in dataSource and
 * reports them to a StickyHeaderDecoration. The decoration and ViewHolderCache exist only from
 * onAttachedToWindow on, so a state listener and pendingPosition set earlier are held in fields
 * and applied there. Every layout rescans the items. Every layout and every scroll that moves
 * reports to onScrolled the first visible position, the visible marker views, the tracker and
 * whether position 0 is fully visible.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TrackingLinearLayoutManager extends LinearLayoutManager
{
	/**
	 * refreshTargets clears and refills this list in place, and the same list object is passed to
	 * setHeaderPositions each time.
	 */
	private List<Integer> targetPositions = new ArrayList<>();

	private StickyHeaderDecoration listener;

	private ViewHolderCache itemTracker;

	/**
	 * Holds 5 when highlighting is enabled and -1 otherwise, kept so onAttachedToWindow can pass
	 * it to setElevation.
	 */
	private int pendingPosition = -1;

	private ItemSource2 dataSource;

	private StickyHeaderListener2 stateListener;

	private TrackingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, ItemSource2 dataSource) {
		super(context, orientation, reverseLayout);

		setDataSource(dataSource);
	}

	public TrackingLinearLayoutManager(Context context, ItemSource2 dataSource) {
		this(context, RecyclerView.VERTICAL, false, dataSource);

		setDataSource(dataSource);
	}

	/**
	 * LinkedHashMap keeps child order, and only children whose adapter position is a target are
	 * included.
	 */
	private Map<Integer, View> visibleViews() {
		Map<Integer, View> views = new LinkedHashMap<>();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int index = getPosition(child);
			if (targetPositions.contains(index))
				views.put(index, child);
		}

		return views;
	}

	private void refreshTargets() {
		targetPositions.clear();

		// Null items still send an empty list to the decoration. For example, items [Marker36, x,
		// x, Marker36] give positions [0, 3].
		List<?> items = dataSource.items();

		if (items == null) {
			if (listener != null)
				listener.setHeaderPositions(targetPositions);

			return;
		}

		Object current;
		for (int index = 0; index < items.size(); index++) {
			current = items.get(index);
			if (current instanceof Marker36) {
				targetPositions.add(index);
			}
		}

		if (listener != null)
			listener.setHeaderPositions(targetPositions);
	}

	private void setDataSource(ItemSource2 dataSource) {
		Preconditions.requireNonNull(dataSource, StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xffff9875), (short) (SeedGenerator.seedInt() ^ 0xffff9b71)));
		this.dataSource = dataSource;
	}

	/**
	 * Needs listener set; each caller either checks it or has just created it.
	 */
	private void notifyVisibility() {
		listener.setOrientation(getOrientation());
		listener.onScrolled(findFirstVisibleItemPosition(), visibleViews(), itemTracker, findFirstCompletelyVisibleItemPosition() == 0);
	}

	private void setPendingPosition(int pendingPosition) {
		this.pendingPosition = pendingPosition;
		if (listener != null)
			listener.setElevation(pendingPosition);
	}

	public void setStateListener(StickyHeaderListener2 listener) {
		this.stateListener = listener;
		if (this.listener != null)
			this.listener.setCallback(listener);
	}

	public void setHighlightEnabled(boolean highlightFooter) {
		int pendingElevation;
		if (highlightFooter)
			pendingElevation = 5;
		else
			pendingElevation = -1;

		pendingPosition = pendingElevation;

		setPendingPosition(pendingPosition);
	}

	/**
	 * If a layout ran before attaching, the found positions are pushed and visibility is reported
	 * at once. super is called last.
	 */
	@Override
	public void onAttachedToWindow(RecyclerView view) {
		Preconditions.checkNotNull(view);
		this.itemTracker = new ViewHolderCache(view);
		this.listener = new StickyHeaderDecoration(view);
		listener.setElevation(pendingPosition);
		listener.setCallback(stateListener);
		if (targetPositions.size() > 0) {
			listener.setHeaderPositions(this.targetPositions);
			notifyVisibility();
		}

		super.onAttachedToWindow(view);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		super.onLayoutChildren(recycler, state);
		refreshTargets();
		if (listener != null)
			notifyVisibility();
	}

	@Override
	public void removeAndRecycleAllViews(RecyclerView.Recycler recycler) {
		super.removeAndRecycleAllViews(recycler);
		if (listener != null)
			listener.removeHeader();

	}

	@Override
	public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
		// Reports only when the scroll moved at least one pixel, and returns the consumed amount
		// unchanged.
		int scroll = super.scrollHorizontallyBy(dx, recycler, state);
		if (Math.abs(scroll) > 0)
			if (listener != null)
				listener.onScrolled(findFirstVisibleItemPosition(), visibleViews(), itemTracker, findFirstCompletelyVisibleItemPosition() == 0);

		return scroll;
	}

	@Override
	public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
		int scroll = super.scrollVerticallyBy(dy, recycler, state);
		if (Math.abs(scroll) > 0)
			if (listener != null)
				listener.onScrolled(findFirstVisibleItemPosition(), visibleViews(), itemTracker, findFirstCompletelyVisibleItemPosition() == 0);

		return scroll;
	}
}
