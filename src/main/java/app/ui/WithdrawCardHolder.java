/*
 * Holds the withdraw card view and its carousel container, both looked up by id in the item view,
 * along with the CarouselAdapter that created the holder. Static getters expose both views, and
 * setAccessibilityText sets the label and the item's content description to the same text.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class WithdrawCardHolder extends LabelViewHolder {

    private final RelativeLayout cardContainer;
    public final CarouselAdapter presenter;
    private TopUpCardView withdrawCardView;

    public WithdrawCardHolder(CarouselAdapter presenter2, View view) {
        super(view);
        presenter = presenter2;
        // findViewById returns null when the layout lacks the id, leaving the field null.
        withdrawCardView = (TopUpCardView) view.findViewById(R.id.withdraw_card);
        cardContainer = (RelativeLayout) view.findViewById(R.id.carousel_withdraw_card_container);
    }

    public static RelativeLayout getCardContainer(WithdrawCardHolder holder) {
        return holder.cardContainer;
    }

    public static TopUpCardView getWithdrawCardView(WithdrawCardHolder holder) {
        return holder.withdrawCardView;
    }

    // What accessibility services read out for the whole card.
    public void setAccessibilityText(String text) {
        setLabel(text);
        itemView.setContentDescription(text);
    }
}
