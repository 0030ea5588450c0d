package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ProceedClickListener implements View.OnClickListener {
    public final LinkedDeviceExpiredActivity activity;

    public ProceedClickListener(LinkedDeviceExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionDispatcher2 dispatcher = ActionDispatcher2.forActivity(activity);
        LinkedDeviceExpiredActivity host = activity;
        String deviceId = LinkedDeviceExpiredActivity.getLinkedDeviceId(host);
        short seed = (short) (KeyProvider2.nextRandomInt() ^ 0x3b94);
        short offset = (short) (KeyProvider2.nextRandomInt() ^ 0x2017);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(seed + index + codec.decode(codePoint) - offset);
            index++;
        }
        dispatcher.dispatch(new String(codePoints, 0, index), host, deviceId);
        activity.showProgressDialog("", activity.getResources().getString(R.string.MessageGetting), false);
    }
}
