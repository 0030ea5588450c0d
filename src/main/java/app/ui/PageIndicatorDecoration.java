/*
 * RecyclerView decoration that reserves a strip under each item and draws a row of dot indicators
 * over the list. getItemOffsets adds bottomOffset below every item. onDrawOver centers one
 * outlined dot per adapter item in that strip, then draws the active-colored dot at the first
 * visible position. That dot moves toward the next one once the item has scrolled far enough off
 * to the left. Sizes are dp constants scaled by the system display density.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration
{
	private Context context;

	private final int bottomOffset;

	private final float selectedScale = 0.9f;

	private final float inactiveScale = 2f;

	private final int dotSize = 6;

	private final int dotStrokeDp = 3;

	private final int dotMargin = 8;

	private final int firstIndex = 0;

	private final int secondIndex = 1;

	private final int unselectedIndex = -1;

	private final float strokeWidth;

	private final float dotDiameter;

	private final float dotGap;

	private final Interpolator interpolator;

	private final Paint paint;

	private final float density;

	/**
	 * At density 2 this gives bottomOffset 12 px, stroke width and dot diameter 6 px, and a gap of
	 * 16 px. The context is used only to look up the dot colors.
	 */
	public PageIndicatorDecoration(Context context) {
		density = Resources.getSystem().getDisplayMetrics().density;
		bottomOffset = (int) (dotSize * density);
		strokeWidth = dotStrokeDp * density;
		dotDiameter = dotStrokeDp * density;
		dotGap = dotMargin * density;
		interpolator = new AccelerateDecelerateInterpolator();
		paint = new Paint();
		this.context = context;
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
	}

	private void drawInactiveDots(Canvas canvas, float xCoord, float yCoord, int itemCount) {
		paint.setColor(context.getResources().getColor(ResourceIds11.inactiveIndicatorColor));
		float dotDistance = dotDiameter + dotGap;
		for (int i = 0; i < itemCount; ++i) {
			canvas.drawCircle(xCoord, yCoord, dotDiameter / 2, paint);
			xCoord += dotDistance;
		}
	}

	private void drawActiveDot(Canvas canvas, float xCoord, float yCoord, int currentPos, float progress) {
		paint.setColor(context.getResources().getColor(ResourceIds11.activeIndicatorColor));
		float dotDistance = dotDiameter + dotGap;
		// Below selectedScale the dot stays on currentPos. Above it, the dot shifts by progress
		// times one dot step plus one pixel, so near progress 1 it sits on the next dot.
		if (progress < selectedScale) {
			canvas.drawCircle(xCoord + (dotDistance * currentPos), yCoord, dotDiameter / 2, paint);
		} else if (progress > selectedScale) {
			canvas.drawCircle(xCoord + (dotDistance * currentPos) + (dotDiameter * progress + dotGap * progress + 1), yCoord, dotDiameter / 2, paint);
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		outRect.bottom = bottomOffset;
	}

	@Override
	public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(canvas, parent, state);
		int itemCount = parent.getAdapter().getItemCount();
		// With zero or one item, nothing is drawn.
		if (itemCount > 1) {
			// center vertically in bottom offset
			float itemWidth = dotDiameter * itemCount + Math.max(0, itemCount - 1) * dotGap;
			// At density 2 with 3 items, the row is 3×6 + 2×16 = 50 px wide, so on a 1080 px list
			// it starts at x = 515. y is the middle of the bottom strip.
			float xCoord = (parent.getWidth() - itemWidth) / 2;
			float yCoord = parent.getHeight() - bottomOffset / 2f;
			drawInactiveDots(canvas, xCoord, yCoord, itemCount);
			// This assumes a LinearLayoutManager, and any other layout manager fails this cast.
			LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
			int activePosition = layoutManager.findFirstVisibleItemPosition();
			// -1 means no item is visible, so only the inactive dots remain.
			if (activePosition == -1) {
				return;
			}
			View activeChild = layoutManager.findViewByPosition(activePosition);
			int left = activeChild.getLeft();
			int width = activeChild.getWidth();
			activeChild.getRight();
			// left turns negative as the first visible child scrolls off. For example, left −540
			// with width 1080 gives 0.5, which the accelerate-decelerate curve keeps at 0.5, below
			// selectedScale.
			float progressToScale = interpolator.getInterpolation((left * -1) / (float) width);
			drawActiveDot(canvas, xCoord, yCoord, activePosition, progressToScale);
		}
	}
}
