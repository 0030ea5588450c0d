/*
 * Holds the top-up card view and its container from a carousel item view, looked up once in the
 * constructor, along with the adapter passed in. Static accessors return those views for a given
 * holder.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

/**
 * A view holder for a top-up carousel card.
 */
public class CarouselCardViewHolder extends LabelViewHolder {

    public final TopUpCardAdapter2 listener;

    private final RelativeLayout cardContainer;

    private TopUpCardView topUpCard;

    public CarouselCardViewHolder(TopUpCardAdapter2 listener, View itemView) {
        super(itemView);
        this.listener = listener;
        // findViewById gives null when the id is absent from this item layout, so the fields are
        // null then.
        topUpCard = itemView.findViewById(R.id.top_up_card);
        cardContainer = itemView.findViewById(R.id.carousel_card_container);
    }


    public static RelativeLayout getCardContainer(CarouselCardViewHolder instance) {
        return instance.cardContainer;
    }

    public static TopUpCardView getTopUpCard(CarouselCardViewHolder instance) {
        return instance.topUpCard;
    }
}
