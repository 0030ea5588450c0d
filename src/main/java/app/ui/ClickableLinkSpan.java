/*
 * Span that forwards a tap to the presenter of its AddressEditActivity and draws its text
 * underlined.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class ClickableLinkSpan extends ClickableSpan {
    public final AddressEditActivity activity;

    public ClickableLinkSpan(AddressEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View widget) {
        AddressEditActivity.getPresenter(activity).onLinkClicked();
    }

    public void updateDrawState(TextPaint paint) {
        // The colour is looked up in the activity's resources on every draw, not cached.
        paint.setColor(activity.getResources().getColor(R.color.c2));
        paint.setUnderlineText(true);
    }
}
