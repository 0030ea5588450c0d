package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

// A top-up card in the card carousel: the icon row plus its expiry line, a remove link and two
// ticks, one for the card chosen to pay from and one for the card chosen for auto top-up.
public class TopUpCardView extends IconTextRow {

    private ImageView secondaryTick;

    public TopUpCardView(Context context) {
        super(context);
        addSecondaryTick(context);
    }

    public TopUpCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        addSecondaryTick(context);
    }

    public TopUpCardView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        addSecondaryTick(context);
    }

    private void addSecondaryTick(Context context) {
        secondaryTick = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(secondaryTick, params);
        secondaryTick.setVisibility(View.GONE);
    }

    public void setPrimaryText(String text) {
        setTitleText(text);
    }

    public void setSecondaryText(String text) {
        setSubtitleText(text);
    }

    public void setExpiryText(String text) {
        setDetailText(text);
    }

    public AccessibleTextView getExpiryLabel() {
        return getDetailView();
    }

    public LinkTextView getRemoveButton() {
        return getInputField();
    }

    // -1 hides a tick, as for the row's end icon.
    public void setPrimaryTick(int iconRes) {
        setEndIconRes(iconRes);
    }

    public ImageView getPrimaryTick() {
        return getEndIconView();
    }

    public void setSecondaryTick(int iconRes) {
        if (iconRes == -1) {
            secondaryTick.setVisibility(View.GONE);
        } else {
            secondaryTick.setImageResource(iconRes);
            secondaryTick.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getSecondaryTick() {
        return secondaryTick;
    }

    // The withdrawal carousel names its two ticks this way.
    public void setTickIcon(int iconRes) {
        setPrimaryTick(iconRes);
    }

    public ImageView getTickIconView() {
        return getPrimaryTick();
    }

    public void setStatusIcon(int iconRes) {
        setSecondaryTick(iconRes);
    }

    public ImageView getStatusIconView() {
        return getSecondaryTick();
    }
}
