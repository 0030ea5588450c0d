/*
 * Holds the views of one promotion row, looked up once in the constructor, and exposes setters for
 * the header and content text, the icon, spinner visibility, layout params and the image click
 * handler. Callers set each part through these methods, and the holder keeps no data besides the
 * view references.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class PromotionViewHolder extends BaseViewHolder{

    private RelativeLayout itemView;
    private ImageView iconView;
    private TextView contentView;
    private TextView headerView;
    private ProgressBar progressBar;
    private FrameLayout imageContainer;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        // This field holds the inner layout found by id, not the view passed in, so
        // setItemLayoutParams changes that inner layout.
        this.itemView = itemView.findViewById(R.id.promotion_item_view);
        iconView = itemView.findViewById(R.id.promotion_icon);
        headerView=itemView.findViewById(R.id.promotion_text_header);
        contentView = itemView.findViewById(R.id.promotion_text_content);
        progressBar = itemView.findViewById(R.id.home_banner_progress_spinner);
        imageContainer = itemView.findViewById(R.id.homeBannerImgFl);
    }

    public void setContentText(String contentText) {
        contentView.setText(contentText);
    }

    public void setIconResource(int resource) {
        iconView.setImageResource(resource);
    }

    public void setHeaderText(String header) {
        headerView.setText(header);
    }

    public void setIconBitmap(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no space in the layout.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setItemLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        itemView.setLayoutParams(layoutParams);
    }

    public void setImageClickListener(View.OnClickListener listener) {
        // Only the image container receives the listener, so taps elsewhere in the row are not
        // handled here.
        imageContainer.setOnClickListener(listener);
    }

}
