/*
 * Reveals the owner's pending text step by step. Each run colours the first N characters blue,
 * where N is the owner's copy count, then increments N. While N does not exceed the text length,
 * it schedules the owner's clear task after the copy delay.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import com.cyterex.apps.pingit.R;

public class SpanTextRunnable implements Runnable {
    public final ActivationCodeActivity owner;

    public SpanTextRunnable(final ActivationCodeActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        final SpannableString text = new SpannableString(ActivationCodeActivity.getPendingText(this.owner));
        // The span end is the count read before incrementing. With count 3 on a five-character
        // text, characters 0 to 2 turn blue. A count above the length would make setSpan throw.
        text.setSpan((Object)new ForegroundColorSpan(this.owner.getResources().getColor(R.color.text_blue)), 0, ActivationCodeActivity.getCopyCount(this.owner), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ActivationCodeActivity.getActivationCodeText(this.owner).setText((CharSequence)text);
        ActivationCodeActivity.nextCopyCount(this.owner);
        ActivationCodeActivity.getActivationCodeText(this.owner).setMovementMethod(LinkMovementMethod.getInstance());
        // The check uses the incremented count. With length 5, a run at count 5 colours
        // everything, raises the count to 6 and posts nothing more.
        if (ActivationCodeActivity.getCopyCount(this.owner) <= ActivationCodeActivity.getPendingText(this.owner).length()) {
            ActivationCodeActivity.getHandler(this.owner).postDelayed(ActivationCodeActivity.getClearTask(this.owner), ActivationCodeActivity.getCopyDelay(this.owner));
        }
    }
}
