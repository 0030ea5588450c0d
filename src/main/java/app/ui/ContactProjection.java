package app.ui;

import android.provider.ContactsContract;

// The phone-contact columns the request screen's suggestions read: a cursor adapter needs the row id.
public class ContactProjection {
    public static final String[] PROJECTION = {
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
    };
}
