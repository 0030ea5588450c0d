/*
 * A clickable span shown by PersonalDetailsActivity: a click is passed to that activity's
 * presenter, and the span is drawn underlined in colour c2.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cyterex.apps.pingit.R;

public class LinkSpan6 extends ClickableSpan
{
	public final PersonalDetailsActivity owner;

	public LinkSpan6(final PersonalDetailsActivity credButton)
	{
		this.owner = credButton;
	}

	@Override
	public void onClick(final View v)
	{
		PersonalDetailsActivity.getPresenter(owner).onLinkClicked();
	}

	@Override
	public void updateDrawState(final TextPaint ds)
	{
		ds.setColor(owner.getResources().getColor(R.color.c2));
		ds.setUnderlineText(true);
	}
}
