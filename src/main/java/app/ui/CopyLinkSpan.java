/*
 * A clickable text span drawn underlined in the link_copy color. When tapped, it passes the id of
 * the host activity's terms view to the presenter, not the id of the tapped view.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class CopyLinkSpan extends ClickableSpan {
    public final ConfirmSingleAccountActivity host;

    public CopyLinkSpan(ConfirmSingleAccountActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        ConfirmSingleAccountActivity.getPresenter(this.host).onLinkClicked(ConfirmSingleAccountActivity.getTermsView(this.host).getId());
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.host.getResources().getColor(R.color.link_copy));
        textPaint.setUnderlineText(true);
    }
}
