package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/** The payment's card on the domestic payment summary; it looks and behaves as a StatusCardLayout. */
public class DetailsCardView extends StatusCardLayout {

    public DetailsCardView(Context context) {
        super(context);
    }

    public DetailsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
