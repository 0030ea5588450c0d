/*
 * Dialog button handler that starts the activity for the intent AppUtils2.makeDataIntent builds
 * from the directory screen's context and location; the button pressed is not checked.
 */
package app.ui;

import android.content.DialogInterface;

public class StartActivityClickListener2 implements DialogInterface.OnClickListener {
    public final BusinessDirectoryActivity activity;

    public StartActivityClickListener2(BusinessDirectoryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(AppUtils2.makeDataIntent(
        BusinessDirectoryActivity.getContext(activity),
        BusinessDirectoryActivity.getLocation(activity)
      )
    );

    }
    
}
