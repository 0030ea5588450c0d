/*
 * Dialog click handler that starts SelectCurrencyActivity from the host ContactListActivity,
 * whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 处理对话框的点击事件
 * <p>一旦被点击就会导航到{@link SelectCurrencyActivity}</p>
 */
public class LaunchActivityListener implements DialogInterface.OnClickListener {

    /**
     * 宿主
     */
    public final ContactListActivity activity;

    public LaunchActivityListener(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not read, so every button of the dialog leads to the same screen.
        Intent intent = new Intent(activity, SelectCurrencyActivity.class);

        activity.startActivity(intent);
    }
}
