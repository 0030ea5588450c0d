package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkSpan extends ClickableSpan {
    public final LinkHost host;

    public LinkSpan(LinkHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        LinkHost.getLinkListener(this.host).onLinkClicked();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.host.getResources().getColor(R.color.c2));
        ds.setUnderlineText(true);
    }
}
