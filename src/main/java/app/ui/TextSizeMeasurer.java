package app.ui;

import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

public class TextSizeMeasurer
implements Measurer {
    public final AutoSizeEditText textView;
    public final RectF bounds;

    public TextSizeMeasurer(AutoSizeEditText autoSizeTextView) {
        this.textView = autoSizeTextView;
        this.bounds = new RectF();
    }

    @Override
    public int measure(int n, RectF rectF) {
        AutoSizeEditText.getPaint2(this.textView).setTextSize((float) n);
        String string = this.textView.getText().toString();
        boolean bl = this.textView.getMaxLines() == 1;
        if (bl) {
            this.bounds.bottom = AutoSizeEditText.getPaint2(this.textView).getFontSpacing();
            this.bounds.right = AutoSizeEditText.getPaint2(this.textView).measureText(string);
        } else {
            StaticLayout staticLayout = new StaticLayout(string, AutoSizeEditText.getPaint2(this.textView), AutoSizeEditText.getMaxLinesValue(this.textView), Layout.Alignment.ALIGN_NORMAL, AutoSizeEditText.getLineSpacingMultiplier(this.textView), AutoSizeEditText.getLineSpacingAdd(this.textView), true);
            if (this.textView.getMaxLines() != -1 && staticLayout.getLineCount() > this.textView.getMaxLines()) {
                return 1;
            }
            this.bounds.bottom = staticLayout.getHeight();
            int n2 = -1;
            for (int i = 0; i < staticLayout.getLineCount(); ++i) {
                if (n2 >= staticLayout.getLineWidth(i)) continue;
                n2 = (int) staticLayout.getLineWidth(i);
            }
            this.bounds.right = n2;
        }
        this.bounds.offsetTo(0.0f, 0.0f);
        return !rectF.contains(this.bounds) ? 1 : -1;
    }
}
