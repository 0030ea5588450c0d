/*
 * Clickable span used by RegistrationDetailsActivity: a tap calls onLinkClicked on that activity's
 * presenter, and the span draws its text underlined in colour c2 from the host's resources.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkSpan extends ClickableSpan {
    public final RegistrationDetailsActivity host;

    public LinkSpan(RegistrationDetailsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        // The presenter is looked up through the activity's static accessor at click time; the
        // span keeps only the activity.
        RegistrationDetailsActivity.getPresenter(this.host).onLinkClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.host.getResources().getColor(R.color.c2));
        ds.setUnderlineText(true);
    }
}
