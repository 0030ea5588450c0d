/*
 * Touch listener for UgcPaymentPreviewActivity's payment image: a tap starts the host's hide
 * animation on that image and a long press starts its show animation, both fetched from the host
 * on each gesture.
 */
package app.ui;

import android.content.Context;

public class FadeAnimator extends GestureTouchListener2 {
	public final UgcPaymentPreviewActivity host8;

    public FadeAnimator(UgcPaymentPreviewActivity host8, Context c) {
		super(host8,c);
        this.host8 = host8;
	}

    @Override
    public void onTap() {
        UgcPaymentPreviewActivity.getPaymentImage(host8).startAnimation(UgcPaymentPreviewActivity.getHideAnimation(host8));
    }

    @Override
    public void onLongPress() {
        UgcPaymentPreviewActivity.getPaymentImage(host8).startAnimation(UgcPaymentPreviewActivity.getShowAnimation(host8));
    }
}
