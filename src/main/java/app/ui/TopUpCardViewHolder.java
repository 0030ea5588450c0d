/*
 * View holder for a top-up card. It finds an IconTextRow and its carousel container in the item
 * view, then maps the card setters onto the row's icon, title and subtitle and onto the
 * container's layout parameters.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class TopUpCardViewHolder extends BaseViewHolder {

    private final RelativeLayout carouselContainer;
    private IconTextRow topUpCard;

    public TopUpCardViewHolder(View itemView) {
        super(itemView);
        // Both views must exist in the item layout; the setters below use them without checking
        // for null.
        topUpCard = itemView.findViewById(R.id.top_up_card);
        carouselContainer = itemView.findViewById(R.id.carousel_card_container);

    }

    public ImageView getCardImage() {
        // The card image is the row's start icon view.
        return topUpCard.getStartIconView();
    }

    /**
     * Replaces the container's layout parameters entirely, so the caller supplies the full set.
     */
    public void setContainerLayoutParams(ViewGroup.LayoutParams lp) {
        carouselContainer.setLayoutParams(lp);
    }

    public void setCardTitle(final String title) {
        // The card title is written to the row's subtitle slot.
        topUpCard.setSubtitleText(title);
    }

    public void setCardColor(int resource) {
        // The colour argument is an icon resource applied as the start icon.
        topUpCard.setStartIconRes(resource);
    }

    public void setCardNumber(final String name) {
        // The card number is written to the row's title slot.
        topUpCard.setTitleText(name);
    }


    public void refreshCard() {
        // invalidate only requests a redraw; it does not rebind data.
        topUpCard.invalidate();
    }

    public void setAccessibilityText(String text) {
        topUpCard.setContainerDescription(text);
    }
}
