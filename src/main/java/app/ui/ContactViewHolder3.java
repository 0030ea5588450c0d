/*
 * Holds the views of one group-request contact row, looked up by id from the inflated row. It also
 * wires the row's mark-as-paid button back to the owning GroupRequestAdapter. The button's tag is
 * cast to Integer when pressed, so it must hold an Integer by then, or the cast throws
 * ClassCastException.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder3 extends RecyclerView.ViewHolder {
    public final GroupRequestAdapter adapter;
    public AccessibleTextView amountPaidView;
    public AccessibleTextView amountView;
    public long contactId;
    public ImageView avatarView;
    public ProgressButton markPaidButton;
    public AccessibleTextView initialsView;
    public ImageView checkedView;
    public AccessibleTextView nameView;
    public View dividerView;

    public ContactViewHolder3(GroupRequestAdapter groupRequestAdapter, final View itemView) {
        super(itemView);
        this.adapter = groupRequestAdapter;
        this.nameView = itemView.findViewById(R.id.contName);
        this.avatarView = itemView.findViewById(R.id.img_avatar);
        this.amountView = itemView.findViewById(R.id.amount);
        this.initialsView = itemView.findViewById(R.id.txt_initials_thumbnail);
        this.amountPaidView = itemView.findViewById(R.id.amtPaidOwed);
        this.markPaidButton = itemView.findViewById(R.id.markAsPaidBtn);
        this.checkedView = itemView.findViewById(R.id.markAsChecked);
        this.dividerView = itemView.findViewById(R.id.dividerView);
        // Acts on ACTION_DOWN and consumes it, so markAsPaid fires at the first touch rather than
        // on release. Returning false for every other action leaves those events unconsumed by
        // this listener.
        this.markPaidButton.setOnTouchListener((v, ev) -> {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                GroupRequestAdapter.markAsPaid(adapter, (Integer) markPaidButton.getTag());
                return true;
            }
            return false;
        });
    }
}
