/*
 * Holds the views of one banner row in a RecyclerView list, finding each child view once in the
 * constructor so that binding code fills the row through setters without repeated lookups. The
 * list reuses holders, so each setter overwrites whatever a previous item left, and binding code
 * should set every field for every item.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class BannerViewHolder extends RecyclerView.ViewHolder
{

  private ImageView iconView;
  private ImageView seenStatusIcon;
  private AccessibleTextView titleView;
  private AccessibleTextView subtitleView;
  private View dismissRootView;

  public BannerViewHolder(final View itemView) {
    super(itemView);
    iconView = (ImageView) itemView.findViewById(R.id.banner_item_icon_view);
    seenStatusIcon = (ImageView) itemView.findViewById(R.id.banner_item_seen_status_icon);
    titleView = (AccessibleTextView) itemView.findViewById(R.id.banner_item_title);
    subtitleView = (AccessibleTextView) itemView.findViewById(R.id.banner_item_subtitle);
    dismissRootView = itemView.findViewById(R.id.banner_item_dismiss_root);
  }

  public void setIconResource(final int icon) {
    iconView.setImageResource(icon);
  }

  public void setDismissClickListener(final View.OnClickListener listener) {
    // The view receives a new method-reference object that forwards to the given listener, not the
    // passed listener instance itself.
    dismissRootView.setOnClickListener(listener::onClick);
  }

  public void setSubtitle(final String subtitle) {
    subtitleView.setText(subtitle);
  }

  public void setIconBitmap(final Bitmap bitmap) {
    iconView.setImageBitmap(bitmap);
  }

  public void setTitle(final String title) {
    titleView.setText(title);
  }

  public void setSeenStatusDescription(final String description) {
    seenStatusIcon.setContentDescription(description);
  }

  public void setSeenStatusVisible(final boolean visible) {
    // GONE takes the icon out of layout so neighbouring views close the gap, whereas INVISIBLE
    // would keep its space.
    seenStatusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setSubtitleDescription(final String description) {
    subtitleView.setContentDescription(description);
  }

  public void setItemClickListener(final View.OnClickListener listener) {
    itemView.setOnClickListener(listener);
  }

  /**
   * Exposes the dismiss area itself so callers can work with it beyond setting its click listener.
   */
  public View getDismissRoot() {
    return dismissRootView;
  }

  public void setTitleDescription(String description) {
    titleView.setContentDescription(description);
  }
}
