/*
 * Shows TransferRecords as device or card rows in a RecyclerView. The header appears as row 0 only
 * when the settings enable it and it is not pinned, and the footer follows the last item when
 * showFooter is set. getItemViewType maps each position to header, footer or a row type chosen by
 * the item's kind. onCreateViewHolder inflates the matching layout and onBindViewHolder dispatches
 * to the bind method for that type. While the header is inline, every item index is the adapter
 * position minus one. Click, touch and footer behaviour come from listeners set after
 * construction, and moveItem reorders the backing list for drag.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceCardAdapter extends RecyclerView.Adapter {

    /**
     * Row type codes returned by getItemViewType: 1 for the inline header, 2 for CARD items, 3 for
     * the footer.
     */
    private final int viewTypeHeader = 1;
    private final int viewTypeDevice = 2;
    private final int viewTypeFooter = 3;

    private final int viewTypeBlocked = 4;
    private final int viewTypeSpacer = 5;

    /**
     * Type 0 is returned for DEVICE items and for any kind not matched in getItemViewType.
     */
    private final int viewTypeLoading = 0;
    private final int viewTypeEmpty = 1;
    private final int viewTypeOther = 2;
    private final int viewTypeSpare = 3;

    /**
     * The adapter's own list, filled from the settings at construction; moveItem reorders it and
     * getItems hands out this same list.
     */
    private final List<TransferRecord> items = new ArrayList<>();
    private Context context;

    /**
     * Row count taken from the settings rather than from items.size(); getItemCount and the footer
     * position in getItemViewType are both computed from it.
     */
    private int itemCount;
    private ItemCallback2 deviceListener;
    private ViewHolderListener longClickListener;
    private EventCallback moreOptionsListener;
    private Teardown cardActionListener;
    private boolean showFooter;
    private boolean showHeader;
    /**
     * When true, the header is not drawn as row 0 and no position shifting takes place, even if
     * showHeader is set.
     */
    private boolean headerPinned;

    public DeviceCardAdapter(Context context, MediaSettings mediaSettings, boolean showFooter, boolean headerPinned) {
        items.addAll(mediaSettings.getItems());
        this.context = context;
        this.itemCount = mediaSettings.itemCount();
        this.showFooter = showFooter;
        showHeader = mediaSettings.isEnabled();
        this.headerPinned = headerPinned;
    }

    /**
     * Picks the background drawable and icon colour from position % 6: remainders 1 to 4 give
     * pink, purple, orange and green, while 0 and 5 give blue. bindDevice passes the record's
     * sequence, so sequence 7 gives remainder 1 and a pink card, and the colour stays with the
     * item when it moves.
     */
    private void bindColor(DeviceViewHolder holder, int position) {
        int bgColor = 0;
        int iconColor = 0;
        switch (position % 6) {
            case 1:
                bgColor = R.drawable.device_pink;
                iconColor = R.color.pots_light_pink;
                break;
            case 2:
                bgColor = R.drawable.device_purple;
                iconColor = R.color.pots_light_purple;
                break;
            case 3:
                bgColor = R.drawable.device_orange;
                iconColor = R.color.pots_light_orange;
                break;
            case 4:
                bgColor = R.drawable.device_green;
                iconColor = R.color.pots_light_green;
                break;
            default:
                bgColor = R.drawable.device_blue;
                iconColor = R.color.pots_light_blue;
                break;
        }
        holder.setDeviceColors(bgColor, context.getResources().getColor(iconColor));
    }

    /**
     * Expired, blocked and suspended items hide the subtitle, are drawn at half opacity and show
     * the blocked status. Frozen items are also dimmed but keep their subtitle. Active and
     * expiring items are drawn fully opaque. Any other category leaves the status views as they
     * are, and the icon choice below still runs.
     */
    private void bindStatus(TransferRecord transferRecord, DeviceViewHolder holder) {
        ReportType category = transferRecord.getCategory();
        switch (category) {
            case EXPIRED:
            case BLOCKED:
            case SUSPENDED:
                holder.setSubtitleVisible(false);
                holder.setStatusIcon(R.drawable.icn_blocked);
                holder.setCardAlpha(0.5F);
                if (transferRecord.getKind() == ItemKind.CARD) {
                    holder.setCardImage(R.drawable.pingit_card_list);
                }
                holder.showBlockedStatus(getStatusText(category));

                break;
            case FROZEN:
                holder.setStatusIcon(R.drawable.icn_freeze);
                holder.setCardAlpha(0.5F);
                if (transferRecord.getKind() == ItemKind.CARD) {
                    holder.setCardImage(R.drawable.pingit_card_list_frozen);
                }
                holder.showFrozenStatus(getStatusText(category));
                bindSubtitle(holder, transferRecord);
                break;
            case ACTIVE:
                holder.hideStatusIcon();
                holder.setCardAlpha(1F);
                if (transferRecord.getKind() == ItemKind.CARD) {
                    holder.setCardImage(R.drawable.pingit_card_list);
                }
                bindSubtitle(holder, transferRecord);
                break;
            case EXPIRING:
                holder.setStatusIcon(R.drawable.icn_expiring);
                holder.setCardAlpha(1F);
                if (transferRecord.getKind() == ItemKind.CARD) {
                    holder.setCardImage(R.drawable.pingit_card_list);
                }
                bindSubtitle(holder, transferRecord);
                break;
            default:
                break;
        }
        // A non-blank icon shows the custom icon unless it equals, ignoring case, the string
        // assembled below; a blank or matching icon falls through to the default icon.
        if (!AppUtils2.isBlank(transferRecord.getIcon())) {
            String icon = transferRecord.getIcon();
            short seed = (short) (RandomSource2.nextRandomInt() ^ 0x2969);
            // decode the icon value that keeps the default icon
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.of(codePoint);
                codePoints[length] = table.charAt(table.indexOf(codePoint) - (seed + seed + length));
                length++;
            }
            if (!icon.equalsIgnoreCase(new String(codePoints, 0, length))) {
                holder.showCustomIcon();
                return;
            }
        }
        holder.showDefaultIcon();
    }

    /**
     * Returns null for ACTIVE, EXPIRING and any other category; callers use it only from the
     * blocked and frozen branches.
     */
    private String getStatusText(ReportType type) {
        String statusText = null;
        switch (type) {
            case EXPIRED:
                statusText = context.getString(R.string.device_status_expired);
                break;
            case BLOCKED:
                statusText = context.getString(R.string.device_status_blocked);
                break;
            case SUSPENDED:
                statusText = context.getString(R.string.device_status_suspended);
                break;
            case FROZEN:
                statusText = context.getString(R.string.device_status_frozen);
                break;
        }
        return statusText;
    }

    /**
     * The link-device option needs at least one item and every item to be a card, so an empty list
     * hides it. Add and buy are always visible, but their click handlers are attached only once
     * moreOptionsListener is set: add calls onCancel and buy calls onConfirm.
     */
    private void bindFooter(RecyclerView.ViewHolder holder) {
        DeviceFooterHolder vh = (DeviceFooterHolder) holder;
        if (!items.isEmpty() && allCardsActive()) {
            vh.setLinkDeviceVisible(true);
        } else {
            vh.setLinkDeviceVisible(false);
        }
        vh.setAddDeviceVisible(true);
        vh.setBuyVisible(true);
        if (moreOptionsListener != null) {
            vh.setAddClickListener(v -> moreOptionsListener.onCancel());
            vh.setBuyClickListener(v -> moreOptionsListener.onConfirm());
        }
    }

    /**
     * The subtitle is made visible only when the record has a source; otherwise its visibility is
     * left as it was.
     */
    private void bindSubtitle(DeviceViewHolder holder, TransferRecord transferRecord) {
        if (transferRecord.getSource() != null) {
            holder.setSubtitleVisible(true);
            holder.setSubtitle(transferRecord.getSourceAlias());
        }
    }

    private void bindDevice(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;

        // Converts the adapter position to an item index: with the inline header, position 3 reads
        // items[2].
        if (showHeader && !headerPinned) {
            position--;
        }

        TransferRecord transferRecord = items.get(position);
        viewHolder.setTitle(transferRecord.getUrl());
        bindColor(viewHolder, transferRecord.getSequence());
        bindStatus(transferRecord, viewHolder);
        // Without a footer the list is in reorder mode and shows the drag handle; with a footer,
        // taps go to deviceListener instead.
        if (!showFooter) {
            viewHolder.setDragHandleVisible(true);
        } else {
            viewHolder.setDragHandleVisible(false);
            if (deviceListener != null) {
                // The listener receives the item index, not the adapter position.
                int finalPosition = position;
                viewHolder.setOnCardClickListener(v -> {
                    // prevent multiple clicks
                    viewHolder.setOnCardClickListener(null);
                    deviceListener.onItemAction(transferRecord, finalPosition);
                });
            }
        }

        // On ACTION_DOWN, when a long-click listener is set, the view's click is performed and the
        // holder is handed to it; returning false leaves the touch unconsumed, so further handling
        // still runs.
        viewHolder.setOnCardTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (longClickListener != null) {
                    view.performClick();
                    longClickListener.bindHolder(holder);
                }
            }
            return false;
        });
    }

    /**
     * Checks kind only: returns false as soon as any item is not a CARD, and false for an empty
     * list, because allCards is set only inside the loop.
     */
    private boolean allCardsActive() {
        boolean allCards = false;
        for (TransferRecord record : items) {
            if (record.getKind() != ItemKind.CARD) {
                return false;
            }
            allCards = true;
        }
        return allCards;
    }

    /**
     * Shows the header card and runs cardActionListener when it is tapped.
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        CardViewHolder2 cardTypeViewHolder = (CardViewHolder2) holder;
        cardTypeViewHolder.setCardVisible(true);
        cardTypeViewHolder.setCardClickListener(v -> cardActionListener.run());
    }

    /**
     * Like bindDevice but without colouring; the title is set only when the URL is not blank, so a
     * blank URL keeps whatever title the holder already has.
     */
    private void bindCard(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        if (showHeader && !headerPinned) {
            position--;
        }
        TransferRecord transferRecord = items.get(position);
        if (!AppUtils2.isBlank(transferRecord.getUrl())) {
            viewHolder.setTitle(transferRecord.getUrl());
        }
        bindStatus(transferRecord, viewHolder);

        if (!showFooter) {
            viewHolder.setDragHandleVisible(true);
            viewHolder.setOnCardTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (longClickListener != null) {
                        view.performClick();
                        longClickListener.bindHolder(holder);
                    }
                }
                return false;
            });
        } else {
            viewHolder.setDragHandleVisible(false);
            // In footer mode a tap opens ManageCardActivity, passing the record as an extra under
            // the key assembled below.
            viewHolder.setOnCardClickListener(v -> {
                Intent intent = new Intent(context, ManageCardActivity.class);
                short seed = (short) (SeedGenerator2.nextInt() ^ 0xd62);
                // decode the extra key
                int[] codePoints = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharTable table = CharTable.of(codePoint);
                    codePoints[length] = table.charAt(seed + length + table.indexOf(codePoint));
                    length++;
                }
                String key = new String(codePoints, 0, length);
                intent.putExtra(key, transferRecord);
                context.startActivity(intent);
            });
        }

    }

    /**
     * Shifts the item by swapping adjacent neighbours: moving from 1 to 3 swaps (1,2) then (2,3),
     * so the item lands at 3 and the former items 2 and 3 move up to 1 and 2; notifyItemMoved then
     * animates the single move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {

            for (int i = fromPosition; i < toPosition; i++) {

                Collections.swap(items, i, i + 1);

            }

        } else {

            for (int i = fromPosition; i > toPosition; i--) {

                Collections.swap(items, i, i - 1);

            }

        }
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setDeviceListener(ItemCallback2 deviceListener) {
        this.deviceListener = deviceListener;
    }

    public void setLongClickListener(ViewHolderListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setMoreOptionsListener(EventCallback moreOptionsListener) {
        this.moreOptionsListener = moreOptionsListener;
    }

    public List<TransferRecord> getItems() {
        return items;
    }

    /**
     * Adds one row for the inline header and one for the footer, e.g. 4 items with both gives 6.
     */
    @Override
    public int getItemCount() {
        int count = itemCount;
        if (showHeader && !headerPinned) {
            count++;
        }
        return showFooter ? count + 1 : count;
    }

    /**
     * With the inline header, a footer and itemCount 4, position 0 is the header, position 5 the
     * footer, and positions 1 to 4 read items 0 to 3. DEVICE items give type 0 and CARD items type
     * 2. Other kinds fall back to RecyclerView's default type of 0, so they are bound as devices.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showHeader && !headerPinned) {
            return viewTypeHeader;
        } else if (position == (showHeader && !headerPinned ? itemCount + 1 : itemCount) && showFooter) {
            return viewTypeFooter;
        } else {
            if (showHeader && !headerPinned) {
                position = position - 1;
            }
            ItemKind mediaType = items.get(position).getKind();
            if (mediaType == ItemKind.DEVICE) {
                return viewTypeLoading;
            } else if (mediaType == ItemKind.CARD) {
                return viewTypeDevice;
            }
            return super.getItemViewType(position);
        }
    }

    public void setCardActionListener(Teardown listener) {
        this.cardActionListener = listener;
    }

    /**
     * Sets itemCount to -1 when a footer is shown, so the footer's +1 in getItemCount cancels it;
     * without an inline header the list then reports 0 rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
        itemCount = showFooter ? -1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();

        // The header is bound only while it is still inline.
        if (type == viewTypeHeader && showHeader && !headerPinned) {
            bindHeader(holder);
        } else if (holder.getItemViewType() == viewTypeLoading && holder.getItemViewType() != viewTypeFooter) {
            bindDevice(holder, position);
        } else if (holder.getItemViewType() == viewTypeFooter && showFooter) {
            bindFooter(holder);
        } else if (holder.getItemViewType() == viewTypeDevice && holder.getItemViewType() != viewTypeFooter) {
            bindCard(holder, position);
        }

        // Runs after every bind type, so accessibility descriptions reflect the freshly bound
        // views.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    /**
     * Device and card rows share one layout and holder class, and unknown types fall back to it as
     * well.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        switch (type) {
            case viewTypeHeader:
                View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.pingit_card_header_item, parent, false);
                holder = new CardViewHolder2(header);
                break;
            case viewTypeDevice:
            case viewTypeLoading:
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_card_view_item, parent, false);
                holder = new DeviceViewHolder(cardView);
                break;
            case viewTypeFooter:
                View deviceOptions = LayoutInflater.from(parent.getContext()).inflate(R.layout.devices_footer, parent, false);
                holder = new DeviceFooterHolder(deviceOptions);
                break;
            default:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_card_view_item, parent, false);
                holder = new DeviceViewHolder(itemView);
                break;
        }
        return holder;
    }

}
