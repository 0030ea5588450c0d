/*
 * View holder that finds the top-up card view and its container once, in the constructor, so that
 * binding code can reuse them. It also keeps the adapter it was given as listener.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class CarouselCardHolder extends BaseViewHolder {

    private final RelativeLayout cardContainer;
    public final TopUpCardAdapter listener;
    private TopUpCardView topUpCard;

    public CarouselCardHolder(final TopUpCardAdapter listener, final View v) {
        super(v);
        this.listener = listener;
        this.topUpCard = v.findViewById(R.id.top_up_card);
        this.cardContainer = v.findViewById(R.id.carousel_card_container);
    }

    public RelativeLayout getCardContainer() {
        return cardContainer;
    }

    public TopUpCardView getTopUpCard() {
        return topUpCard;
    }
}
