/*
 * RecyclerView view holder for a title row: the constructor looks up a small title, a big title,
 * an image and an avatar container once, and the setters fill or hide them. The Context is kept
 * for string and drawable resources.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private AccessibleTextView smallTitle;
    private AccessibleTextView bigTitle;
    private ImageView titleImage;
    private FrameLayout avatarContainer;

    public TitleViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        smallTitle = itemView.findViewById(R.id.smallTitle);
        bigTitle = itemView.findViewById(R.id.bigTitle);
        titleImage = itemView.findViewById(R.id.titleImage);
        avatarContainer = itemView.findViewById(R.id.fl_avatar);
    }

    /**
     * A null or empty text makes the view INVISIBLE, so it still takes its space. Otherwise the
     * text is shown, and its accessibility description is the text followed by a fixed suffix.
     */
    public void setSmallTitle(String smallTitl) {
        if (!TextUtils.isEmpty(smallTitl)) {
            smallTitle.setVisibility(View.VISIBLE);
            smallTitle.setText(smallTitl);
            smallTitle.setContentDescription(smallTitl +
                    StringDecryptor.decryptSubtract("", (short)
                            (RandomSource2.nextRandomInt() ^ 0x33d2),
                            (short)(RandomSource2.nextRandomInt() ^ 0x7a6d)));

        } else
            smallTitle.setVisibility(View.INVISIBLE);

    }

    /**
     * A null or empty text makes the view GONE, removing its space. Otherwise the description
     * comes from the dda_available_balance string resource with the text as its format argument.
     */
    public void setBigTitle(String bigTitl) {

        if (!TextUtils.isEmpty(bigTitl)) {
            bigTitle.setVisibility(View.VISIBLE);
            bigTitle.setText(bigTitl);
            bigTitle.setContentDescription(context.getString(R.string.dda_available_balance , bigTitl));
        } else
            bigTitle.setVisibility(View.GONE);

    }

    /**
     * A zero id returns without touching the view, so a recycled holder keeps whatever image and
     * visibility it already had.
     */
    public void setTitleImage(int resId) {
        if (resId == 0) return;
        titleImage.setVisibility(View.VISIBLE);
        titleImage.setImageDrawable(context.getResources().getDrawable(resId));
    }

    public void setAvatarBackground(int solidColor) {
        // A new oval drawable is made on each call and replaces the container's background, so no
        // drawable is shared between holders.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(solidColor);
        avatarContainer.setBackground(drawable);
    }
}
