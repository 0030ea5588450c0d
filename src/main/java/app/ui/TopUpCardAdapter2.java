/*
 * Adapter that shows each AccountDetails5 in the list as a card, using one layout and one view
 * type. bindCard puts getSortCode in the card's primary text and the formatted getPhone value in
 * its secondary text. It marks a selected card with a tick that fades in and sets each card's
 * width from the screen width. It also adds an outer margin to the first and last cards and sets a
 * spoken label. setCards swaps the list and refreshes every item.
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

public class TopUpCardAdapter2 extends RecyclerView.Adapter {
    private static final int INITIAL_INDEX = 0;
    private ArrayList<AccountDetails5> cards;
    private Context context;
    /**
     * Returned for every position. onCreateViewHolder ignores its viewType argument, so every
     * holder is built the same way.
     */
    private final int viewType=-1;


    public TopUpCardAdapter2(ArrayList<AccountDetails5> cards, Context context) {
        this.cards = cards;
        // bindCard casts context to Activity, so it must be an Activity.
        this.context = context;
    }

    private void bindCard(final CarouselCardViewHolder holder, final int position) {
        String accountName=this.cards.get(position).getSortCode();
        String availableBalance = AmountFormatter.formatCurrency(this.cards.get(position).getPhone());
        CarouselCardViewHolder.getTopUpCard(holder).setPrimaryText(accountName);
        CarouselCardViewHolder.getTopUpCard(holder).setSecondaryText(availableBalance);

        // A selected card gets the tick icon and the fade_in animation. Any other card is
        // invalidated and given -1 as its status icon.
        if (this.cards.get(position).isSelected()) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
            CarouselCardViewHolder.getTopUpCard(holder).setStatusIcon(R.drawable.tick_filled_24_green);
            CarouselCardViewHolder.getTopUpCard(holder).getStatusIconView().startAnimation(animation);
        } else {
            CarouselCardViewHolder.getTopUpCard(holder).invalidate();
            CarouselCardViewHolder.getTopUpCard(holder).setStatusIcon(-1);
        }

        //Normalising the width of the cards for all devices
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is the screen width minus dpToPx of 80. If dpToPx returns 240 on a 1080-pixel
        // screen, every card is 840 pixels wide.
        CarouselCardViewHolder.getCardContainer(holder).setLayoutParams(new RelativeLayout.LayoutParams(
                displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80),
                RelativeLayout.LayoutParams.WRAP_CONTENT
        ));

        //Make sure the first and last carousel cards are centered
        if (position == INITIAL_INDEX) {

            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(AppUtils2.dpToPx(context, 40),
                    0, 0, 0);
            CarouselCardViewHolder.getCardContainer(holder).setLayoutParams(relativeParams);

        } else if (position == this.cards.size() - 1) {

            // Replaces the layout params set above with the same width plus a right margin of
            // dpToPx of 40.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    displayMetrics.widthPixels - AppUtils2.dpToPx(context, 80),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeParams.setMargins(0, 0,
                    AppUtils2.dpToPx(context, 40), 0);
            CarouselCardViewHolder.getCardContainer(holder).setLayoutParams(relativeParams);

        }

        // Builds the accessibility label from the account name and balance strings, normalised for
        // speech.
        holder.setLabel(AccessibilityHelper.normalizeForSpeech(String.format(StringDecryptor.decryptMix("", (short) (SeedGenerator2.nextInt() ^ 0x116f)), context.getString(R.string.dda_carousel_accountname,accountName), context.getString(R.string.dda_carousel_available_balance, availableBalance))));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h;
            // Card View
            View v = LayoutInflater.from(this.context).inflate(R.layout.top_up_card_view_item, parent, false);
            // The holder receives a reference to this adapter along with the inflated view.
            h = new CarouselCardViewHolder(this,v);
        return h;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates CarouselCardViewHolder
            // instances.
            bindCard((CarouselCardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return this.cards.size();
    }


    public void setCards(ArrayList<AccountDetails5> cards) {
        // The list is stored by reference, so later outside changes to it need another notify call
        // to appear.
        this.cards = cards;
        this.notifyDataSetChanged();
    }

}
