/*
 * View holder for a top-up card row. The constructor looks up the card view and its container
 * once, and getters expose them. The owning adapter is kept as presenter.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class TopUpCardHolder3 extends LabelViewHolder {

    public final TopUpCardAdapter presenter;

    private final RelativeLayout newCardContainer;
    private LabelledIconView topUpCard;

    public TopUpCardHolder3(TopUpCardAdapter presenter, View view) {
        super(view);
        this.presenter = presenter;
        // Both lookups assume the row layout contains these ids; the casts fail if the views have
        // other types.
        this.topUpCard = (LabelledIconView) view.findViewById(R.id.top_up_new_card);

        newCardContainer = (RelativeLayout) view.findViewById(R.id.new_card_container);

        // Hides this row and all of its children from accessibility services.
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    public RelativeLayout getNewCardContainer() {
        return newCardContainer;
    }

    public LabelledIconView getTopUpCard() {
        return topUpCard;
    }
}
