/*
 * An image view that sizes itself to fit its drawable inside the space the parent offers while
 * keeping the drawable's width-to-height ratio. A view tag of Boolean false switches this off and
 * uses normal measuring.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AspectRatioImageView extends AppCompatImageView{


	public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public AspectRatioImageView( Context context) {
		super(context);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A non-null tag must be a Boolean: false means default measuring, while true or no tag
		// keeps the ratio fitting.
		if (getTag() != null && !(Boolean) getTag()){
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			try{
	
				final Drawable d = this.getDrawable();
	
				if (d == null) {
					this.setMeasuredDimension(0, 0);
				} else {
					final float intrinsicImageRatio = (float) d.getIntrinsicWidth()
							/ (float) d.getIntrinsicHeight();
					final float imageContainerRatio = (float) MeasureSpec.getSize(widthMeasureSpec)
							/ (float) MeasureSpec.getSize(heightMeasureSpec);
	
					 // The binding side wins. A 400x300 drawable (ratio 1.33) in a 200x200 spec is
					 // relatively wider, so width stays 200 and height becomes 200 / 1.33 = 150.
					 if (intrinsicImageRatio >= imageContainerRatio) {
						final int w = MeasureSpec.getSize(widthMeasureSpec);
						this.setMeasuredDimension(w, (int) ((float) w / intrinsicImageRatio));
					} else {
						final int h = MeasureSpec.getSize(heightMeasureSpec);
						this.setMeasuredDimension((int) ((float) h * intrinsicImageRatio), h);
					}
				}
			} catch(Exception e){
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}
}
