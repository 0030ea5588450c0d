/*
 * View holder that maps item fields onto a WalletCardView from the item layout, plus two child
 * views found inside the card's divider and frame. The setters forward text, icon and badge to the
 * card. setCardColor also paints the circular background and makes it and the right icon frame
 * visible.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class WalletCardViewHolder extends RecyclerView.ViewHolder {

    private final int strokeWidth;
    private WalletCardView walletCard;
    private View circularBackground;
    private FrameLayout rightIconFrame;

    public WalletCardViewHolder(View itemView) {
        super(itemView);
        // Fixed stroke width of 5, in pixels, as GradientDrawable.setStroke expects.
        strokeWidth = 5;
        walletCard = (WalletCardView) itemView.findViewById(R.id.card_wallet);
        circularBackground = walletCard.getDivider().findViewById(R.id.circularBgView);
        rightIconFrame = (FrameLayout) walletCard.getFrame().findViewById(R.id.rightIconFrameLayout);
    }

    public void setTitle(String itemTitleText) {
        walletCard.setCaptionDescription(itemTitleText);
    }

    public void setDescription(String itemDescriptionText) {
        walletCard.getSubtitleView().setContentDescription(itemDescriptionText);
    }

    public void setSubtext(String itemSubtextText) {
        walletCard.setTitleDescription(itemSubtextText);
    }

    public void setIconRes(int iconRes) {
        walletCard.setTitleIcon(iconRes);
    }

    public void setBadge(String badgeText) {
        walletCard.setCaption(badgeText);
        // Non-empty badge text shows the footer, but nothing here hides it, so a reused holder
        // keeps the footer visible for a later empty or null badge.
        if (badgeText != null && !badgeText.isEmpty())
            walletCard.setFooterVisible(true);
    }

    public void setAmount(String amountValue) {
        walletCard.setSubtitle(amountValue);
    }

    public void setValue(String itemValueText) {
        walletCard.setTitle(itemValueText);
    }

    public void setCardColor(int fillRes, int strokeRes) {
        walletCard.setIconResource(fillRes);
        // The cast assumes the background is a GradientDrawable. Stroke and fill both use
        // strokeRes, while fillRes goes to the card's icon resource.
        GradientDrawable background = (GradientDrawable) circularBackground.getBackground();
        background.setStroke(strokeWidth, strokeRes);
        background.setColor(strokeRes);
        circularBackground.setVisibility(View.VISIBLE);
        rightIconFrame.setVisibility(View.VISIBLE);
    }

    public void setOnCardClickListener(View.OnClickListener listener) {
        walletCard.setOnClickListener(listener);
    }
}
