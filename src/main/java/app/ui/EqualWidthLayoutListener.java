package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One-shot layout listener that gives two text views equal weight and sets the weight of further views
 * from the space left in the container, capped at 1.67.
 */
public class EqualWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  // Fragment this listener was created for; not used here.
  public final BuyItSummaryFragment owner;

  // Container whose width is measured.
  public final LinearLayout container;

  // First view that gets weight 1.
  public final TextView firstView;

  // Second view that gets weight 1.
  public final TextView secondView;

  // Layout that is hidden once the widths have been measured.
  public final LinearLayout rowLayout;

  // Further views that get the computed weight.
  public final ArrayList views;

  public EqualWidthLayoutListener(BuyItSummaryFragment owner, LinearLayout container, TextView firstView, TextView secondView, LinearLayout rowLayout, ArrayList views) {
    this.owner = owner;
    this.container = container;
    this.firstView = firstView;
    this.secondView = secondView;
    this.rowLayout = rowLayout;
    this.views = views;
  }

  @Override
  public void onGlobalLayout() {
    // Remove this instance after use.
    this.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    int containerWidth = this.container.getWidth();
    int firstViewWidth = this.firstView.getWidth();
    int secondViewWidth = this.secondView.getWidth();

    this.rowLayout.setVisibility(View.GONE);

    // Weight of the further views: the smaller remaining-space ratio of both views, capped at 1.67.
    float weight = Math.min((float) Math.min((float) (containerWidth - firstViewWidth) / firstViewWidth, 1.67),
        (float) (containerWidth - secondViewWidth) / secondViewWidth);

    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)this.firstView.getLayoutParams();
    llp.width = 0;
    llp.weight = 1f;
    this.firstView.setLayoutParams(llp);

    llp = (LinearLayout.LayoutParams)this.secondView.getLayoutParams();
    llp.width = 0;
    llp.weight = 1f;
    this.secondView.setLayoutParams(llp);

    for(Object item: this.views) {
      llp = (LinearLayout.LayoutParams)((View)item).getLayoutParams();
      llp.width = 0;
      llp.weight = weight;
      ((View)item).setLayoutParams(llp);
    }
  }
}
