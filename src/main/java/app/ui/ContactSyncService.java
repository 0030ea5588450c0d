package app.ui;

import android.app.IntentService;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.provider.ContactsContract;

// Reads the phone's contact numbers in the background for the search screens and reports how many it found.
// While it runs it listens for the network coming back, which asks for a full read on the next run.
public class ContactSyncService extends IntentService {
    public static final String ACTION_SYNC_DONE = "app.ui.CONTACT_SYNC_DONE";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_FULL_SYNC = "fullSync";

    private boolean fullSync;
    private ConnectivityReceiver connectivityReceiver;

    public ContactSyncService() {
        super("ContactSyncService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        connectivityReceiver = new ConnectivityReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int count = 0;
        try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SecurityException e) {
            // contacts permission withdrawn since the screen started the service
            LogUtil.reportException(e);
        }
        Intent done = new Intent(ACTION_SYNC_DONE);
        done.putExtra(EXTRA_COUNT, count);
        done.putExtra(EXTRA_FULL_SYNC, fullSync);
        fullSync = false;
        sendBroadcast(done);
    }

    public static void setFullSync(ContactSyncService service, boolean fullSync) {
        service.fullSync = fullSync;
    }
}
