/*
 * Clickable text span for the address edit screen: a tap goes to the screen presenter's
 * onLinkClicked, and the link is drawn underlined in the c2 colour from the host's resources.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkSpan4 extends ClickableSpan {
    public final AddressEditActivity host;

    public LinkSpan4(AddressEditActivity activity) {
        this.host = activity;
    }

    @Override
    public void onClick(View widget) {
        AddressEditActivity.getPresenter(this.host).onLinkClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.host.getResources().getColor(R.color.c2));
        ds.setUnderlineText(true);
    }
}
