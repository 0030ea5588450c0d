package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    public final String selection;
    public final GroupRequestAdapter adapter;

    public ConfirmClickListener2(GroupRequestAdapter expenseListAdapter, String str) {
        this.adapter = expenseListAdapter;
        this.selection = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ActivityDetails) GroupRequestAdapter.getActivity(this.adapter)).onSelected(this.selection);
    }
}
