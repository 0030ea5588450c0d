/*
 * RecyclerView row holder for a device card: the constructor finds a StatusBannerView card, an
 * edit image, a circular background inside the card's divider view and a right icon frame inside
 * its content frame, and the setters forward to these. Badge visibility is passed as the raw
 * values 0 and 8, the same numbers as View.VISIBLE and View.GONE.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class DeviceViewHolder extends RecyclerView.ViewHolder {
    private static final int STROKE_WIDTH = 5;
    private final StatusBannerView card;
    private final ImageView editImage;
    private View circularBackground;
    private FrameLayout rightIcon;

    public DeviceViewHolder(View itemView) {
        super(itemView);
        this.card = (StatusBannerView) itemView.findViewById(R.id.card_device);
        this.editImage = (ImageView) itemView.findViewById(R.id.img_edit_device);
        // The card layout must already contain these child views, since findViewById gives null
        // otherwise and later setters would fail.
        this.circularBackground = this.card.getDividerView().findViewById(R.id.circularBgView);
        this.rightIcon = (FrameLayout) this.card.getContentFrame().findViewById(R.id.rightIconFrameLayout);
    }

    public void setOnCardClickListener(View.OnClickListener listener) {
        this.card.setOnClickListener(listener);
    }

    /**
     * The same listener goes to both the card and the edit image, so touches on either reach it.
     */
    public void setOnCardTouchListener(View.OnTouchListener listener) {
        this.card.setOnTouchListener(listener);
        this.editImage.setOnTouchListener(listener);
    }

    public void setTitle(String title) {
        this.card.setTitle(title);
    }

    /**
     * Shows the badge only for a non-empty subtitle; a null or empty one leaves badge visibility
     * as it was.
     */
    public void setSubtitle(String subtitle) {
        this.card.setSubtitle(subtitle);
        if (subtitle != null && !subtitle.isEmpty()) {
            this.card.setBadgeVisibility(0);
        }
    }

    /**
     * Puts the status text in the subtitle and hides the badge with 8, the value of View.GONE.
     */
    public void showBlockedStatus(String statusTitle) {
        this.card.setSubtitle(statusTitle);
        this.card.setBadgeVisibility(8);
    }

    /**
     * Icon-only look: hides the coloured circle and shows the right icon frame.
     */
    public void setCardImage(int rightIconRes) {
        this.circularBackground.setVisibility(View.GONE);
        this.rightIcon.setVisibility(View.VISIBLE);
        this.card.setLeadingIconRes(rightIconRes);
    }

    /**
     * Coloured look: fills the circle and draws its 5-pixel stroke in the same colour, so the ring
     * merges with the fill; the background must be a GradientDrawable or the cast throws.
     */
    public void setDeviceColors(int rightIconRes, int backgroundColor) {
        this.card.setLeadingIconRes(rightIconRes);
        GradientDrawable shape = (GradientDrawable) this.circularBackground.getBackground();
        shape.setStroke(5, backgroundColor);
        shape.setColor(backgroundColor);
        this.circularBackground.setVisibility(View.VISIBLE);
        this.rightIcon.setVisibility(View.VISIBLE);
    }

    public void setSubtitleVisible(boolean visible) {
        this.card.setBadgeVisibility(visible ? 0 : 8);
    }

    public void setStatusIcon(int badgeImage) {
        this.card.setBadgeImage(badgeImage);
    }

    public void hideStatusIcon() {
        this.card.hideBadge();
    }

    public void setDragHandleVisible(boolean visible) {
        this.editImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCardAlpha(float alpha) {
        this.card.setContentAlpha(alpha);
    }

    /**
     * Sets the accessibility description by formatting the title, subtitle and alert text, in that
     * argument order, into a pattern built by the loop below.
     */
    public void showFrozenStatus(String alertText) {
        StatusBannerView card = this.card;
        Object[] args = {card.getTitle(), this.card.getSubtitle(), alertText};
        short nextInt = (short) (SeedGenerator2.nextInt() ^ 7924);
        short nextInt2 = (short) (SeedGenerator2.nextInt() ^ 30178);
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int nextChar = charReader.nextChar();
            CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
            iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - (nextInt + i) - nextInt2);
            i++;
        }
        card.setContentDescription(String.format(new String(iArr, 0, i), args));
    }

    /**
     * Only expands the card; showDefaultIcon collapses it.
     */
    public void showCustomIcon() {
        this.card.expand();
    }

    public void showDefaultIcon() {
        this.card.collapse();
    }
}
