/*
 * Handles the reply to a request made from AlterUserActivity. On a result it hides progress, drops
 * the entries tied to the current notification id from the activity's user map and settings store,
 * and records a flag and the result itself in the activity's form and log maps. It then either
 * sends the user to login or opens an offer list led by a hidden TransferRecord. A named result
 * only hides progress.
 */
package app.ui;

import com.cyterex.pingit.ui.activity.login.AlterUserActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the activity so the static accessors on AlterUserActivity can reach its maps, stores and
 * ids.
 */
public class AlterUserCallback implements ResultCallback16 {
    public final AlterUserActivity activity;

    public AlterUserCallback(AlterUserActivity altUserActivity) {
        this.activity = altUserActivity;
    }

    @Override
    public void onResult(MediaSettings mSafeVal) {
        this.activity.hideProgress();
        // Both removals use the same notification id, formatted two different ways, so the user
        // map and the settings store drop matching entries for that notification.
        AlterUserActivity.peekUserMap(this.activity).remove(AppUtils2.intWithSuffix(AlterUserActivity.getNotificationId(this.activity)));
        AlterUserActivity.getSettingsStore(this.activity).removeKey(AppUtils2.formatIndex(AlterUserActivity.getNotificationId(this.activity)));
        HashMap formMap = AlterUserActivity.peekFormMap(this.activity);
        Boolean flag = true;
        // Decodes the form map key
        short formKey = (short) (RandomSource2.nextRandomInt() ^ 0x643);
        int[] formCodes = new int["".length()];
        CodePointReader formReader = new CodePointReader("");
        int formCount = 0;
        while (formReader.hasNext()) {
            int codePoint = formReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            formCodes[formCount] = codec.encode(formKey + formKey + formKey + formCount + codec.decode(codePoint));
            formCount++;
        }
        formMap.put(new String(formCodes, 0, formCount), flag);
        HashMap logMap = AlterUserActivity.peekLogMap(this.activity);
        // Decodes the log map key
        short logKey = (short) (SeedGenerator2.nextInt() ^ 10441);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logCount = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            logCodes[logCount] = codec.encode(codec.decode(codePoint) - (logKey + logKey + logCount));
            logCount++;
        }
        logMap.put(new String(logCodes, 0, logCount), mSafeVal);
        // Null or empty extras leave nothing to list, so the flow falls back to login and no
        // TransferRecord is built.
        if (mSafeVal == null || mSafeVal.getExtras().isEmpty()) {
            AlterUserActivity.openLogin(this.activity);
            return;
        }
        // The cast requires getExtras to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList arrayList = (ArrayList) mSafeVal.getExtras();
        TransferRecord transferRecord = new TransferRecord();
        transferRecord.setFooter(AlterUserActivity.getUserId(this.activity));
        transferRecord.setUrl(AlterUserActivity.getConfigStore(this.activity).getValue(AppUtils2.intToString(AlterUserActivity.getNotificationId(this.activity)), "").toString());
        transferRecord.setHidden(true);
        // Index 0 puts the hidden record ahead of every offer the result carried before the list
        // is handed to openOfferListFor.
        arrayList.add(0, transferRecord);
        AlterUserActivity.openOfferListFor(this.activity, arrayList);
    }

    @Override
    public void onNamedResult(String str, ResultWrapper iResultWrapper) {
        // A named result only ends the progress indicator; no maps, stores or navigation change.
        this.activity.hideProgress();
    }
}
