/*
 * Holds the views of one search result row together with the adapter passed in. Only binder is set
 * by the constructor; every view field is public, mutable and stays null until some other code
 * assigns it.
 */
package app.ui;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResultViewHolder {
    public final SearchResultsAdapter binder;
    public RelativeLayout bodyLayout;
    public Button actionButton;
    public RelativeLayout contentLayout;
    public TextView countText;
    public TextView infoText;
    public TextView statusText;
    public TextView timeText;
    public ImageView coverImage;
    public TextView nameText;
    public TextView titleText;
    public RelativeLayout headerLayout;
    public ImageView badgeImage;
    public TextView dateText;
    public TextView priceText;
    public TextView authorText;
    public TextView ratingText;
    public ImageView iconImage;
    public TextView labelText;
    public TextView descText;
    public ProgressBar loadingBar;
    public ImageView thumbImage;
    public RelativeLayout footerLayout;

    public ResultViewHolder(SearchResultsAdapter adapter) {
        this.binder = adapter;
    }
}
