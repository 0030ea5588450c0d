/*
 * Applies typeface, line spacing and text size to a TextView from either XML attributes or a
 * ThemeStyle's resource ids. Line spacing in both methods is taken as an integer, converted with
 * pxToSp, then scaled back to pixels through TypedValue.applyDimension in SP units, with a
 * multiplier of 1.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewStyler
{

	
	public static void applyAttributes(Context context, AttributeSet attrs, TextView textView) 
	{
        TypedArray customFont = null;
        // Any failure while reading attributes or loading the font is logged and leaves the
        // TextView partly styled; the finally block still recycles the TypedArray.
        try
        {
        	customFont = context.obtainStyledAttributes(attrs, ResourceIds2.textStyle);
            String fontName = customFont.getString(ResourceIds2.textStyle_font);
            textView.setTypeface(FontCache2.loadFromAsset(fontName, context));
            // A missing line-spacing attribute defaults to 0, which adds no extra spacing.
            float spacing = AccessibilityUtil.pxToSp(context, customFont.getInt(ResourceIds2.textStyle_lineSpacing, 0));
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spacing, context.getResources().getDisplayMetrics()), 1);

		} catch (Exception e) 
		{
			Logger3.logException(e);
		}
        finally 
        {
            if (customFont != null)
            {
            	customFont.recycle();
            }
            
        }
    }
	
	 public static void applyStyle(Context context, ThemeStyle themeStyle, TextView textView)
	 {
		 // The integer behind getPaddingRes is used as the line spacing, getBackgroundRes as the
		 // text size dimension and getColorRes as the typeface asset path.
		 int lineSpacing = context.getResources().getInteger(themeStyle.getPaddingRes());
		 float spacing = AccessibilityUtil.pxToSp(context, lineSpacing);
		 
		 textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(themeStyle.getBackgroundRes()));
		 textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spacing, context.getResources().getDisplayMetrics()), 1);
		 
		 String typefacePath = context.getString(themeStyle.getColorRes());
		 // An empty path or a font that fails to load leaves the TextView's current typeface in
		 // place.
		 if (!TextUtils.isEmpty(typefacePath)) 
		 {
			Typeface typeface = FontCache2.loadFromAsset(typefacePath, context);
			 if (typeface != null) 
			 {
				textView.setTypeface(typeface);
			 }
		 }
		 // Both calls follow the size and spacing changes so the view is redrawn and measured
		 // again.
		 textView.invalidate();
		 textView.requestLayout();
	 }
}
