package app.ui;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyterex.apps.pingit.R;

public class ConfettiRunnable implements Runnable {
    public final PollingRunnable host;

    public ConfettiRunnable(PollingRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        ImageView iv = new ImageView(NewYearAnimationView.getContext(host.host));
        double horizontalPos = Math.random() * (double) NewYearAnimationView.getContainer(host.host).getWidth();
        double verticalPos = Math.random() * (double) NewYearAnimationView.getContainer(host.host).getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                .WRAP_CONTENT);
        layoutParams.leftMargin = (int) horizontalPos;
        layoutParams.topMargin = (int) verticalPos;
        final AnimationDrawable animationDrawable;
        if (Math.random() > 0.5) {
            animationDrawable = (AnimationDrawable)
                    NewYearAnimationView.getContext(host.host)
                            .getResources().getDrawable(R.drawable.white_cracker);
        } else {
            animationDrawable = (AnimationDrawable)
                    NewYearAnimationView.getContext(host.host).getResources().getDrawable(R.drawable.grey_cracker);
        }
        iv.setBackground(animationDrawable);
        NewYearAnimationView.getContainer(host.host).addView(iv, layoutParams);

        animationDrawable.start();

        int sz = NewYearAnimationView.getContainer(host.host).getChildCount();
        if (sz >= 18) NewYearAnimationView.getContainer(host.host).removeViewAt(0);
    }
}
