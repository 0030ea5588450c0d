/*
 * Clickable text span that calls SuggestIdeaActivity.openTerms with the activity it was built
 * with.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.View;

public class LinkSpan2 extends ClickableSpan {

    public final SuggestIdeaActivity activity;

    public LinkSpan2(SuggestIdeaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        SuggestIdeaActivity.openTerms(activity);
    }
}
