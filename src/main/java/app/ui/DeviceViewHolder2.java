package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DeviceViewHolder2 extends RecyclerView.ViewHolder {
    private View circularBg;
    private ImageView deviceIcon;
    private AccessibleTextView deviceName;
    private ProgressButton verifyButton;
    private ImageView verifiedIcon;

    public DeviceViewHolder2(View itemView) {
        super(itemView);
        this.circularBg = itemView.findViewById(R.id.circularBgView);
        this.deviceIcon = (ImageView) itemView.findViewById(R.id.ivDeviceIcon);
        this.deviceName = (AccessibleTextView) itemView.findViewById(R.id.tvDeviceName);
        this.verifyButton = (ProgressButton) itemView.findViewById(R.id.verifyButton);
        this.verifiedIcon = (ImageView) itemView.findViewById(R.id.verifiedIcon);
    }

    public void setDeviceName(String name) {
        this.deviceName.setText(name);
    }

    public void setDeviceIconResource(int resId) {
        this.deviceIcon.setImageResource(resId);
    }

    public void setCircularBackground(Drawable background) {
        this.circularBg.setBackground(background);
    }

    public void setVerifyButtonTag(String tag) {
        this.verifyButton.setTag(tag);
    }

    public void setVerifiedTag(String tag) {
        this.verifiedIcon.setTag(tag);
    }

    public void setVerifyClickListener(View.OnClickListener listener) {
        this.verifyButton.setOnClickListener(listener);
    }

    public void hideVerifyButton() {
        this.verifyButton.setVisibility(View.GONE);
    }

    public void showVerifiedIcon() {
        this.verifiedIcon.setVisibility(View.VISIBLE);
    }
}
