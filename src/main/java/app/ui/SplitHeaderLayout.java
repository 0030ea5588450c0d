/*
 * ViewGroup that stacks an optional header view above a required content view, with both filling
 * the full width. Without a header, an optional drawable of fixed height reserves a strip at the
 * top and is painted there. onMeasure sums the heights and onLayout places the children and
 * records headerHeight. dispatchDraw paints the background after the children. setViews replaces
 * children only when the passed references differ from the current ones.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SplitHeaderLayout extends ViewGroup {

    /**
     * Set in onLayout to the header's measured height, to backgroundHeight, or to 0, depending on
     * which of the three cases applies.
     */
    public int headerHeight;

    public View header;

    public View content;

    private int backgroundHeight;

    private Drawable background;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // don't draw background when having header or having hidden content
        if (header == null && background != null && content.getVisibility() != View.GONE) {
            background.draw(canvas);
        }
    }

    public SplitHeaderLayout(Context context) {
        super(context);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public void setViews(View contentView, View theHeader, Drawable headerBackground,
                         int headerBackgroundHeight) {

        // Content is required because onMeasure and onLayout dereference it unconditionally.
        if (contentView == null) {
            short key = (short) (RandomSource.nextInt() ^ 0xffffc246);
            int[] decodedBuf = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int orig = reader.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(orig);
                decodedBuf[i] = type.decodeChar(type.cipherKey(orig) - (key + i));
                ++i;
            }
			String message = new String(decodedBuf, 0, i);
            throw new NullPointerException(message);
        }

        if (this.content != contentView) {
            removeView(this.content);
            this.content = contentView;

            ViewParent contentParent = this.content.getParent();
            // A view can have only one parent, so the new content is detached from any other
            // ViewGroup before addView.
            if (contentParent != null && contentParent != this
                    && contentParent instanceof ViewGroup) {
                ((ViewGroup) contentParent).removeView(this.content);
            }

            addView(this.content);
        }

        // Passing a null header removes the current one, and layout then falls back to the
        // background or to no top strip.
        if (this.header != theHeader) {
            if (this.header != null) {
                removeView(this.header);
            }

            this.header = theHeader;

            if (this.header != null) {
                addView(this.header);
            }
        }

        // The height is stored only when the drawable reference changes; passing the same drawable
        // with a new height keeps the old height.
        if (this.background != headerBackground) {
            this.background = headerBackground;
            this.backgroundHeight = headerBackgroundHeight;

            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getWidth();
        int height = getHeight();

        // A header takes priority, so the background is neither sized nor drawn while a header
        // exists.
        if (header != null) {
            int headerViewHeight = header.getMeasuredHeight();
            header.layout(0, 0, width, headerViewHeight);

            this.headerHeight = headerViewHeight;

            content.layout(0, headerViewHeight, width, height);
        }
        else if (background != null) {
            background.setBounds(0, 0, width, backgroundHeight);
            headerHeight = backgroundHeight;

            content.layout(0, backgroundHeight, width, height);
        }
        else {
            headerHeight = 0;
            content.layout(0, 0, width, height);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and the result is the sum of the parts; for example, a header
        // with lp.height 48 and content measuring 100 gives 148.
        int measuredHeight = 0;

        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        int childMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);

        if (header != null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            // Only a positive explicit height is measured exactly. Zero, MATCH_PARENT and
            // WRAP_CONTENT are measured unconstrained.
            if (lp != null && lp.height > 0) {
                int headerMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height,
                                                                    MeasureSpec.EXACTLY);
                header.measure(childMeasureSpec, headerMeasureSpec);
            }
            else {
                header.measure(childMeasureSpec, MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
            }

            measuredHeight += header.getMeasuredHeight();
        }
        else if (background != null && content.getVisibility() != View.GONE) {
            // only have background and content not gone
            measuredHeight += backgroundHeight;
        }

        ViewGroup.LayoutParams lp = content.getLayoutParams();
        // GONE content is measured at height 0 and adds nothing to the total.
        if (content.getVisibility() == View.GONE) {
            content.measure(childMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        }
        else if (lp != null && lp.height >= 0) {
            int bodyMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            content.measure(childMeasureSpec, bodyMeasureSpec);

            measuredHeight += content.getMeasuredHeight();
        }
        else {
            content.measure(childMeasureSpec, MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            measuredHeight += content.getMeasuredHeight();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public View getContent() {
        return content;
    }

    public View getHeader() {
        return header;
    }
}
