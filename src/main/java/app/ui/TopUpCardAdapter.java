/*
 * RecyclerView adapter for a carousel of account cards, stored payment cards and an add-new-card
 * tile. Each StateHolder's status selects the view type, the layout and the bind method. Statuses
 * 1 and 3 share the card layout and bindCarouselItem, while status 2 uses the new-card layout and
 * bindAddNewCard. Widths are computed from the display width in pixels, with extra margins at the
 * first and last positions, and each bound view gets a spoken label and a tick state.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class TopUpCardAdapter extends RecyclerView.Adapter {

    private final int typeNone = 0;
    private final int typeExistingCard = 1;
    private final int typeAddCard = 2;
    private final int typeTopUpCard = 3;
    private final int typeUnknown = 4;
    private final int typeInvalid = -1;

    /**
     * Selects which string resource labels the add-new-card tile.
     */
    private final boolean isDdaFlow;
    /**
     * Can be replaced through updateItems; getItemCount treats null as empty, but the other
     * methods index into the list directly.
     */
    private List<StateHolder> items;
    private Context context;
    private ItemCallback listener;

    public TopUpCardAdapter(List<StateHolder> items, Context context, ItemCallback listener, boolean isDdaFlow) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.isDdaFlow = isDdaFlow;
    }

    /**
     * Replaces the whole list and refreshes every row, with no per-item diff.
     */
    public void updateItems(List<StateHolder> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Statuses 1, 2 and 3 map to the view type with the same number; any other status yields
        // -1.
        switch (items.get(position).getStatus()) {
            case typeExistingCard:
                return typeExistingCard;
            case typeAddCard:
                return typeAddCard;
            case typeTopUpCard:
                return typeTopUpCard;
            default:
                return typeInvalid;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        StateHolder item = items.get(position);
        // A null item skips binding, but its view still gets accessibility descriptions below.
        if (item != null) {
            switch (item.getStatus()) {
                case typeExistingCard:
                    bindCarouselItem((CarouselCardHolder) holder, position);
                    break;
                case typeAddCard:
                    bindAddNewCard((TopUpCardHolder3) holder);
                    break;
                case typeTopUpCard:
                    bindCarouselItem((CarouselCardHolder) holder, position);
                    break;
            }
        }
        // Runs for every position after binding, so it sees the text just set.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 1 and 3 inflate the same card layout. Only type 2 uses the new-card layout, and
        // its container click listener is attached once here rather than on every bind.
        switch (viewType) {
            case typeExistingCard:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_card_view_item, parent, false);
                return new CarouselCardHolder(this, view);
            case typeAddCard:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_new_card_view_item, parent, false);
                TopUpCardHolder3 addNewCardHolder = new TopUpCardHolder3(this, view);
                addNewCardHolder.getNewCardContainer().setOnClickListener(new ButtonClickListener11(this));
                return addNewCardHolder;
            case typeTopUpCard:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_card_view_item, parent, false);
                return new CarouselCardHolder(this, view);
            default:
                return null;
        }
    }

    private void bindAddNewCard(TopUpCardHolder3 holder) {
        holder.getTopUpCard().setText(context.getResources().getString(R.string.a_new_card));
        holder.getTopUpCard().setIconResource(R.drawable.add_card_32_blue);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);
        holder.getNewCardContainer().setLayoutParams(params);
        // With more than one item, the tile gets a right margin and a width of display minus 96
        // dp; on its own it gets a left margin and display minus 80 dp. For example, if dpToPx
        // gives 288 for 96 and 240 for 80 on a 1080-pixel display, the widths are 792 and 840.
        if (items.size() > 1) {
            params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AppUtils2.dpToPx(context, 40), 0);
            holder.getNewCardContainer().setLayoutParams(params);
        } else {
            params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils2.dpToPx(context, 40), 0, 0, 0);
            holder.getNewCardContainer().setLayoutParams(params);
        }
        // isDdaFlow chooses between the two label strings.
        holder.setLabel(context.getString(isDdaFlow ? R.string.dda_atu_add_new_card_item : R.string.dda_topup_add_new_card_item));
    }

    /**
     * Fills the texts and spoken label for status 1 or 3, then adjusts width and margins by
     * position and sets the tick state; display metrics are read again on every bind.
     */
    private void bindCarouselItem(CarouselCardHolder holder, int position) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        String primaryText;
        String secondaryText;
        // Template formatted with two arguments for the spoken label in both branches.
        String contentDescriptionTemplate = StringDecryptor.decryptOrAnd("", (short) (SeedGenerator.seedInt() ^ 0xffffb19d), (short) (SeedGenerator.seedInt() ^ 0xffffb70d));
        switch (items.get(position).getStatus()) {
            case typeExistingCard:
                // Status 1 reads the account name and balance from the object returned by
                // getError(); the balance's toString is formatted as currency.
                primaryText = items.get(position).getError().getAccountName();
                holder.getTopUpCard().setPrimaryText(primaryText);
                secondaryText = FormatUtils.formatCurrency(items.get(position).getError().getBalance().toString());
                holder.getTopUpCard().setSecondaryText(secondaryText);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.getCardContainer().setLayoutParams(params);
                // The spoken label combines account name and available balance, normalized by
                // AccessibilityHelper.
                holder.setLabel(AccessibilityHelper.normalizeForSpeech(
                        String.format(
                                contentDescriptionTemplate,
                                context.getString(R.string.dda_carousel_accountname, primaryText),
                                context.getString(R.string.dda_carousel_available_balance, secondaryText))));
                break;
            case typeTopUpCard:
                String cardNumber = items.get(position).getRequest().getCardNumber();
                // decode an obfuscated string
                short maskKey = (short) (SeedGenerator2.nextInt() ^ 0x79ba);
                int[] maskChars = new int["".length()];
                CodePointReader maskReader = new CodePointReader("");
                int maskLength = 0;
                while (maskReader.hasNext()) {
                    int codePoint = maskReader.next();
                    CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
                    maskChars[maskLength] = mapper.fromValue(mapper.toValue(codePoint) - (maskKey + maskKey + maskKey + maskLength));
                    maskLength++;
                }
                String mask = new String(maskChars, 0, maskLength);
                // replaceAll treats mask as a regular expression; every match is removed from the
                // card number before the last four characters are taken.
                String cardInfo = cardNumber.replaceAll(mask, "");
                String cardType;
                // When the request has no card type, a fixed default name built below is used
                // instead.
                if (items.get(position).getRequest().getCardType() != null) {
                    cardType = items.get(position).getRequest().getCardType();
                } else {
                    // decode an obfuscated default card type
                    short cardTypeKey = (short) (RandomSource2.nextRandomInt() ^ 0x1c41);
                    int[] cardTypeChars = new int["".length()];
                    CodePointReader cardTypeReader = new CodePointReader("");
                    int cardTypeLength = 0;
                    while (cardTypeReader.hasNext()) {
                        int codePoint = cardTypeReader.next();
                        CodeUnitMapper mapper = CodeUnitMapper.forCodePoint(codePoint);
                        cardTypeChars[cardTypeLength] = mapper.fromValue(cardTypeKey + cardTypeKey + cardTypeKey + cardTypeLength + mapper.toValue(codePoint));
                        cardTypeLength++;
                    }
                    cardType = new String(cardTypeChars, 0, cardTypeLength);
                }
                // cardInfo needs at least four characters, or substring throws
                // StringIndexOutOfBoundsException; for example, a remaining "123456789012"
                // contributes "9012".
                String info = cardType
                        + StringDecryptor.decryptShiftSub("", (short) (RandomSource2.nextRandomInt() ^ 0x2c04))
                        + cardInfo.substring(cardInfo.length() - 4);
                holder.getTopUpCard().setSecondaryText(info);

                String expiryText;
                // Expired cards show the expired label, a visible remove link for this position
                // and colour c4; other cards hide the remove button and use c2_dark.
                if (items.get(position).getRequest().isExpired()) {
                    // The same mask string joins the label text to the expiry date.
                    expiryText = context.getString(R.string.topup_card_expired) + mask;
                    expiryText += items.get(position).getRequest().getExpiryDate();
                    holder.getTopUpCard().setExpiryText(expiryText);
                    holder.getTopUpCard().getRemoveButton().setVisibility(View.VISIBLE);
                    holder.getTopUpCard().getRemoveButton().setLinkText(holder.getTopUpCard().getRemoveButton(), context.getString(R.string.remove), R.color.c4);
                    // The listener captures the position at bind time.
                    holder.getTopUpCard().getRemoveButton().setOnClickListener(new ItemClickListener2(this, position));
                    holder.getTopUpCard().getExpiryLabel().setTextColor(context.getResources().getColor(R.color.c4));
                } else {
                    expiryText = context.getString(R.string.topup_card_expires) + mask;
                    expiryText += items.get(position).getRequest().getExpiryDate();
                    holder.getTopUpCard().setExpiryText(expiryText);
                    holder.getTopUpCard().getRemoveButton().setVisibility(View.GONE);
                    holder.getTopUpCard().getExpiryLabel().setTextColor(context.getResources().getColor(R.color.c2_dark));
                }

                // Width is reset to display minus 80 dp before the position rules below may
                // override it.
                params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);
                holder.getCardContainer().setLayoutParams(params);
                // The card's spoken label is built from the card line and the expiry date.
                String contentDescription = context.getString(R.string.dda_carousel_expiry_date, items.get(position).getRequest().getExpiryDate());
                String cardTypeSpeechTemplate = context.getString(R.string.dda_carousel_card_Type, info);
                holder.setLabel(String.format(contentDescriptionTemplate, cardTypeSpeechTemplate, contentDescription));
                break;
        }
        // The first item gets a 40 dp left margin; the last gets display minus 96 dp and a 40 dp
        // right margin. Because of the else-if, a single item gets only the first-position rule.
        if (position == 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(AppUtils2.dpToPx(context, 40), 0, 0, 0);
            holder.getCardContainer().setLayoutParams(params);
        } else if (position == items.size() - 1) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(metrics.widthPixels - AppUtils2.dpToPx(context, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, AppUtils2.dpToPx(context, 40), 0);
            holder.getCardContainer().setLayoutParams(params);
        }
        // An item flagged by isCancelled() gets an animated tick unless it is an expired status-3
        // card; all other items have both ticks cleared.
        if (items.get(position).isCancelled()) {
            if (items.get(position).getStatus() == 3 && items.get(position).getRequest().isExpired()) {
                resetTick(holder);
            } else {
                bindTickAnimation(holder, position);
            }
        } else {
            resetTick(holder);
        }
    }

    private void bindTickAnimation(CarouselCardHolder holder, int position) {
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        // Status 1 uses the primary tick slot, and the card status uses the secondary slot.
        if (items.get(position).getStatus() == 1) {
            holder.getTopUpCard().setPrimaryTick(R.drawable.tick_filled_24_green);
            holder.getTopUpCard().getPrimaryTick().startAnimation(fadeIn);
        } else {
            holder.getTopUpCard().setSecondaryTick(R.drawable.tick_filled_24_green);
            holder.getTopUpCard().getSecondaryTick().startAnimation(fadeIn);
        }
    }

    private void resetTick(CarouselCardHolder holder) {
        // Both tick slots are set to -1 so a recycled holder does not keep a tick from an earlier
        // item.
        holder.getTopUpCard().invalidate();
        holder.getTopUpCard().setPrimaryTick(-1);
        holder.getTopUpCard().setSecondaryTick(-1);
    }

    /**
     * Static accessors give the list and listener to code that holds only an adapter reference.
     */
    public static List getItems(TopUpCardAdapter adapter) {
        return adapter.items;
    }

    public static ItemCallback getListener(TopUpCardAdapter adapter) {
        return adapter.listener;
    }
}
