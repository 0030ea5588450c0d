/*
 * Binds a list of accounts to card views, with an optional "add new" card after them. Item count,
 * view type and binding all read the same four flags. The add card appears only when hasAddOption
 * is true and isPending, isLoading and isPaused are all false. Each card's width is the screen
 * width minus a dp inset. The first card gets a 40dp left margin, and whichever card ends the list
 * gets a 40dp right margin.
 */
package app.ui;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class CardListAdapter extends RecyclerView.Adapter {

    /**
     * TYPE_DEFAULT and TYPE_ITEM are both 0, which is also what
     * RecyclerView.Adapter.getItemViewType returns by default, so ordinary account cards fall
     * through to that value.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LAST_ITEM = 1;
    private static final int TYPE_ADD_NEW = 2;
    private static final int TYPE_DEFAULT = 0;

    private BaseActivity context;
    private AccountList accounts;
    private boolean isPending;
    private boolean isLoading;
    private boolean isPaused;
    private Callback addCardListener;
    private boolean hasAddOption;

    public CardListAdapter(AccountList accounts, BaseActivity context, boolean isPending,
                           boolean isLoading, boolean isPaused, Callback addCardListener, boolean hasAddOption) {
        this.context = context;
        this.accounts = accounts;
        this.isPending = isPending;
        this.isLoading = isLoading;
        this.isPaused = isPaused;
        this.addCardListener = addCardListener;
        this.hasAddOption = hasAddOption;
    }

    /**
     * @return the number of items, including the "add new" entry when it is shown
     */
    private int computeItemCount() {
        // With no account list the adapter shows nothing, not even the add card.
        if(accounts == null) {
            return 0;
        }

        // For example, 3 accounts with hasAddOption true and no flag set gives 4 items; setting
        // isPaused drops this to 3.
        if(!hasAddOption || isPending || isLoading || isPaused) {
            return accounts.getAccounts().size();
        } else {
            return accounts.getAccounts().size() + 1;
        }
    }

    /**
     * Lays out the add card. When it follows at least one account it is the screen width minus
     * 96dp with a 40dp right margin; when the list is empty it is the only card and gets the
     * screen width minus 80dp with a 40dp left margin. At density 3 on a 1080px screen, the first
     * case is 1080 - 288 = 792px.
     */
    private void bindAddNewCard(final TopUpViewHolder holder, final int position) {
        holder.setCardText(context.getResources().getString(R.string.a_new_jar));
        holder.showAddIcon();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These first params are always replaced by one of the branches below.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context,96), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.setContainerLayoutParams(relativeLayoutParams);
        if(position == accounts.getAccounts().size() && accounts.getAccounts().size() != 0) {
            relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context,96), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(0, 0, AppUtils.dpToPxInt(context,40), 0);
            holder.setContainerLayoutParams(relativeLayoutParams);
        } else {
            relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context,80), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(AppUtils.dpToPxInt(context,40), 0, 0, 0);
            holder.setContainerLayoutParams(relativeLayoutParams);
        }
        holder.setInstructionText(context.getString(R.string.dda_last_mile_add_new_jar_instruction));
    }

    /**
     * Fills one account card. Position 0 gets the left margin, and the last account gets the right
     * margin only when no add card follows it. Favourite accounts show a green tick that fades in;
     * others are reset with refreshCard and given no colour (-1).
     */
    private void bindAccountCard(final TopUpCardViewHolder holder, final int position,
                                 boolean isPending, boolean isLoading) {
        ArrayList<AccountDetail> accountDetailArrayList = accounts.getAccounts();
        AccountDetail accountDetail = accountDetailArrayList.get(position);
        holder.setCardNumber(accountDetail.getCategory());
        holder.setCardTitle(AmountFormatter.formatCurrency(accountDetail.getAmount().toString()));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.setContainerLayoutParams(relativeLayoutParams);
        if (position == 0) {
            relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(AppUtils.dpToPxInt(context, 40), 0, 0, 0);
            holder.setContainerLayoutParams(relativeLayoutParams);
        } else if ((isPending || isLoading || isPaused || !hasAddOption) && position == accountDetailArrayList.size() - 1) {
            relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils.dpToPxInt(context, 96), ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(0, 0, AppUtils.dpToPxInt(context, 40), 0);
            holder.setContainerLayoutParams(relativeLayoutParams);
        }
        if (accountDetail.isFavourite()) {
            Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            holder.setCardColor(R.drawable.tick_filled_24_green);
            holder.getCardImage().startAnimation(fadeIn);
        } else {
            holder.refreshCard();
            holder.setCardColor(-1);
        }
        // The account name and the formatted balance are the arguments for the format pattern
        // built below; the formatted result becomes the card's spoken accessibility text.
        Object[] formatArgs = {
                context.getString(R.string.dda_carousel_accountname, accountDetail.getCategory()),
                context.getString(R.string.dda_carousel_available_balance, AmountFormatter.formatCurrency(accountDetail.getAmountString()))};
        short seed = (short) (MaskSalt.value() ^ 0x6a6d);
        int[] codes = new int["".length()];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point's index is shifted back by seed plus its position in the text.
            codes[length] = transform.fromIndex(transform.toIndex(codePoint) - (seed + length));
            length++;
        }
        holder.setAccessibilityText(
                AccessibilityHelper.normalizeForSpeech(String.format(new String(codes, 0, length), formatArgs)));
    }

    @Override
    public int getItemCount() {
        return computeItemCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Picks a view type per position. For example, with 3 accounts, hasAddOption true and no flags
     * set, positions 0 to 2 return 0 and position 3 returns TYPE_ADD_NEW; with an empty list,
     * position 0 returns TYPE_ADD_NEW.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if(hasAddOption && accounts == null) {
            viewType = TYPE_ADD_NEW;
        } else if(!hasAddOption || isPending || isLoading) {
            if(position == accounts.getAccounts().size() - 1) {
                viewType = TYPE_LAST_ITEM;
            } else {
                viewType = super.getItemViewType(position);
            }
        } else if(isPaused) {
            if(position == accounts.getAccounts().size() - 1) {
                viewType = TYPE_LAST_ITEM;
            } else if(position == accounts.getAccounts().size() || accounts.getAccounts().size() == 0) {
                viewType = TYPE_ADD_NEW;
            } else {
                viewType = super.getItemViewType(position);
            }
        } else {
            if(position == accounts.getAccounts().size() || accounts.getAccounts().size() == 0) {
                viewType = TYPE_ADD_NEW;
            } else {
                viewType = super.getItemViewType(position);
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch reads the holder's own type, so TYPE_ITEM, TYPE_LAST_ITEM and any other value
        // all bind as account cards.
        switch (holder.getItemViewType()) {
            case TYPE_ADD_NEW:
                bindAddNewCard((TopUpViewHolder) holder, position);
                break;
            default:
                bindAccountCard((TopUpCardViewHolder) holder, position, isPending, isLoading);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder vh;

        switch (viewType) {
            // Both account types inflate the same layout; the only thing that marks the last card
            // is the margins set in bindAccountCard.
            case TYPE_ITEM: case TYPE_LAST_ITEM:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_card_view_item, parent, false);
                vh = new TopUpCardViewHolder(view);
                break;
            case TYPE_ADD_NEW:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_new_card_view_item, parent, false);
                final TopUpViewHolder holder = new TopUpViewHolder(view);
                // A tap on the add card is passed to addCardListener.onComplete with no arguments.
                holder.setContainerClickListener(v -> addCardListener.onComplete());

                vh = holder;
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.top_up_card_view_item, parent, false);
                vh = new TopUpCardViewHolder(view);
                break;
        }

        return vh;
    }
}
