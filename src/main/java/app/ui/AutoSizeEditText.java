/*
 * Sizes the text of an edit field to fit its padded area. Size changes, text edits and the line
 * setters all call resizeText, which measures the free width and height. It asks findTextSize for
 * a pixel size between the default size and the size last set by the caller. findTextSize caches
 * results by text length and can reuse the size found for lengthThreshold characters instead of
 * searching; binarySearchSize does the search through the Measurer. Setters that change the base
 * size or the auto-size flag clear the cache first. Back-key releases seen before the input method
 * are reported to a listener.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class AutoSizeEditText extends AppCompatEditText {
  private TextPaint paint;
  /**
   * Lower bound of the size search. init sets it to 12sp in pixels, which is 24 pixels at a scaled
   * density of 2.
   */
  private Float defaultTextSize;
  /**
   * Upper bound of the size search, in pixels; binarySearchSize treats it as exclusive.
   */
  private float originalTextSize;
  /**
   * A value of -1, the same as unsetValue, means no line limit has been recorded.
   */
  private int maxLines;
  private int availableWidth;
  private Measurer sizer;
  
  private ActionListener6 backListener;
  private final int unsetValue = -1;
  private final RectF textBounds = new RectF();
  /**
   * Maps text length to a chosen pixel size. SparseIntArray returns 0 for a missing key, so a
   * stored 0 reads the same as no entry.
   */
  private final SparseIntArray sizeCache = new SparseIntArray();
  private float lineSpacingMultiplier = 1.0F;
  private float lineSpacingAdd = 0.0F;

  private boolean autoSizeEnabled = true;
  private boolean initialized = false;
  
  /**
   * Text of this length is the reference whose cached size shorter text, and text of up to six
   * characters, may reuse.
   */
  private int lengthThreshold = 4;
  
  public AutoSizeEditText(Context context) {
    this(context, null, 0);
  }

  public AutoSizeEditText(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    init(context, attrs);
  }

  public AutoSizeEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  public static TextPaint getPaint2(AutoSizeEditText editText) {
    return editText.paint;
  }

  public static float getLineSpacingMultiplier(AutoSizeEditText editText) {
    return editText.lineSpacingMultiplier;
  }

  public static float getSpacingAdd(AutoSizeEditText editText) {
    return editText.lineSpacingAdd;
  }

  public static int getMaxLinesValue(AutoSizeEditText editText) {
    return editText.availableWidth;
  }

  private void init(Context context, AttributeSet attrs) {
    defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
        getResources().getDisplayMetrics());
    originalTextSize = getTextSize();

    // A limit of 0 is treated as unset.
    if (this.maxLines == 0)
      this.maxLines = -1;

    sizer = new TextSizeMeasurer(this);
    
    initialized = true;
  }
  
  private void resizeText() {
    // Overridden setters can be reached before init has created the measurer, so resizing waits
    // until init has run.
    if (!initialized)
        return;

    final int startSize = Math.round(defaultTextSize);
    final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
    availableWidth = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    
    // Before layout the measured width is 0, so nothing is sized until the view has real
    // dimensions.
    if (availableWidth <= 0)
      return;

    textBounds.right = availableWidth;
    textBounds.bottom = heightLimit;

    int size = findTextSize(startSize, (int) originalTextSize, sizer, textBounds);
    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  /**
   * A negative measure result moves the search to larger sizes, a positive one to smaller sizes,
   * and 0 returns that size at once. For example, with start 24 and end 40 the first size tried is
   * 31.
   */
  private int binarySearchSize(int start, int end, Measurer sizer, RectF availableSpace) {
    int lastBest = start;
    int lo = start;
    int hi = end - 1;
    int mid = 0;

    while (lo <= hi) {
        // The unsigned shift halves the sum correctly even if lo + hi overflows an int.
        mid = (lo + hi) >>> 1;
        int midValIndex = sizer.measure(mid, availableSpace);

        if (midValIndex < 0) {
          lastBest = lo;
          lo = mid + 1;
        }
        else if (midValIndex > 0) {
          hi = mid - 1;
          lastBest = hi;
        }
        else {
            return mid;
        }
    }

    // make sure to return last best
    // this is what should always be returned
    return lastBest;
  }
  
  private int findTextSize(int start, int end, Measurer sizer, RectF availableSpace) {
    if (autoSizeEnabled == false)
      return binarySearchSize(start, end, sizer, availableSpace);
    
    CharSequence text = getText();
    int length = (text == null) ? 0 : text.length();
    // A nonzero entry for this exact length is returned without measuring.
    int size = sizeCache.get(length);
    // Until text of the threshold length has been sized there is no size to borrow from it.
    boolean thresholdSized = sizeCache.indexOfKey(lengthThreshold) >= 0;
    if (size != 0) {
      return size;
    } else if (length < lengthThreshold && thresholdSized) {
      size = sizeCache.get(lengthThreshold);
    } else if (length > lengthThreshold && length <= 6 && thresholdSized) {
      size = sizeCache.get(lengthThreshold);
    }
    else
      size = binarySearchSize(start, end, sizer, availableSpace);
    
    // Shrink the size by 10 per character beyond six.
    if (sizeCache.size() != 0 && size != sizeCache.valueAt(0)) {
      // Past six characters the threshold size drops by 10 for each extra character: with a
      // threshold size of 40 and 9 characters, the size becomes 40 - 3 × 10 = 10.
      if (length - 6 > 0 && thresholdSized)
        size = sizeCache.get(lengthThreshold) - ((length - 6) * 10);
    }
    
    
    // Every result is cached, so the next call for the same length returns it directly.
    sizeCache.put(length, size);
    return size;
  }
  
  public void setDefaultTextSize(Float defaultTextSize) {
    this.defaultTextSize = defaultTextSize;
    refreshText();
  }

  /**
   * Sets the callback for back button action here.
   */
  public void setOnBackListener(ActionListener6 customListener) {
    backListener = customListener;
  }

  public Float getDefaultTextSize() {
    return this.defaultTextSize;
  }

  /**
   * Clearing the cache makes sizes be worked out again under the new mode.
   */
  public void setAutoSizeEnabled(boolean newVal) {
      this.autoSizeEnabled = newVal;
      sizeCache.clear();
      resizeText();
  }

  @Override
  public int getMaxLines() {
        return maxLines;
    }
  
  public void setLengthThreshold(int lengthThreshold) {
    this.lengthThreshold = lengthThreshold;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Only the release of the back key notifies the listener, so one press is reported once.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      backListener.onAction();
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (w != oldw || h != oldh) {
      refreshText();
    }
  }

  @Override
  protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
    super.onTextChanged(text, start, before, after);
    // Clearing the text leaves the current size in place instead of resizing for empty text.
    if (text.toString().isEmpty())
      return;
    refreshText();
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }

  private void refreshText() {
    resizeText();
  }

  @Override
  public void setLineSpacing(float add, float mult) {
    super.setLineSpacing(add, mult);
    lineSpacingMultiplier = mult;
    lineSpacingAdd = add;
  }

  @Override
  public void setLines(int lines) {
    super.setLines(lines);
    maxLines = lines;
    refreshText();
  }

  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    this.maxLines = maxLines;
    refreshText();
  }

  @Override
  public void setSingleLine() {
    super.setSingleLine();
    maxLines = 1;
    refreshText();
  }

  @Override
  public void setSingleLine(boolean singleLine) {
    super.setSingleLine(singleLine);
    if (singleLine) {
      maxLines = 1;
    } else {
      // Turning single-line off resets the limit to unset, not to the value before.
      maxLines = unsetValue;
    }
    refreshText();
  }

  @Override
  public void setTextSize(float size) {
    // The value is stored unconverted and becomes the search's upper bound as a pixel count.
    originalTextSize = size;
    sizeCache.clear();
    resizeText();
  }

  @Override
  public void setTextSize(int unit, float size) {
    Context c = getContext();
    Resources r;

    if (c == null)
      r = Resources.getSystem();
    else
      r = getContext().getResources();
    // The size is converted to pixels with the given unit. The system resources are used when no
    // context is available.
    originalTextSize = (TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
    sizeCache.clear();
    resizeText();
  }

  @Override
  public void setTypeface(Typeface tf) {
    // The copied paint is created on first use, so getPaint2 returns null until a typeface has
    // been set.
    if (paint == null) {
        paint = new TextPaint(getPaint());
    }

    paint.setTypeface(tf);
    super.setTypeface(tf);
  }

    public static float getLineSpacingAdd(AutoSizeEditText owner) {
        return owner.lineSpacingAdd;
    }
}
