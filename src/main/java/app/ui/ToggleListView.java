package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class ToggleListView extends ListView {

    private boolean measureToContent = true;

    @SuppressWarnings("unused")
    public ToggleListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public ToggleListView(
            final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean isMeasureToContent() {
        return measureToContent;
    }

    public void setMeasureToContent(final boolean measureToContent) {
        this.measureToContent = measureToContent;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec,
                          final int heightMeasureSpec) {

        if (isMeasureToContent() == true) {
            int expandSpec = View.MeasureSpec.makeMeasureSpec(
                    View.MEASURED_SIZE_MASK,
                    View.MeasureSpec.AT_MOST
            );
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

}
