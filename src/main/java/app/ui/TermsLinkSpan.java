package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

public class TermsLinkSpan extends ClickableSpan {
    public final Activity activity;

    // Both the idea form and the one-touch business registration link to the terms this way.
    public TermsLinkSpan(Activity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TermsActivity.class);
        intent.putExtra(StringDecoder.decodeWithKeys("", (short) (KeySeed.value() ^ 0xffffd37d), (short) (KeySeed.value() ^ 0xffffb391)), true);
        this.activity.startActivity(intent);
    }
}
