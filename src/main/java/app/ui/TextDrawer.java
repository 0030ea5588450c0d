package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

/**
 * Draws the title and the detail text of a ShowcaseView in the largest free area around the
 * highlighted target.
 */
public class TextDrawer {
    private static final float PADDING_DP = 24f;

    private final Context context;
    private final RectHolder rects;
    private final TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint detailPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float padding;

    private CharSequence title;
    private CharSequence detail;
    private TextAppearanceSpan titleSpan;
    private TextAppearanceSpan detailSpan;
    private StaticLayout titleLayout;
    private StaticLayout detailLayout;
    // left, top and width of the text block
    private final float[] position = new float[3];

    public TextDrawer(Resources resources, RectHolder rects, Context context) {
        this.context = context;
        this.rects = rects;
        this.padding = PADDING_DP * resources.getDisplayMetrics().density;
    }

    public void setTitleStyle(int styleId) {
        titleSpan = new TextAppearanceSpan(context, styleId);
        setContentTitle(title);
    }

    public void setDetailStyle(int styleId) {
        detailSpan = new TextAppearanceSpan(context, styleId);
        setContentText(detail);
    }

    public void setContentTitle(CharSequence text) {
        title = styled(text, titleSpan);
        titleLayout = null;
    }

    public void setContentText(CharSequence text) {
        detail = styled(text, detailSpan);
        detailLayout = null;
    }

    private static CharSequence styled(CharSequence text, TextAppearanceSpan span) {
        if (text == null || span == null) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Puts the text in whichever of the four areas around the target (left, above, right, below)
     * is largest; with a full overlay the text takes the whole width under or over the target.
     */
    public void calculateTextPosition(int width, int height, ShowcaseView view, boolean fullOverlay) {
        Rect target = rects.getRect();
        int[] areas = {
                target.left * height,
                target.top * width,
                (width - target.right) * height,
                (height - target.bottom) * width
        };
        int largest = 0;
        for (int i = 1; i < areas.length; i++) {
            if (areas[i] > areas[largest]) {
                largest = i;
            }
        }
        if (fullOverlay) {
            largest = target.top > height - target.bottom ? 1 : 3;
        }
        switch (largest) {
            case 0:
                position[0] = padding;
                position[1] = padding;
                position[2] = target.left - 2 * padding;
                break;
            case 1:
                position[0] = padding;
                position[1] = padding;
                position[2] = width - 2 * padding;
                break;
            case 2:
                position[0] = target.right + padding;
                position[1] = padding;
                position[2] = width - target.right - 2 * padding;
                break;
            default:
                position[0] = padding;
                position[1] = target.bottom + padding;
                position[2] = width - 2 * padding;
                break;
        }
        position[2] = Math.max(position[2], 0);
        titleLayout = null;
        detailLayout = null;
    }

    public void draw(Canvas canvas) {
        int textWidth = (int) position[2];
        if (textWidth <= 0) {
            return;
        }
        canvas.save();
        canvas.translate(position[0], position[1]);
        if (!TextUtils.isEmpty(title)) {
            if (titleLayout == null) {
                titleLayout = new StaticLayout(title, titlePaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, true);
            }
            titleLayout.draw(canvas);
            canvas.translate(0, titleLayout.getHeight());
        }
        if (!TextUtils.isEmpty(detail)) {
            if (detailLayout == null) {
                detailLayout = new StaticLayout(detail, detailPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 1.0f, true);
            }
            detailLayout.draw(canvas);
        }
        canvas.restore();
    }
}
