package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ItemClickListener12 implements OnViewItemListener {
    public final DialogHelper3 fragment;
    public final ArrayList arrayList;

    public ItemClickListener12(DialogHelper3 dialogHelper3, ArrayList arrayList) {
        this.fragment = dialogHelper3;
        this.arrayList = arrayList;
    }

    @Override
    public void onItemSelected(View view, int i) {
        if (DialogHelper3.transactionOf(fragment).getOwner().getItems().get(i).getRetryCount() == 4) {
            DialogHelper3.handleSelection(
                fragment, arrayList, i, DialogHelper3.transactionOf(fragment).getOwner().getItems().size());
        }

        if (DialogHelper3.transactionOf(fragment).getOwner().getItems().get(i).getRetryCount() == 6) {
            fragment.showDialog(fragment.getString(R.string.marked_as_paid_dialog_done_button),
                fragment.getString(R.string.marked_as_paid_dialog_title),
                fragment.getString(R.string.marked_as_paid_dialog_message,
                    DialogHelper3.transactionOf(fragment).getOwner().getItems().get(i).getUserAgent()), false, null);
        }
    }
}
