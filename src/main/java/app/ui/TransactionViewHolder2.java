/*
 * Holds the views of one transaction list item, so a RecyclerView adapter can rebind them without
 * repeated lookups. The constructor finds every child by id once. It also gives the pending button
 * a PendingInfoTouchListener built from this holder and the context. Binding code then reaches
 * each view through a static accessor that takes the holder.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class TransactionViewHolder2 extends RecyclerView.ViewHolder {
    private LinearLayout rootView;
    private RelativeLayout rowView;
    private ImageView avatarView;
    private TextView sectionTitleView;
    private TextView initialsView;
    private TextView timeView;
    private TextView nameView;
    private TextView statusView;
    private TextView amountView;
    private TextView pendingAmountView;
    private ImageButton pendingButton;
    private TextView closingParenthesisView;

    /**
     * The view must come from a layout holding all twelve ids with these widget types. A missing
     * id leaves its field null, and a missing btnPending makes the setOnTouchListener call below
     * throw NullPointerException. A different widget type throws ClassCastException at the cast.
     */
    public TransactionViewHolder2(Context context, View view) {
        super(view);
        this.timeView = (TextView) view.findViewById(R.id.txt_time);
        this.nameView = (TextView) view.findViewById(R.id.txt_name);
        this.amountView = (TextView) view.findViewById(R.id.txt_amount);
        this.statusView = (TextView) view.findViewById(R.id.txt_status);
        this.avatarView = (ImageView) view.findViewById(R.id.img_avatar);
        this.initialsView = (TextView) view.findViewById(R.id.txt_initials_thumbnail);
        this.rootView = (LinearLayout) view.findViewById(R.id.rootTranItem);
        this.rowView = (RelativeLayout) view.findViewById(R.id.rlTransactionRow);
        this.sectionTitleView = (TextView) view.findViewById(R.id.txtSectionTitle);
        this.pendingButton = (ImageButton) view.findViewById(R.id.btnPending);
        this.pendingAmountView = (TextView) view.findViewById(R.id.txtPendingAmount);
        this.closingParenthesisView = (TextView) view.findViewById(R.id.txtClosingParenthesis);
        // The listener is set once here, so it stays in place for every item this holder is later
        // rebound to; it receives this holder and the context.
        this.pendingButton.setOnTouchListener(new PendingInfoTouchListener(this, context));
    }

    /**
     * The accessors are static and take the holder explicitly; each returns the view found in the
     * constructor without checking it for null.
     */
    public static TextView getInitialsView(TransactionViewHolder2 holder) {
        return holder.initialsView;
    }

    public static TextView getStatusView(TransactionViewHolder2 holder) {
        return holder.statusView;
    }

    public static TextView getNameView(TransactionViewHolder2 holder) {
        return holder.nameView;
    }

    public static ImageButton getPendingButton(TransactionViewHolder2 holder) {
        return holder.pendingButton;
    }

    public static TextView getClosingParenthesisView(TransactionViewHolder2 holder) {
        return holder.closingParenthesisView;
    }

    public static ImageView getAvatarView(TransactionViewHolder2 holder) {
        return holder.avatarView;
    }

    public static TextView getSectionTitleView(TransactionViewHolder2 holder) {
        return holder.sectionTitleView;
    }

    public static TextView getAmountView(TransactionViewHolder2 holder) {
        return holder.amountView;
    }

    public static TextView getPendingAmountView(TransactionViewHolder2 holder) {
        return holder.pendingAmountView;
    }

    /**
     * Returns the same LinearLayout as getInfoView.
     */
    public static LinearLayout getRootView(TransactionViewHolder2 holder) {
        return holder.rootView;
    }

    public static TextView getTimeView(TransactionViewHolder2 holder) {
        return holder.timeView;
    }

    // The transaction part of the row; a section header hides it.
    public static RelativeLayout getItemContainer(TransactionViewHolder2 holder) {
        return holder.rowView;
    }

    // The whole item: a tap anywhere on it goes to the adapter's click listener.
    public static LinearLayout getInfoView(TransactionViewHolder2 holder) {
        return holder.rootView;
    }

    /**
     * Returns the same RelativeLayout as getItemContainer, so hiding or showing through either one
     * changes a single view.
     */
    public static RelativeLayout getRowView(TransactionViewHolder2 holder) {
        return holder.rowView;
    }
}
