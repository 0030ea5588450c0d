/*
 * A clickable span drawn underlined in a colour resource; a click is forwarded to the presenter of
 * the given PersonalDetailsActivity.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkSpan3 extends ClickableSpan {
    
    public final PersonalDetailsActivity activity;

    public LinkSpan3(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        PersonalDetailsActivity.getPresenter(activity).onLinkClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The colour is resolved from the activity's resources on each redraw.
        ds.setColor(activity.getResources().getColor(R.color.c2));
        ds.setUnderlineText(true);
    }
}
