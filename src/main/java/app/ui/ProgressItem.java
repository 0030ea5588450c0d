/*
 * Holds the data for one progress display: limits, texts, a colour, the ImageView and ProgressBar
 * it is drawn into, and a SearchRequest callback. Only progress and callback can change after
 * construction, through their setters.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;

public class ProgressItem {



    private int max;



    /**
     * Stored as given; nothing checks it against max.
     */
    private int progress;



    private String title;



    private int colour;



    private String badge;



    private String subtitle;



    private String footer;



    /**
     * View references, so the item is tied to the views it was built with.
     */
    private ImageView icon;



    private ProgressBar bar;



    /**
     * Can be replaced after construction through setCallback.
     */
    private SearchRequest callback;







    /**
     * The texts are taken in the order subtitle, footer, badge, which differs from the field
     * order; swapping the arguments would exchange the texts without a compile error.
     */
    public ProgressItem(int max, int progress, String title, int colour, String subtitle, String footer, String badge, ImageView icon, ProgressBar bar, SearchRequest callback) {



        this.max = max;



        this.progress = progress;



        this.title = title;



        this.colour = colour;



        this.subtitle = subtitle;



        this.footer = footer;



        this.badge = badge;



        this.icon = icon;



        this.bar = bar;



        this.callback = callback;



    }







    public int getColour() {



        return colour;



    }



    public String getFooter() {



        return footer;



    }



    public int getProgress() {



        return progress;



    }



    /**
     * No check against 0 or max is done here.
     */
    public void setProgress(int progress) {



        this.progress = progress;



    }



    public String getTitle() {



        return title;



    }



    public ImageView getIcon() {



        return icon;



    }



    /**
     * Replaces the callback set in the constructor.
     */
    public void setCallback(SearchRequest callback) {



        this.callback = callback;



    }



    public SearchRequest getCallback() {



        return callback;



    }



    public String getBadge() {



        return badge;



    }







    public int getMax() {



        return max;



    }







    public ProgressBar getBar() {

        return bar;

    }



    /**

     * @return the subtitle

     */

    public String getSubtitle() {

        return subtitle;

    }



}
