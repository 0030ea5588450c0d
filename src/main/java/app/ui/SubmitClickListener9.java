/*
 * Submit handler for the linked-ID check. It records a code on the activity, collects the linked
 * value and the trimmed code input, disables the clicked view, shows a progress dialog, and then
 * dispatches through ActionDispatcher2.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class SubmitClickListener9 implements View.OnClickListener {
    public final LinkedIdVerifyActivity owner;

    public SubmitClickListener9(LinkedIdVerifyActivity owner) {
        this.owner = owner;
    }



    @Override
    public void onClick(View v) {
        String code = StringDecryptor.unmask("", (short) (SeedGenerator2.nextInt() ^ 0x4f2a));
        // The code is stored on the activity before dispatch and is also passed as the dispatch's
        // first argument.
        LinkedIdVerifyActivity.setPendingCode(this.owner, code);
        // Order matters to the receiver: the linked value comes first, then the typed code with
        // surrounding spaces removed.
        String[] texts = {

                LinkedIdVerifyActivity.getLinkedValue(this.owner),
                LinkedIdVerifyActivity.getCodeInput(this.owner).getText().toString().trim()
        };

        // Disabling blocks repeat taps while the request runs; nothing in this method turns the
        // view back on.
        v.setEnabled(false);
        this.owner.showProgressDialog(
                "", this.owner.getResources().getString(R.string.MessageGetting), false
        );


        ActionDispatcher2.forActivity(this.owner)
                .dispatch(code, this.owner, texts);
    }
}
