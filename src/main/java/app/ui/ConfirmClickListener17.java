package app.ui;

import android.content.DialogInterface;

import com.cyterex.apps.pingit.R;

public class ConfirmClickListener17 implements DialogInterface.OnClickListener {
    public final AlexaLandingActivity owner;

    public ConfirmClickListener17(AlexaLandingActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlexaLandingActivity.setCustomerId(this.owner, this.owner.getViewState().getSessionInfo().getCustomerId());
        AlexaLandingActivity.setAccountNumber(this.owner, this.owner.getViewState().getSessionInfo().getAccountNumber());
        String[] params = {AlexaLandingActivity.getAccountNumber(this.owner), AlexaLandingActivity.getCustomerId(this.owner), "", StringDecryptor.decodeForward("", (short) (UnusedRandom.nextRandomInt() ^ 0x6d4e), (short) (UnusedRandom.nextRandomInt() ^ 0x576c))};
        AlexaLandingActivity alexaLandingActivity = this.owner;
        alexaLandingActivity.showProgressDialog("", alexaLandingActivity.getResources().getString(R.string.PleaseWaitMsg), false);
        ActionDispatcher2.forActivity(this.owner).dispatch(StringDecryptor.decodeSingle("", (short) (SeedGenerator2.nextInt() ^ 0x351c)), this.owner, params);
    }
}
