/*
 * RelativeLayout that watches touches without taking them: on each first-finger down it restarts
 * HeartbeatTimer with the stored threshold and logs a warning that includes the threshold. The
 * threshold starts at 160 and is replaced by setTimeout.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.core.view.MotionEventCompat;

public class TouchLogLayout extends RelativeLayout {

    private int threshold = 160;

    public TouchLogLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchLogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLogLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = MotionEventCompat.getActionMasked(ev);
        // Only ACTION_DOWN counts, so moves and extra fingers, which arrive as
        // ACTION_POINTER_DOWN, do not restart the timer.
        if (action == MotionEvent.ACTION_DOWN) {
            HeartbeatTimer.restartTimer(this.threshold); // restart
            // The message text comes from StringDecryptor.decrypt, with the threshold number
            // appended.
            String message = StringDecryptor.decrypt("", (short) (RandomSource2.nextRandomInt() ^ 0xffffa9ad)) + this.threshold;
            short key = (short) (RandomSource.nextInt() ^ 0xffffd0b4);
            short shift = (short) (RandomSource.nextInt() ^ 0xffffcace);
            int[] codes = new int["".length()];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[index] = codec.fromIndex(codec.toIndex(codePoint) - (key + index) - shift);
                index++;
            }
            LogUtil.warning(new String(codes, 0, index), message);
        }
        // pass the events down to the child views
        return false;
    }

    /**
     * The new value is used from the next touch on, in whatever unit HeartbeatTimer.restartTimer
     * expects.
     */
    public void setTimeout(int thSeconds) {
        this.threshold = thSeconds;
    }
}
