/*
 * Holds the views of a RecyclerView footer row: the link-device layout and the add and buy
 * ProgressButtons are found once, then the adapter sets their click listeners and visibility.
 * Hidden views use GONE, so they take no space.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DeviceFooterHolder extends RecyclerView.ViewHolder {


    private LinearLayout linkDeviceLayout;
    private final ProgressButton addDeviceButton;
    private final ProgressButton buyDeviceButton;

    /**
     * The layout must contain all three ids, otherwise findViewById yields null and the later
     * setters fail on a missing view.
     */
    public DeviceFooterHolder(View itemView) {
        super(itemView);
        linkDeviceLayout = (LinearLayout) itemView.findViewById(R.id.ll_link_device);
        addDeviceButton= (ProgressButton) itemView.findViewById(R.id.btn_add_device_footer);
        buyDeviceButton= (ProgressButton) itemView.findViewById(R.id.btn_buy_device_footer);
    }


    public void setBuyClickListener(View.OnClickListener listener){
        buyDeviceButton.setOnClickListener(listener);
    }

    public void setBuyVisible(boolean isVisible){
        int visibility=isVisible?View.VISIBLE:View.GONE;
        buyDeviceButton.setVisibility(visibility);
    }

    public void setLinkDeviceVisible(boolean isVisibile){
        linkDeviceLayout.setVisibility(isVisibile?View.VISIBLE:View.GONE);
    }

    public void setAddDeviceVisible(boolean isVisible){
        addDeviceButton.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    public void setAddClickListener(View.OnClickListener listener){
        addDeviceButton.setOnClickListener(listener);
    }
}
