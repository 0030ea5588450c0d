/*
 * View holder for an add-card tile. The constructor looks up a LabelledIconView and its
 * RelativeLayout container by id once, and the setters then update the tile's text, icon,
 * accessibility description, click handling and layout params.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class TopUpViewHolder extends BaseViewHolder {

    private final RelativeLayout cardContainer;
    private LabelledIconView topUpCard;

    public TopUpViewHolder(View view) {
        super(view);
        // The casts assume the inflated layout has these ids with these view types. A wrong type
        // throws ClassCastException, and a missing id leaves null that fails on first use.
        topUpCard = (LabelledIconView) view.findViewById(R.id.top_up_new_card);
        cardContainer = (RelativeLayout) view.findViewById(R.id.new_card_container);
    }

    public void setContainerClickListener(View.OnClickListener listener) {
        // Clicks are taken by the container, not by the card view inside it.
        cardContainer.setOnClickListener(listener);
    }


    public void showAddIcon() {
        topUpCard.setIconResource(R.drawable.add_jar_32_blue);
    }

    public void setContainerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        cardContainer.setLayoutParams(layoutParams);
    }

    public void setCardText(String cardText) {
        topUpCard.setText(cardText);
    }

    // Read out by screen readers for the add card.
    public void setInstructionText(String instruction) {
        topUpCard.setContainerDescription(instruction);
    }
}
