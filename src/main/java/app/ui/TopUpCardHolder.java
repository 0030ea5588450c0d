/*
 * View holder for one carousel card. The constructor looks up the card row and its RelativeLayout
 * container in the inflated view once. Each later call forwards to one of them: caption to the
 * title, label to the subtitle, mode to the start icon resource, animation to the start icon view,
 * and layout params to the container. refreshCard invalidates the card so it redraws.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

/**
 * Represents an individual item included in the Top Up activity carousel
 */
public class TopUpCardHolder extends BaseViewHolder {
    private final RelativeLayout cardContainer;
    private IconTextRow topUpCard;

    public TopUpCardHolder(View view) {
        super(view);
        // Both lookups require the passed view to contain these ids; the casts assume the matching
        // widget types.
        this.topUpCard = (IconTextRow) view.findViewById(R.id.top_up_card);
        this.cardContainer = (RelativeLayout) view.findViewById(R.id.carousel_card_container);
    }

    public void refreshCard() {
        this.topUpCard.invalidate();
    }

    public void setCardLabel(String str) {
        this.topUpCard.setSubtitleText(str);
    }

    public void startCardAnimation(Animation animation) {
        this.topUpCard.getStartIconView().startAnimation(animation);
    }

    public void setCardCaption(String str) {
        this.topUpCard.setTitleText(str);
    }

    public void updateContainerLayout(RelativeLayout.LayoutParams layoutParams) {
        this.cardContainer.setLayoutParams(layoutParams);
    }

    public void setCardMode(int i) {
        this.topUpCard.setStartIconRes(i);
    }
}
