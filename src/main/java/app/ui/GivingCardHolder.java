/*
 * A RecyclerView holder that finds the StatusRowView with id cardGiving once, at construction, and
 * forwards every setter to it.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class GivingCardHolder extends RecyclerView.ViewHolder {

    private StatusRowView cardView;

    public GivingCardHolder(View itemView) {
        super(itemView);

        this.cardView = (StatusRowView) itemView.findViewById(R.id.cardGiving);
    }

    public void setActive(boolean active) {
        // Shows or hides the card's inner layout.
        this.cardView.setInnerLayoutVisible(active);
    }

    public void setProgressDrawable2(Drawable drawable) {
        this.cardView.getProgressBar().setProgressDrawable(drawable);
    }

    public void setTitle(String title) {
        this.cardView.setTitle(title);
    }

    public void bindCard(int progress, int max, String color, boolean variant) {
        // Hands progress, max, colour and variant to the card, which animates the progress display
        // itself.
        this.cardView.animateProgress(progress, max, color, variant);
    }

    public void setSubtitle(String subtitle) {
        this.cardView.setSubtitleText(subtitle);
    }

    public void setHighlighted(boolean highlight) {
        // This toggles the subtitle's visibility rather than any highlight styling.
        this.cardView.setSubtitleVisible(highlight);
    }

    public void setCount(int res) {
        // The argument is passed to the card as a resource id for its trailing element.
        this.cardView.setTrailingRes(res);
    }
}
