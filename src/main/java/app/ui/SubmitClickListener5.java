package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

/**
 * The resend button of the linked-id verification screen: asks the server to send the code for the
 * linked value again. The button stays disabled until the screen hears back (see onStatus there).
 */
public class SubmitClickListener5 implements View.OnClickListener {
    public final LinkedIdVerifyActivity owner;

    public SubmitClickListener5(LinkedIdVerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String action = StringDecryptor.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x4f2b));
        String[] texts = {
                LinkedIdVerifyActivity.getLinkedValue(this.owner)
        };

        v.setEnabled(false);
        this.owner.showProgressDialog(
                "", this.owner.getResources().getString(R.string.MessageGetting), false
        );

        ActionDispatcher2.forActivity(this.owner)
                .dispatch(action, this.owner, texts);
    }
}
