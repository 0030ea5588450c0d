/*
 * On every broadcast it receives, marks the contact sync service for a full sync without reading
 * the intent's action or extras.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityReceiver extends BroadcastReceiver {
    public final ContactSyncService service;

    public ConnectivityReceiver(ContactSyncService contactSyncService) {
        this.service = contactSyncService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ContactSyncService.setFullSync(this.service, true);
    }
}
