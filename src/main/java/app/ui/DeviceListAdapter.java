package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceViewHolder2> {
    /*
     * Constants
     */

    private final int TYPE_PINK = 1;
    private final int TYPE_PURPLE = 2;
    private final int TYPE_ORANGE = 3;
    private final int TYPE_GREEN = 4;
    private final int TYPE_BLUE = 5;

    /*
     * Variables
     */

    private Context context;
    private List<TransferRecord> devices;
    private OnTextBoundListener listener;
    private ImageView emptyView;
    private ProgressButton verifyButton;

    /*
     * Constructor
     */

    public DeviceListAdapter(Context context, List<TransferRecord> devices, OnTextBoundListener listener) {
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }

    /*
     * View adapter overrides
     */

    @Override
    public int getItemCount() {
        // Dynamically calculate list size
        return devices != null ? devices.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public DeviceViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Return view holder for inflated layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.verify_device_list_item, parent, false);
        return new DeviceViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder2 holder, int position) {
        // Get default device name
        String deviceName = getDisplayName(position);

        // Set name of device in layout
        holder.setDeviceName(deviceName);

        applyDeviceStyle(devices.get(position).getSequence(), holder);

        // Set verify button text tag to device name
        holder.setVerifyButtonTag(deviceName);

        // Create and set tag to display when device is verified
        holder.setVerifiedTag(deviceName + context.getString(R.string.verified_tag));

        if (devices.get(position).isHidden()) {
            // Update device view to hide the verify button and display the verified tag
            holder.hideVerifyButton();
            holder.showVerifiedIcon();
        } else {
            // Set listener on verify button
            holder.setVerifyClickListener(new VerifyClickListener(this, position));
        }
    }

    /**
     * Returns the display name of the device at a given position.
     *
     * @param position position of device name to retrieve
     * @return the device name, or its footer if the name is blank
     */
    private String getDisplayName(int position) {
        // Fall back to the footer when the name is blank
        return !AppUtils2.isBlank(devices.get(position).getName()) ? devices.get(position).getName() : devices.get(position).getFooter();
    }

    /*
     * Public methods
     */

    /**
     * Refreshes the state of the verify button on the adapter by changing it's tag and progress.
     */
    public void refreshVerifyButton() {
        if (!verifyButton.isLoading()) {
            verifyButton.setLoading(true, "");
            verifyButton.setClickable(false);
        } else {
            verifyButton.setLoading(false, context.getString(R.string.verify_button));
            verifyButton.setClickable(true);
        }
        // Notify adapter dataset has changed
        notifyDataSetChanged();
    }

    /**
     * Update the adapter when the dataset has changed
     *
     * @param devices new updated list of devices to display
     */
    public void replaceDevices(List<TransferRecord> devices) {
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    /**
     * Hides the verify button and shows the empty view.
     */
    public void showEmptyState() {
        verifyButton.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        notifyDataSetChanged();
    }

    /*
     * Private methods
     */

    /**
     * Applies the icon and background colour for the given sequence number.
     *
     * @param type the device's sequence number
     * @param holder the item view holder containing the widgets to set
     */
    private void applyDeviceStyle(int type, DeviceViewHolder2 holder) {
        int iconResID;
        int colorID;

        switch (type) {
            case TYPE_PINK:
                iconResID = R.drawable.device_pink;
                colorID = R.color.pots_light_pink;
                break;
            case TYPE_PURPLE:
                iconResID = R.drawable.device_purple;
                colorID = R.color.pots_light_purple;
                break;
            case TYPE_ORANGE:
                iconResID = R.drawable.device_orange;
                colorID = R.color.pots_light_orange;
                break;
            case TYPE_GREEN:
                iconResID = R.drawable.device_green;
                colorID = R.color.pots_light_green;
                break;
            case TYPE_BLUE:
            default:
                iconResID = R.drawable.device_blue;
                colorID = R.color.pots_light_blue;
                break;
        }

        holder.setDeviceIconResource(iconResID);

        GradientDrawable iconBg = new GradientDrawable();
        iconBg.setShape(GradientDrawable.OVAL);
        iconBg.setColor(context.getResources().getColor(colorID));
        holder.setCircularBackground(iconBg);
    }

    public static OnTextBoundListener getListener(DeviceListAdapter deviceListAdapter) {
        return deviceListAdapter.listener;
    }

    public static ImageView setEmptyView(DeviceListAdapter deviceListAdapter, ImageView imageView) {
        deviceListAdapter.emptyView = imageView;
        return imageView;
    }

    public static String getDisplayName(DeviceListAdapter deviceListAdapter, int position) {
        {
            return deviceListAdapter.getDisplayName(position);
        }
    }

    public static ProgressButton setVerifyButton(DeviceListAdapter deviceListAdapter, ProgressButton progressButton) {
        {
            deviceListAdapter.verifyButton = progressButton;
            return progressButton;
        }
    }
}
