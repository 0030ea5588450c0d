/*
 * Acts as a scratch-off image view. The drawable's bitmap is copied into a mask. Touch events
 * queue pairs of points, and onDraw erases lines through the mask and then paints it. After any
 * frame that erased something, a worker thread samples the mask and posts the fraction of cleared
 * pixels to the listener through the handler.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.Vector;

public class ScratchView extends AppCompatImageView {
    private static final float STROKE_WIDTH_DP = 32.0F;
    private Bitmap mMask;
    private Paint mStrokePaint;
    private ValueListener valueListener;
    private Bitmap mSrc;
    private Canvas mCanvas;
    /**
     * The end of the last queued segment. MOVE and UP strokes start from here, so lines connect
     * across events.
     */
    private FloatPoint pPt = new FloatPoint();
    private boolean allow = true;
    /**
     * Queues segment endpoints in pairs: addStroke appends two points and onDraw removes two at a
     * time.
     */
    private Vector<FloatPoint> mlfP = new Vector<>();
    private float mStrokeWidth;
    private Handler handler;

    public ScratchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Converts the width to pixels, for example density 2.0 gives 64 px.
        mStrokeWidth = context.getResources().getDisplayMetrics().density * 32.0f;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable or the cast throws. Clearing the image
            // afterwards leaves only the mask, which onDraw paints.
            onPostInit(((BitmapDrawable) drawable).getBitmap());
            setImageBitmap(null);
        } else {
            String tag = StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x37c3));
            short key = (short) (SeedGenerator.seedInt() ^ 0xfffff167);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.forChar(c);
                chars[length] = codec.encode(codec.decode(c) - (key + length));
                length++;
            }
            LogUtil.warning(tag, new String(chars, 0, length));
        }
        // Handler() binds to the looper of the thread that builds the view, so results posted from
        // the worker thread run there.
        handler = new Handler();
    }

    public static ValueListener getListener(ScratchView sv) {
        return sv.valueListener;
    }

    // Counts cleared pixels (every second one) and posts the cleared fraction to the listener.
    private void computeAlphaRatio() {
        if (valueListener != null) {
            // For example, a 100x100 mask gives 10000 pixels; stepping by two samples 5000 of
            // them. If 1250 of those are 0, the view posts 0.25.
            int totalPixels = mMask.getWidth() * mMask.getHeight();
            IntBuffer buffer = IntBuffer.allocate(totalPixels);
            mMask.copyPixelsToBuffer(buffer);
            float progress = 0.0f;
            float sampled = 0.0f;
            for (int i = 0; i < totalPixels; i += 2) {
                // Only a pixel whose whole ARGB int is 0 counts. Erased strokes produce such
                // pixels.
                if (buffer.get(i) == 0) {
                    progress += 1.0f;
                }
                sampled += 1.0f;
            }
            ((Buffer) buffer).clear();
            System.gc();
            handler.post(new VolumeUpdater(this, progress / sampled));
        }
    }

    private void onPostInit(Bitmap bitmap) {
        if (bitmap != null) {
            // The mask keeps the source's pixel size and is drawn unscaled at 0,0, so touch
            // coordinates map directly onto mask pixels.
            mMask = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas();
            mCanvas.setBitmap(mMask);
            mCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            mStrokePaint = new Paint();
            mStrokePaint.setAlpha(0);
            mStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
            // DST_IN multiplies the destination by the paint's alpha, which is 0, so each stroked
            // pixel becomes fully transparent.
            mStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mStrokePaint.setStrokeWidth(mStrokeWidth);
            mStrokePaint.setAntiAlias(false);
            mSrc = bitmap;
            // Drops any pending segments so a reset starts from an untouched mask.
            mlfP.removeAllElements();
        }
    }

    public static void updateCoverage(ScratchView sv) {
        sv.computeAlphaRatio();
    }

    /**
     * Does nothing if no drawable was present at construction, because mSrc stays null.
     */
    public void resetMask() {
        if (mSrc != null) {
            onPostInit(mSrc);
            postInvalidate();
        }
    }

    public void setListener(ValueListener valueListener2) {
        valueListener = valueListener2;
    }

    public void addStroke(FloatPoint point1, FloatPoint point2) {
        mlfP.add(point1);
        mlfP.add(point2);
        // postInvalidate may be called from any thread; the queued segments are drawn on the next
        // onDraw.
        pPt = point2;
        postInvalidate();
    }

    public void setPoints(FloatPoint point1, FloatPoint point2) {
        addStroke(point1, point2);
    }

    public void setDrawEnabled(boolean enabled) {
        allow = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCanvas != null && mMask != null) {
            boolean drawn = false;
            // addStroke always adds two points, so the size stays even and the loop empties the
            // queue each frame.
            while (!mlfP.isEmpty() && mlfP.size() % 2 == 0) {
                FloatPoint start = mlfP.remove(0);
                FloatPoint end = mlfP.remove(0);
                mCanvas.drawLine(start.getX(), start.getY(), end.getX(), end.getY(), mStrokePaint);
                drawn = true;
            }
            if (valueListener != null && drawn) {
                // Starts a new counting thread for each frame that drew at least one segment, and
                // only when a listener is set.
                new Thread(new UpdateRunnable(this)).start();
            }
            // The mask is painted before super.onDraw, so anything the base view draws goes on
            // top.
            canvas.drawBitmap(mMask, 0.0f, 0.0f, null);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (allow) {
            int action = event.getAction();
            float x = event.getX();
            float y = event.getY();
            switch (action) {
                // Action 0 is ACTION_DOWN: a one-pixel diagonal segment clears a dot under the
                // finger and sets pPt. Actions 1 (UP) and 2 (MOVE) extend the line from pPt.
                case 0:
                    addStroke(new FloatPoint(x, y), new FloatPoint(x + 1.0f, y + 1.0f));
                    break;
                case 1:
                case 2:
                    addStroke(pPt, new FloatPoint(x, y));
                    break;
            }
            // Returning true consumes the gesture so later MOVE events arrive. When drawing is
            // disabled, returning false lets the events pass on.
            return true;
        }
        return false;
    }
}
