package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The notification centre's banners, one card each. Tapping a card or its action button goes to the
 * listener, as does a card swiped away and a card shown for the first time.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.BannerHolder> {

    private final Context context;
    private final List<RequestBuilder4> notifications;
    private final ChangeListener listener;
    // A card is reported as shown once, not every time it scrolls back into view.
    private final Set<RequestBuilder4> shownNotifications = new HashSet<>();

    public NotificationListAdapter(Context context, List<RequestBuilder4> notifications, ChangeListener listener) {
        this.context = context;
        this.notifications = notifications;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatusBannerView banner = new StatusBannerView(context);
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressButton actionButton = new ProgressButton(context);
        banner.getContentFrame().addView(actionButton, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BannerHolder(banner, actionButton);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        RequestBuilder4 notification = notifications.get(position);
        holder.banner.setTitle(notification.getCategory());
        holder.banner.setSubtitle(notification.getSummary());
        String actionLabel = notification.getLabel();
        boolean hasAction = actionLabel != null && !actionLabel.isEmpty();
        holder.actionButton.setText(actionLabel);
        holder.actionButton.setVisibility(hasAction ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.banner.setOnClickListener(view -> listener.handleNotificationAction(notification, false));
        holder.actionButton.setOnClickListener(view -> listener.handleNotificationAction(notification, true));
        if (shownNotifications.add(notification)) {
            listener.onItemAdded(notification);
        }
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(@NonNull RecyclerView view, @NonNull RecyclerView.ViewHolder from,
                                  @NonNull RecyclerView.ViewHolder to) {
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                removeAt(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(recyclerView);
    }

    /** Drops the card at the given position and tells the listener it was dismissed. */
    public void removeAt(int position) {
        if (position < 0 || position >= notifications.size()) {
            return;
        }
        RequestBuilder4 removed = notifications.remove(position);
        shownNotifications.remove(removed);
        notifyItemRemoved(position);
        listener.onItemRemoved(removed);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final StatusBannerView banner;
        final ProgressButton actionButton;

        BannerHolder(StatusBannerView banner, ProgressButton actionButton) {
            super(banner);
            this.banner = banner;
            this.actionButton = actionButton;
        }
    }
}
