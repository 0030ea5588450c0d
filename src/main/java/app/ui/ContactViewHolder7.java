package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder7 extends RecyclerView.ViewHolder {
    public AccessibleTextView contactName;
    public AccessibleTextView initials;
    public AccessibleTextView inviteStatus;
    public ImageView avatar;
    public View divider;
    public ImageView rewardIcon;
    public ImageView dismissIcon;
    public ProgressButton resendButton;


    public ContactViewHolder7(View view) {
        super(view);
        contactName = view.findViewById(R.id.cont_name_tv);
        avatar = view.findViewById(R.id.img_avatar);
        initials = view.findViewById(R.id.txt_initials_thumbnail);
        inviteStatus = view.findViewById(R.id.invite_status_tv);
        resendButton = view.findViewById(R.id.resend_btn);
        rewardIcon = view.findViewById(R.id.reward_paid_icn);
        divider = view.findViewById(R.id.dividerView);
        dismissIcon = view.findViewById(R.id.dismiss_icn);
    }

    public void bindDismiss(ItemListener listener, Contact model) {
        dismissIcon.setOnClickListener(view -> {
            listener.onItemRemoved(model);
        });
    }

    public void bindResend(ItemListener listener, Contact model) {
        resendButton.setOnClickListener((view) -> {
            listener.onItemAdded(model);
        });
    }

}
