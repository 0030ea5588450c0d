/*
 * Row holder for the top-up card. It looks up the labelled icon view and its container once in the
 * constructor; callers then set the icon resource, the label text and the container's layout
 * params through it.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class TopUpCardHolder2 extends LabelViewHolder {

    private final RelativeLayout cardContainer;

    private LabelledIconView topUpView;

    public TopUpCardHolder2(View containerView) {
        super(containerView);
        topUpView = (LabelledIconView) containerView.findViewById
                (R.id.top_up_new_card);
        cardContainer = (RelativeLayout) containerView.findViewById(R.id.new_card_container);
    }


    public void setTopUpState(int resId) {
        topUpView.setIconResource(resId);
    }

    public void setTopUpText(String str) {
        topUpView.setText(str);
    }

    public void setContainerLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        cardContainer.setLayoutParams(layoutParams);
    }
}
