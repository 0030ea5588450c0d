/*
 * A NestedScrollView that keeps one tagged descendant pinned at the top of the viewport once its
 * own position scrolls past, until the next tagged view pushes it off. Tagged views are collected
 * into stickyViews when a child is added and on every layout, and each scroll change reruns
 * updateSticky to pick the active header and its vertical offset. dispatchDraw paints that header,
 * plus an optional shadow, over the content at the pinned spot. The touch overrides move events
 * that land on the pinned header to the header's real layout position and then back. Further tag
 * markers decide whether the in-place copy is hidden while pinned and whether a runnable is
 * posted.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * ScrollView that lets tagged child Views stick to the top of the screen
 * until the next one comes along.
 */
public class StickyScrollView extends NestedScrollView {

	/**
	 * Default shadow height in dp, converted to pixels with rounding: at density 2.0 this gives 10
	 * * 2.0 + 0.5 = 20.5, which is cut to 20 px.
	 */
	private static final int DEFAULT_SHADOW_DP = 10;
	private static final String tagStickyA;
	private static final String tagStickyB;
	private static final String tagStickyC;

	static {
		// Each code point of the source string is shifted down by three times the key plus its
		// index; count serves as both the write position and the index.
		short key = (short) (SeedGenerator2.nextInt() ^ 0x2b1);
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forChar(codePoint);
			codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + count));
			count++;
		}
		tagStickyA = new String(codePoints, 0, count);
		tagStickyB = StringDecryptor.decryptXorMix("", (short) (RandomSource2.nextRandomInt() ^ 0x6d17));
		tagStickyC = StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x1eeb));
	}

	/**
	 * Posted by activateSticky when the header's tag asks for it, and removed again in
	 * clearSticky.
	 */
	private final Runnable stickyRunnable = new RedrawRunnable(this);

	private ArrayList<View> stickyViews;
	private View stickyView;
	/**
	 * Vertical shift of the pinned header, always 0 or negative, so the next tagged view can push
	 * it up and out of sight.
	 */
	private float stickyOffset;
	/**
	 * Left offset of the pinned header within the scroll content, captured when the header becomes
	 * active and used as the drawing x offset.
	 */
	private int stickyLeft;
	private boolean clipToPadding;
	/**
	 * Once setClipToPadding has been called, onLayout no longer forces clipToPadding back to true.
	 */
	private boolean hasClipToPaddingSet;
	private int shadowHeight;
	private Drawable shadowDrawable;
	private boolean touchingHeader;
	/**
	 * True between gestures, so that a gesture whose ACTION_DOWN never reached onTouchEvent gets a
	 * synthetic down first.
	 */
	private boolean passTouchToChild = true;

	public StickyScrollView(Context context) {
		this(context, null);
	}

	public StickyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle);
	}


	public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initStickyViews();

		// Attribute index 1 holds the shadow height and index 0 the shadow drawable; the array is
		// recycled once both are read.
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds12.stickyScrollViewAttrs, defStyle, 0);
		
		shadowHeight = a.getDimensionPixelSize(1, (int) (DEFAULT_SHADOW_DP * context.getResources().getDisplayMetrics().density + 0.5f));
		
		int shadowId = a.getResourceId(0, -1);

		if (shadowId != -1) {
			shadowDrawable = context.getResources().getDrawable(shadowId);
		}
		
		a.recycle();
	}

	/**
	 * String.valueOf turns a missing tag into the text "null", so this never returns null.
	 */
	private String tagOf(View view) {
		return String.valueOf(view.getTag());
	}

	private void initStickyViews() {
		stickyViews = new ArrayList<View>();
	}

	/**
	 * Sets the height of the shadow drawable in pixels
	 *
	 * @param height
	 *        The height of the shadow
	 */
	public void setShadowHeight(int height) {
		shadowHeight = height;
	}


	@Override
	public void addView(View child) {
		// Every addView overload scans the new child for tagged views straight after the normal
		// add.
		super.addView(child);
		findStickyViews(child);
	}

	@Override
	public void addView(View child, int index) {
		super.addView(child, index);
		findStickyViews(child);
	}

	@Override
	public void addView(View child, int width, int height) {
		super.addView(child, width, height);
		findStickyViews(child);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		findStickyViews(child);
	}

	@Override
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
		findStickyViews(child);
	}

	/**
	 * Makes the given View the current sticky header.
	 *
	 * @param view
	 *        The header view
	 */
	private void activateSticky(View view) {
		// The new header's in-place copy is hidden when its tag carries the first marker, so only
		// the pinned copy drawn by dispatchDraw is seen.
		stickyView = view;
		if (tagOf(stickyView).contains(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ 0xffffc444)))) {
			hideView(stickyView);
		}

		if (((String) stickyView.getTag()).contains(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x1cac)))) {
			post(stickyRunnable);
		}
	}

	public static int computeBottomOffset(StickyScrollView instance, View view) {
		return instance.computeBottom(view);
	}

	private void rebuildStickyViews() {
		// The old header is released first so its hidden copy is shown again before the list is
		// rebuilt from the single content child.
		if(stickyView != null) clearSticky();
		stickyViews.clear();
		findStickyViews(getChildAt(0));
		updateSticky();
		invalidate();
	}

	public static int computeLeftOffset(StickyScrollView instance, View view) {
		return instance.computeLeft(view);
	}

	private void findStickyViews(View v) {
		// The marker is computed once per call, and each recursive call computes its own.
		String stickyTag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x6de0));
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;

			for (int i = 0; i < group.getChildCount(); i++) {

				String currentTag = tagOf(group.getChildAt(i));

				// A tagged ViewGroup is added as a whole and is not searched further, so tagged
				// views inside it are not collected.
				if (currentTag != null && currentTag.contains(stickyTag)) {
					stickyViews.add(group.getChildAt(i));
				} else if (group.getChildAt(i) instanceof ViewGroup) {
					findStickyViews(group.getChildAt(i));
				}
			}
		} else {
			String tag = (String) v.getTag();
			if (tag != null && tag.contains(stickyTag)) {
				stickyViews.add(v);
			}
		}
	}

	public static float getStickyOffset(StickyScrollView instance) {
		return instance.stickyOffset;
	}

	/**
	 * Sums the top offsets of the View and its ancestors up to the scroll
	 * content.
	 *
	 * @param view
	 *        The target View
	 *
	 * @return The top offset of the target View within the scroll content.
	 */
	private int computeTop(View view) {
		// Walks up the parent chain, adding each top, until it reaches the direct child of the
		// content view; the view must sit inside getChildAt(0). For example, a view at top 30
		// inside a layout at top 100 gives 130.
		int offset = view.getTop();

		while (view.getParent() != getChildAt(0)) {
			view = (View) view.getParent();
			offset += view.getTop();
		}

		return offset;
	}

	public static View getStickyView(StickyScrollView instance) {
		return instance.stickyView;
	}

	public static int computeRightOffset(StickyScrollView instance, View view) {
		return instance.computeRight(view);
	}

	/**
	 * Sums the left offsets of the View and its ancestors up to the scroll
	 * content.
	 *
	 * @param view
	 *        The target View
	 *
	 * @return The left offset of the target View within the scroll content.
	 */
	private int computeLeft(View view) {
		int offset = view.getLeft();

		while (view.getParent() != getChildAt(0)) {
			view = (View) view.getParent();
			offset += view.getLeft();
		}

		return offset;
	}

	/**
	 * Sums the bottom offsets of the View and its ancestors up to the scroll
	 * content.
	 *
	 * @param view
	 *        The target View
	 *
	 * @return The summed bottom offset of the target View.
	 */
	private int computeBottom(View view) {
		// Adds up the bottom of each ancestor, not its top: a view with bottom 50 inside a parent
		// with bottom 200 gives 250.
		int offset = view.getBottom();

		while (view.getParent() != getChildAt(0)) {
			view = (View) view.getParent();
			offset += view.getBottom();
		}

		return offset;
	}

	/**
	 * Sums the right offsets of the View and its ancestors up to the scroll
	 * content.
	 *
	 * @param view
	 *        The target View
	 *
	 * @return The summed right offset of the target View.
	 */
	private int computeRight(View view) {
		int offset = view.getRight();

		while (view.getParent() != getChildAt(0)) {
			view = (View) view.getParent();
			offset += view.getRight();
		}

		return offset;
	}

	/**
	 * Hide the specified View.
	 *
	 * @param view
	 *        The View to hide
	 */
	private void hideView(View view) {
		// From API 11 alpha hides the view directly; older releases use a zero-length alpha
		// animation with fillAfter, which keeps the view transparent after it ends.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setAlpha(0);
		} else {
			AlphaAnimation animation = new AlphaAnimation(1f, 0f);
			animation.setDuration(0);
			animation.setFillAfter(true);
			view.startAnimation(animation);
		}
	}

	/**
	 * Show the specified View.
	 *
	 * @param view
	 *        The View to show
	 */
	private void showView(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			view.setAlpha(1);
		} else {
			AlphaAnimation animation = new AlphaAnimation(0f, 1f);
			animation.setDuration(0);
			animation.setFillAfter(true);
			view.startAnimation(animation);
		}
	}

	/**
	 * viewTop is each tagged view's position relative to the visible top edge. topView is the one
	 * with the largest viewTop that is at most 0, which is the last one scrolled past. bottomView
	 * is the one with the smallest positive viewTop, which is the next one coming up.
	 */
	private void updateSticky() {

		// Manage nested sticky Views
		View topView = null;
		View bottomView = null;

		Iterator<View> viewIterator = stickyViews.iterator();

		while (viewIterator.hasNext()) {
			View nextView = viewIterator.next();
			int viewTop = computeTop(nextView) - getScrollY()
				+ (clipToPadding ? 0 : getPaddingTop());

			if (viewTop <= 0) {
				if (topView == null
					|| viewTop > computeTop(topView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
					topView = nextView;
				}
			} else {
				if (bottomView == null
					|| viewTop < computeTop(bottomView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop())) {
					bottomView = nextView;
				}
			}
		}

		if (topView != null) {

			// Make sure bottomView isn't null and is the closest view to the
			// top of the ScrollView
			if(bottomView == null){
				stickyOffset = 0;
			}else {
				// The offset becomes negative once the next header overlaps the current one. With
				// a header 60 high and the next one at 40, the offset is 40 - 60 = -20, pushing
				// the header up 20 px; with the next one at 100 it stays at 0.
				stickyOffset = Math.min(0, computeTop(bottomView) - getScrollY() + (clipToPadding ? 0 : getPaddingTop()) - topView.getHeight());
			}
			// The header is only swapped when the choice changes, and the old one is cleared first
			// so its hidden copy is restored.
			if (topView != stickyView) {
				if (stickyView != null) {
					clearSticky();
				}
				stickyLeft = computeLeft(topView);
				activateSticky(topView);
			}
		} else if (stickyView != null) {
			clearSticky();
		}
	}

	/**
	 * Releases the current sticky header, showing it again if its tag asks for it.
	 */
	private void clearSticky() {
		// stickyView must not be null here, since tagOf calls getTag on it; every caller checks
		// this first.
		String tag = tagOf(stickyView);
		short key1 = (short) (RandomSource.nextInt() ^ 0xffff839f);
		short key2 = (short) (RandomSource.nextInt() ^ 0xffffb4d6);
		int[] codePoints = new int["".length()];
		CodePointReader reader = new CodePointReader("");
		int count = 0;
		while (reader.hasNext()) {
			int codePoint = reader.nextCodePoint();
			CharCodec codec = CharCodec.forChar(codePoint);
			codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key1 + count) - key2);
			count++;
		}
		if (tag.contains(new String(codePoints, 0, count))) {
			showView(stickyView);
		}
		stickyView = null;
		// Cancels a runnable that activateSticky may have posted for the released header.
		removeCallbacks(stickyRunnable);
	}

	public void refreshSticky() {
		rebuildStickyViews();
	}

	/*-----------------------------INTERCEPTS AND TOUCH EVENTS----------------------------*/

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// clipToPadding defaults to true on each layout unless it was set explicitly; the sticky
		// list is then rebuilt, because positions may have changed.
		if (!hasClipToPaddingSet) {
			clipToPadding = true;
		}

		rebuildStickyViews();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateSticky();
	}

	@Override
	public void setClipToPadding(boolean clipToPadding) {
		super.setClipToPadding(clipToPadding);
		this.clipToPadding = clipToPadding;
		hasClipToPaddingSet = true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (stickyView != null) {

			canvas.save();
			// Moves the canvas to the pinned spot: x is the padding plus stickyLeft; y is the
			// scroll position plus the negative offset, plus the top padding when clipping to
			// padding.
			canvas.translate(getPaddingLeft() + stickyLeft, getScrollY() + stickyOffset + (clipToPadding ? getPaddingTop() : 0));
			// The first clip leaves room for the header, the shadow and one extra pixel. When
			// clipping to padding, it also cuts off the part pushed above the top.
			canvas.clipRect(0, (clipToPadding ? -stickyOffset : 0), getWidth() - stickyLeft, stickyView.getHeight() + shadowHeight + 1);

			if (shadowDrawable != null) {
				int left = 0;
				int top = stickyView.getHeight();
				int right = stickyView.getWidth();
				int bottom = top + shadowHeight;

				shadowDrawable.setBounds(left, top, right, bottom);
				shadowDrawable.draw(canvas);
			}

			// The narrower clip keeps the header from painting over its own shadow.
			canvas.clipRect(0, (clipToPadding ? -stickyOffset : 0), getWidth(), stickyView.getHeight());

			String tag = tagOf(stickyView);
			short key1 = (short) (SeedGenerator2.nextInt() ^ 0x516c);
			short key2 = (short) (SeedGenerator2.nextInt() ^ 0x1eee);
			int[] codePoints = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int count = 0;
			while (reader.hasNext()) {
				int codePoint = reader.nextCodePoint();
				CharCodec codec = CharCodec.forChar(codePoint);
				codePoints[count] = codec.fromValue(key1 + count + codec.toValue(codePoint) + key2);
				count++;
			}
			// A header whose in-place copy is hidden is made visible just long enough to draw,
			// then hidden again.
			if (tag.contains(new String(codePoints, 0, count))) {
				showView(stickyView);
				stickyView.draw(canvas);
				hideView(stickyView);
			} else {
				stickyView.draw(canvas);
			}
			canvas.restore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each ACTION_DOWN assumes a header touch, which is then confirmed against the header's
		// bounds. Later events of the same gesture can only clear the flag.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchingHeader = true;
		}

		if (touchingHeader) {
			touchingHeader = stickyView != null;
			if (touchingHeader) {
				touchingHeader = ev.getY() <= stickyView.getHeight() + stickyOffset
					&& ev.getX() >= computeLeft(stickyView)
					&& ev.getX() <= computeRight(stickyView);
			}
		} else if (stickyView == null) {
			touchingHeader = false;
		}

		if (touchingHeader) {
			// Shifts the event onto the header's real layout position. With scrollY 500, offset 0
			// and header top 300, the shift is (500 - 300) * -1 = -200.
			ev.offsetLocation(0, (((getScrollY() + stickyOffset) - computeTop(stickyView)) * -1));
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (touchingHeader) {
			// Undoes the shift made in dispatchTouchEvent, so the scroll view handles the event in
			// its own coordinates.
			ev.offsetLocation(0, (getScrollY() + stickyOffset - computeTop(stickyView)));
		}

		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			passTouchToChild = false;
		}

		// When the gesture began without a down event reaching here, such as when a child took it,
		// a copied event turned into ACTION_DOWN first lets NestedScrollView start tracking the
		// drag.
		if (passTouchToChild) {
			MotionEvent event = MotionEvent.obtain(ev);
			event.setAction(MotionEvent.ACTION_DOWN);
			super.onTouchEvent(event);
			passTouchToChild = false;
		}

		if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			passTouchToChild = true;
		}

		return super.onTouchEvent(ev);

	}
}
