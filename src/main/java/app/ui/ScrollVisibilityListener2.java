/*
 * Shows the shadow view while the scroll view is scrolled away from the top and hides it at the
 * top.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ScrollVisibilityListener2 implements ViewTreeObserver.OnScrollChangedListener {

    public final IntroducingPocketActivity owner;

    private ScrollVisibilityListener2(IntroducingPocketActivity owner) {
        this.owner = owner;
    }

    /**
     * The marker argument is ignored; construction delegates to the private constructor.
     */
    public ScrollVisibilityListener2(IntroducingPocketActivity owner, AccessMarker marker) {
        this(owner);
    }

    @Override
    public void onScrollChanged() {
        if(IntroducingPocketActivity.getScrollView(owner).getScrollY() > 0)
            IntroducingPocketActivity.getShadowView(owner).setVisibility(View.VISIBLE);
        else
            IntroducingPocketActivity.getShadowView(owner).setVisibility(View.GONE);
    }
}
