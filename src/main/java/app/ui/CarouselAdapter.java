/*
 * RecyclerView adapter for a horizontal carousel of withdraw cards. Each StateHolder's status
 * picks the account or balance binding; both view types inflate the same layout into a
 * WithdrawCardHolder. Binding fills the texts, shows an animated tick when the item is cancelled
 * or clears the icon otherwise, and builds accessibility text from a format string. It then sizes
 * the card from the screen width, with extra side margin on the first and last items. The item
 * count is captured once, at construction.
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

import java.util.ArrayList;

public class CarouselAdapter extends RecyclerView.Adapter {

    /**
     * These are final ints with constant initializers, so they count as constant expressions and
     * can serve as switch case labels. Making one non-final or computed would stop the switches
     * from compiling. TYPE_ACCOUNT and TYPE_ACCOUNT_INDEX share the value 0.
     */
    private final int TYPE_ACCOUNT = 0;
    private final int TYPE_BALANCE = 1;
    private final int TYPE_ACCOUNT_INDEX = 0;
    /**
     * getItemViewType returns this for any other status, and onCreateViewHolder then returns null.
     */
    private final int TYPE_UNKNOWN = -1;
    private ArrayList<StateHolder> items;
    private Context context;
    /**
     * A snapshot of items.size(). Later changes to the list are not seen by getItemCount or by the
     * last-item check in the binders.
     */
    private int itemCount;

    public CarouselAdapter(ArrayList<StateHolder> items, Context context) {
        this.items = items;
        this.context = context;
        itemCount = items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;

        // Both branches inflate withdraw_card_view_item with attachToRoot false, because
        // RecyclerView attaches item views itself.
        switch (viewType) {
            case TYPE_ACCOUNT:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.withdraw_card_view_item, parent, false);
                return new WithdrawCardHolder(this, itemView);

            case TYPE_BALANCE:
                itemView = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.withdraw_card_view_item, parent, false);
                return new WithdrawCardHolder(this, itemView);
        }

        // Reached only for TYPE_UNKNOWN.
        return null;
    }

    /**
     * Takes the name and balance from item.getError(). Width rule: every card is the screen width
     * minus 80dp. Position 0 also gets a 40dp left margin. The last position instead narrows to
     * the width minus 96dp with a 40dp right margin. In a one-item list, position 0 takes only the
     * first-item branch.
     */
    private void bindBalanceCard(WithdrawCardHolder holder, int position) {
        final StateHolder item = items.get(position);

        if (item != null) {

            final String accountName = item.getError().getDisplayName();
            WithdrawCardHolder.getWithdrawCardView(holder).setPrimaryText(accountName);

            // The balance goes through toString before formatting, so a null balance throws here.
            final String availableBalance = FormatUtils.formatCurrency(item.getError().getBalance().toString());
            WithdrawCardHolder.getWithdrawCardView(holder).setSecondaryText(availableBalance);

            // Holders are reused across positions, so the non-cancelled branch resets the icon
            // with -1. Otherwise a recycled holder could keep a tick from an earlier item.
            if (item.isCancelled()) {
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                WithdrawCardHolder.getWithdrawCardView(holder).setTickIcon(R.drawable.tick_filled_24_green);
                WithdrawCardHolder.getWithdrawCardView(holder).getTickIconView().startAnimation(fadeIn);
            } else {
                WithdrawCardHolder.getWithdrawCardView(holder).invalidate();
                WithdrawCardHolder.getWithdrawCardView(holder).setTickIcon(-1);
            }

            // The two labelled strings fill the description format in this order: name, then
            // balance.
            Object[] descriptionArgs = {context.getString(R.string.dda_carousel_accountname, accountName),
                    context.getString(R.string.dda_carousel_available_balance, availableBalance)};

            // decode the description format
            short key = (short) (RandomSource.nextInt() ^ 0xffff9e3c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                codes[length] = mapper.fromCode(key + length + mapper.toCode(ch));
                length++;
            }
            // String.format throws at runtime if the format's specifiers do not match these two
            // arguments.
            holder.setAccessibilityText(String.format(new String(codes, 0, length), descriptionArgs));
        }

        // get the screen dimensions based on the device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // default width for every card
        WithdrawCardHolder.getCardContainer(holder).setLayoutParams(new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT));

        // for the first item in the view
        if (position == 0) {

            // define the layout
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);

            // add margin left
            relativeLayoutParams.setMargins(AppUtils2.dpToPx(context, 40), 0, 0, 0);

            // assign as new LayoutParams to be set on the view
            WithdrawCardHolder.getCardContainer(holder).setLayoutParams(relativeLayoutParams);

            // if last item
        } else if (position == itemCount - 1) {

            // define the layout
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);

            // add margin right
            relativeLayoutParams.setMargins(0, 0, AppUtils2.dpToPx(context, 40), 0);

            // assign as new LayoutParams to be set on the view
            WithdrawCardHolder.getCardContainer(holder).setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * Takes the name, sort code and account number from item.getResponse(), then applies the same
     * width and margin rules as bindBalanceCard.
     */
    private void bindAccountCard(WithdrawCardHolder holder, int position) {
        final StateHolder item = items.get(position);

        if (item != null) {

            final String accountName = item.getResponse().getAccountName();
            final String sortCode = item.getResponse().getSortCode();
            final String accountNumber = item.getResponse().getAccountNumber();

            WithdrawCardHolder.getWithdrawCardView(holder).setSecondaryText(accountName);

            // decode the details format
            short detailsKey = (short) (RandomSource.nextInt() ^ 0xffff8da8);
            int[] detailsCodes = new int["".length()];
            CharCursor detailsCursor = new CharCursor("");
            int detailsLength = 0;
            while (detailsCursor.hasNext()) {
                int ch = detailsCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                detailsCodes[detailsLength] = mapper.fromCode(mapper.toCode(ch) - (detailsKey + detailsLength));
                detailsLength++;
            }
            // The details format receives the sort code first, then the account number.
            final String formattedSortCodeAndAccNo = String.format(new String(detailsCodes, 0, detailsLength),
                    sortCode,
                    accountNumber);
            WithdrawCardHolder.getWithdrawCardView(holder).setDetailText(formattedSortCodeAndAccNo);

            if (item.isCancelled()) {
                Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                WithdrawCardHolder.getWithdrawCardView(holder).setStatusIcon(R.drawable.tick_filled_24_green);
                WithdrawCardHolder.getWithdrawCardView(holder).getStatusIconView().startAnimation(fadeIn);
            } else {
                WithdrawCardHolder.getWithdrawCardView(holder).invalidate();
                WithdrawCardHolder.getWithdrawCardView(holder).setStatusIcon(-1);
            }

            // The sort code and account number are sanitized before being placed in their labels,
            // and the full description is sanitized again below.
            Object[] descriptionArgs = {context.getString(R.string.dda_carousel_accountname, accountName),
                    context.getString(R.string.dda_sort_code, AccessibilityHelper.sanitize(sortCode)),
                    context.getString(R.string.dda_account_no, AccessibilityHelper.sanitize(accountNumber))};

            // decode the description format
            short descriptionKey = (short) (RandomSource.nextInt() ^ 0xfffff3b6);
            int[] descriptionCodes = new int["".length()];
            CharCursor descriptionCursor = new CharCursor("");
            int descriptionLength = 0;
            while (descriptionCursor.hasNext()) {
                int ch = descriptionCursor.next();
                CharMapper mapper = CharMapper.forChar(ch);
                descriptionCodes[descriptionLength] = mapper.fromCode(descriptionKey + descriptionKey + descriptionLength + mapper.toCode(ch));
                descriptionLength++;
            }
            holder.setAccessibilityText(AccessibilityHelper.sanitize(
                    String.format(new String(descriptionCodes, 0, descriptionLength), descriptionArgs)));
        }

        // get the screen dimensions based on the device
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // default width for every card
        WithdrawCardHolder.getCardContainer(holder).setLayoutParams(new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT));

        // for the first item in the view
        if (position == 0) {

            // define the layout
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80), RelativeLayout.LayoutParams.WRAP_CONTENT);

            // add margin left
            relativeLayoutParams.setMargins(AppUtils2.dpToPx(context, 40), 0, 0, 0);

            // assign as new LayoutParams to be set on the view
            WithdrawCardHolder.getCardContainer(holder).setLayoutParams(relativeLayoutParams);

            // if last item
        } else if (position == itemCount - 1) {

            // define the layout
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(displayMetrics.widthPixels - AppUtils2.dpToPx(context, 96), RelativeLayout.LayoutParams.WRAP_CONTENT);

            // add margin right
            relativeLayoutParams.setMargins(0, 0, AppUtils2.dpToPx(context, 40), 0);

            // assign as new LayoutParams to be set on the view
            WithdrawCardHolder.getCardContainer(holder).setLayoutParams(relativeLayoutParams);
        }
    }

    /**
     * Dispatches on the item's status, not on the holder's view type. Both branches cast to
     * WithdrawCardHolder, which matches every holder onCreateViewHolder creates. A null item skips
     * binding, but descriptions are still applied.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StateHolder item = items.get(position);

        if (item != null) {
            switch (item.getStatus()) {
                case TYPE_ACCOUNT:
                    bindAccountCard((WithdrawCardHolder) holder, position);
                    break;

                case TYPE_BALANCE:
                    bindBalanceCard((WithdrawCardHolder) holder, position);
                    break;
            }
        }

        // Runs after binding, so it sees the texts just set on the item view.
        AccessibilityHelper.setDescriptionsRecursively(holder.itemView);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps status to view type, so onCreateViewHolder and onBindViewHolder agree on the same
        // status-based choice.
        switch (items.get(position).getStatus()) {
            case TYPE_ACCOUNT:
                return TYPE_ACCOUNT;
            case TYPE_BALANCE:
                return TYPE_BALANCE;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
