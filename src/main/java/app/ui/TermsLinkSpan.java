package app.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class TermsLinkSpan extends ClickableSpan {
    public final SuggestIdeaActivity activity;

    public TermsLinkSpan(SuggestIdeaActivity suggestIdeaActivity) {
        this.activity = suggestIdeaActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TermsActivity.class);
        intent.putExtra(StringDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffd37d), (short) (KeySeed.value() ^ 0xffffb391)), true);
        this.activity.startActivity(intent);
    }
}
