/*
 * A pager view that shows a single content view until detachView runs; after that it shows a strip
 * of pages drawn around the centre slot of the pages array. Touches are always intercepted, and
 * the pager takes over a drag that moves mostly sideways. dispatchDraw runs a frame-by-frame
 * settle: it damps the velocity, pulls the offset back toward zero, turns the page when the offset
 * passes half the screen width, and draws the neighbour on the side being revealed. Listeners hear
 * when a drag starts and when the pager comes to rest.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;

public abstract class PagedSwipeLayout extends ViewGroup {
   private static final String TAG = PagedSwipeLayout.class.getSimpleName();
   private static final int DEFAULT_OFFSCREEN = 2;
   private static final int BASE_OFFSET = 0;
   /**
    * dispatchDraw uses the values 0.3, 0.12, 62, 20 and 10 as literals, so editing these constants
    * alone changes nothing.
    */
   private static final float FRICTION = 0.3F;
   private static final double SPRING_FACTOR = 0.12;
   private static final float FRAME_DURATION = 62.0F;
   private static final float FRAME_SCALE = 0.033333335F;
   private static final int DEFAULT_PAGE = 0;
   private static final int SETTLE_VELOCITY = 20;
   private static final int STOP_VELOCITY = 10;
   private final GestureDetector gestureDetector;
   /**
    * Once this is true the layout is in paging mode and attachView refuses. No method here sets it
    * back to false.
    */
   public boolean detached = false;
   /**
    * The highest page index: paging stops at page == pageCount, and selectPage rejects larger
    * values.
    */
   public int pageCount;
   /**
    * The index in pages of the page drawn at the offset. The neighbours drawn while dragging sit
    * at centerIndex - 1 and centerIndex + 1.
    */
   public int centerIndex = 1;
   public View[] pages;
   protected int childCount = 2;
   private int page = 0;
   /**
    * The horizontal shift of the centre page in pixels. A positive value reveals the previous page
    * on the left; a negative value reveals the next page on the right.
    */
   private float offset = 0.0F;
   protected float scrollScale = 0.0F;
   /**
    * The pixels added to offset on each frame while settling. It is reset to zero when the pager
    * stops.
    */
   private float velocity = 0.0F;
   private boolean touching = false;
   /**
    * False from touch down until a settle finishes, so notifyPageChanged fires at most once per
    * gesture.
    */
   private boolean settled = true;
   private long lastFrameTime;
   private int pageWidth;
   private int pageHeight;
   /**
    * Half the display width in pixels, read once in the constructor. Dragging past it turns the
    * page.
    */
   private final int halfWidth;
   private float lastTouchX;
   private float downX;
   private float downY;
   private boolean scrollStarted = false;
   private boolean intercepted = false;
   /**
    * Set when a page turns or when a drag hits the first or last page. It forces the damped spring
    * branch, so the pager does not keep coasting.
    */
   private boolean edgeReached = false;
   private View contentView;
   private final ArrayList<ViewEventListener> scrollListeners = new ArrayList<>();
   private final ArrayList<TapListener> changeListeners = new ArrayList<>();

   public PagedSwipeLayout(Context context) {
      this(context, null);
   }

   public PagedSwipeLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public PagedSwipeLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.gestureDetector = new GestureDetector(context, new FlingGestureListener(this, null));
      short s = (short) (RandomSource.nextInt() ^ 0xfffffa23);
      short s1 = (short) (RandomSource.nextInt() ^ 0xffffc110);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int i = 0;
      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         decoded[i] = type.decodeChar(s + i + type.cipherKey(codePoint) - s1);
         i++;
      }
      // The service name comes from the loop above, and the result is cast to WindowManager. The
      // width comes from the default display, not from this view's size.
      WindowManager windowManager = (WindowManager) context.getSystemService(new String(decoded, 0, i));
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);
      this.halfWidth = metrics.widthPixels / 2;
   }

   /**
    * Calls each scroll listener's onDismissed, once, when an intercepted drag starts.
    */
   private void notifyScrollStarted() {
      for (ViewEventListener listener : this.scrollListeners) {
         listener.onDismissed();
      }
   }

   /**
    * Passes the centre page and the current page index to each listener. It is called when
    * settling ends and from detachView.
    */
   private void notifyPageChanged() {
      for (ViewEventListener listener : this.scrollListeners) {
         listener.onViewClicked(this.currentView(), this.page);
      }
   }

   private View currentView() {
      return this.pages[this.centerIndex];
   }

   /**
    * A static setter that also returns the value it stored, so code outside the class can set the
    * settle velocity.
    */
   public static float setVelocity(PagedSwipeLayout layout, float velocity) {
      layout.velocity = velocity;
      return velocity;
   }

   public static int pageOf(PagedSwipeLayout layout) {
      return layout.page;
   }

   public static ArrayList changeListenersOf(PagedSwipeLayout layout) {
      return layout.changeListeners;
   }

   public void addScrollListener(ViewEventListener listener) {
      this.scrollListeners.add(listener);
   }

   public void removeScrollListener(ViewEventListener listener) {
      this.scrollListeners.remove(listener);
   }

   /**
    * Only stores the index and redraws; the offset and listeners are left as they were.
    */
   public void setPage(int page) {
      this.page = page;
      this.invalidate();
   }

   public int getPage() {
      return this.page;
   }

   /**
    * Asking for the current page does nothing, and an index above pageCount throws AppException.
    */
   public void selectPage(int page) {
      if (page != this.page) {
         if (page > this.pageCount) {
            short s = (short) (RandomSource2.nextRandomInt() ^ 0x25d5);
            int[] decoded = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
               int codePoint = reader.nextChar();
               CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
               decoded[i] = type.decodeChar(s + i + type.cipherKey(codePoint));
               i++;
            }
            String message = new String(decoded, 0, i);
            throw new AppException(message);
         }

         this.setPage(page);
      }
   }

   public void addChangeListener(TapListener listener) {
      this.changeListeners.add(listener);
   }

   public void removeChangeListener(TapListener listener) {
      this.changeListeners.remove(listener);
   }

   /**
    * Returns normally only when detached is false and isAttached is false; every other combination
    * throws AppException.
    */
   public void checkAttachState(boolean isAttached) {
      if (!this.detached) {
         if (!isAttached) {
            return;
         }

         short s = (short) (RandomSource.nextInt() ^ 0xffff83c6);
         int[] decoded = new int["".length()];
         CharReader reader = new CharReader("");
         int i = 0;
         while (reader.hasNext()) {
            int codePoint = reader.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            decoded[i] = type.decodeChar(type.cipherKey(codePoint) - (s + s + s + i));
            i++;
         }
         String message = new String(decoded, 0, i);
         throw new AppException(message);
      }

      short s = (short) (RandomSource2.nextRandomInt() ^ 0x30c1);
      int[] decoded = new int["".length()];
      CharReader reader = new CharReader("");
      int i = 0;
      while (reader.hasNext()) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         decoded[i] = type.decodeChar(s + s + s + i + type.cipherKey(codePoint));
         i++;
      }
      String message = new String(decoded, 0, i);
      throw new AppException(message);
   }

   /**
    * The content view is drawn directly by dispatchDraw for as long as detached is false.
    */
   public void attachView(View contentView) {
      if (this.detached) {
         throw new AppException(StringDecryptor.decryptRotate("", (short) (SeedGenerator.seedInt() ^ 0xffff871a)));
      }

      this.contentView = contentView;
      this.addView(contentView);
      this.invalidate();
   }

   /**
    * Switches to paging mode for good. The content view is removed, listeners hear about the
    * centre page, and later frames draw the pages array instead.
    */
   public void detachView() {
      this.detached = true;
      this.removeView(this.contentView);
      this.notifyPageChanged();
      this.contentView = null;
      this.invalidate();
   }

   @Override
   public void dispatchDraw(Canvas canvas) {
      long currentTimeMillis = System.currentTimeMillis();
      long elapsed = currentTimeMillis - this.lastFrameTime;
      boolean notify = false;
      if (this.detached) {
         boolean animating;
         if (!this.touching) {
            // The number of 62 ms frames since the last draw, which scales the physics by real
            // time. For example, 31 ms elapsed gives 0.5 frames.
            float frames = elapsed / 62.0F;
            float speed = Math.abs(this.velocity);
            // The spring applies when moving back toward rest, when slower than 20 px per frame,
            // or after an edge hit or page turn. For example, with offset 100, velocity 0 and
            // frames 1, velocity becomes 0 * 0.3 + (-100) * 0.12 = -12, and offset moves to 88.
            if ((this.velocity > 0.0F) != (this.offset > 0.0F) || speed < 20.0F || this.edgeReached) {
               // damp the velocity, then pull the offset back toward its resting position
               double damped = this.velocity = (float) (this.velocity * Math.pow(0.30000001192092896, frames));
               double spring = -this.offset;
               this.velocity = (float) (damped + spring * 0.12 * frames);
            }

            // Snaps to rest when the new offset is within 2 px and the speed measured before this
            // frame's change was under 10.
            if (Math.abs(this.offset += this.velocity) < 2.0F && speed < 10.0F) {
               this.offset = 0.0F;
               this.velocity = 0.0F;
            }

            if (this.velocity != 0.0F) {
               animating = true;
            } else {
               animating = false;
               // A stop notifies listeners only the first time after a touch, because settled
               // becomes true right after.
               notify = !this.settled;
            }
         } else {
            animating = false;
         }

         // Passing half the screen turns the page and shifts offset by one page width, so nothing
         // jumps. For example, with pageWidth 1080, halfWidth 540 and offset 600 on page 3, page
         // becomes 2 and offset becomes -480, which is where the previous page was already drawn.
         if (this.offset > this.halfWidth + BASE_OFFSET && this.page > 0) {
            this.scrollToPrevious();
         } else if (this.offset < -this.halfWidth - BASE_OFFSET && this.page < this.pageCount) {
            this.scrollToNext();
         }

         canvas.save();
         canvas.translate(this.offset, 0.0F);
         // The centre page is drawn after the offset translation and before any clip, so it is
         // never clipped.
         if (this.pages[this.centerIndex].getVisibility() == View.VISIBLE) {
            this.drawChild(canvas, this.pages[this.centerIndex], currentTimeMillis);
         }

         float currentOffset = this.offset;
         if (currentOffset > 0.0F) {
            if (this.page != 0) {
               // The clip covers one page width to the left of the translated centre page, and the
               // previous page is drawn into it.
               canvas.clipRect(new Rect(-this.pageWidth, 0, 0, this.pageHeight));
               canvas.translate(-this.pageWidth - BASE_OFFSET, 0.0F);
               if (this.pages[this.centerIndex - 1].getVisibility() == View.VISIBLE) {
                  this.drawChild(canvas, this.pages[this.centerIndex - 1], currentTimeMillis);
               }
            } else {
               // At page 0 there is no previous page, so the drag turns into a rubber band that
               // the spring pulls back.
               this.edgeReached = true;
            }
         } else if (currentOffset < 0.0F) {
            if (this.page != this.pageCount) {
               canvas.clipRect(new Rect(this.pageWidth, 0, this.pageWidth * 2, this.pageHeight));
               canvas.translate(this.pageWidth + BASE_OFFSET, 0.0F);
               if (this.pages[this.centerIndex + 1].getVisibility() == View.VISIBLE) {
                  this.drawChild(canvas, this.pages[this.centerIndex + 1], currentTimeMillis);
               }
            } else {
               this.edgeReached = true;
            }
         }

         canvas.restore();
         // A redraw is requested only while the pager is moving, which keeps the animation going
         // frame by frame.
         if (animating) {
            this.invalidate();
         }
      } else {
         View contentView = this.contentView;
         if (contentView != null) {
            contentView.draw(canvas);
         }
      }

      if (notify) {
         this.notifyPageChanged();
         this.settled = true;
      }

      // Stored on every draw, so elapsed always measures only the time since the previous frame.
      this.lastFrameTime = currentTimeMillis;
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Every page gets the same rectangle; the neighbours are placed only by canvas translation
      // in dispatchDraw.
      this.pageWidth = right - left;
      int height = this.pageHeight = bottom - top;
      for (View view : this.pages) {
         if (view != null) {
            view.layout(left, 0, right, height);
         }
      }
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Pages are measured with this layout's own specs, and then super sets this view's size.
      for (View view : this.pages) {
         if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
         }
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void scrollToNext() {
      this.edgeReached = true;
      ++this.page;
      this.offset += (float) (this.pageWidth + BASE_OFFSET);
   }

   public void scrollToPrevious() {
      this.edgeReached = true;
      --this.page;
      this.offset -= (float) (this.pageWidth + BASE_OFFSET);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // Every touch is taken from the children. They only see events that onTouchEvent passes on
      // to the centre page.
      return true;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // A new gesture resets the drag state. It is forwarded to both the gesture detector and the
      // centre page, which handles it until the pager takes over.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         this.touching = true;
         this.settled = false;
         this.edgeReached = false;
         this.downX = event.getX();
         this.downY = event.getY();
         this.gestureDetector.onTouchEvent(event);
         this.pages[this.centerIndex].dispatchTouchEvent(event);
         this.intercepted = false;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
         // Detection runs only while lastTouchX equals downX. That stays true while the centre
         // page declines the moves, because downX is then moved along with the finger.
         if (this.lastTouchX == this.downX) {
            double dx = event.getX() - this.downX;
            double dy = event.getY() - this.downY;
            // The test below needs more than 7.5 px of movement on either axis and an angle within
            // 0.628 rad (36 degrees) of horizontal. For example, dx 10 and dy 3 give 0.29 rad, so
            // the pager takes over; dx 3 and dy 10 give 1.28 rad, so the child keeps the gesture.
            double angle = Math.atan2(dy, dx);
            // take over the gesture once it moves far enough in a mostly horizontal direction
            if ((Math.abs(dx) > 7.5 || Math.abs(dy) > 7.5)
                  && (!(Math.abs(angle) < 2.5132741228718345) || !(Math.abs(angle) > 0.6283185307179586))) {
               // Action 3 is ACTION_CANCEL, so the centre page stops handling the gesture once the
               // pager owns it.
               MotionEvent cancelEvent = MotionEvent.obtain(
                  event.getDownTime(),
                  event.getEventTime(),
                  3,
                  -1.0F,
                  -1.0F,
                  event.getMetaState()
               );
               this.pages[this.centerIndex].dispatchTouchEvent(cancelEvent);
               this.intercepted = true;
            }
         }

         if (this.intercepted) {
            // Listeners hear onDismissed once per drag, at its first intercepted move.
            if (!this.scrollStarted) {
               this.scrollStarted = true;
               this.notifyScrollStarted();
            }

            try {
               // The offset follows the finger one-to-one, by the x change since the previous
               // event.
               this.offset += event.getX() - this.lastTouchX;
            } catch (ArrayIndexOutOfBoundsException e) {
               LogUtil.d(TAG, e.getMessage());
            }

            this.gestureDetector.onTouchEvent(event);
         } else if (!this.pages[this.centerIndex].dispatchTouchEvent(event)) {
            this.downX = event.getX();
         }

         this.invalidate();
      } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
         // Lift or cancel ends the drag. The gesture detector gets the final event only if the
         // pager owned the gesture; otherwise the centre page gets it.
         this.scrollStarted = false;
         this.touching = false;
         if (this.intercepted) {
            this.gestureDetector.onTouchEvent(event);
         } else {
            this.pages[this.centerIndex].dispatchTouchEvent(event);
         }

         if (this.intercepted) {
            // Starts the settle loop in dispatchDraw, which now runs because touching is false.
            this.invalidate();
         }
      }

      // Updated on every event, so move deltas and the detection check compare against the last x
      // seen.
      this.lastTouchX = event.getX();
      return true;
   }
}
