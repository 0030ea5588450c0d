/*
 * Wraps one View, found by id in an activity or passed in directly, and answers geometry questions
 * about it for ViewGeometry users. getVisibleRect returns the view's bounds in screen coordinates
 * and logs each edge as a warning. It returns an empty rect when the view is null. getOffset
 * returns the view's centre in window coordinates.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ViewWrapper implements ViewGeometry {

    private final View view;

    /**
     * findViewById runs once here, so the activity's content must already be set. If the id is
     * absent, the wrapped view is null.
     */
    public ViewWrapper(int id, Activity parentActivity) {
        this.view = parentActivity.findViewById(id);
    }

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Rect getVisibleRect() {
        // Location starts at 0,0 and the Rect starts empty, so a null view yields an empty rect at
        // the origin.
        int[] location = new int[]{0, 0};
        Rect globalVis = new Rect();
        if (view != null) {
            // Fills location with the view's top-left corner in screen pixels.
            view.getLocationOnScreen(location);
            // The log tag and message prefixes are stored encoded.
            short leftKey = (short) (MaskSeed.value() ^ 0xffff99dc);
            int[] leftCodes = new int["".length()];
            CodePointReader leftReader = new CodePointReader("");
            int leftLength = 0;
            while (leftReader.hasNext()) {
                int codePoint = leftReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Each code point of the prefix is decoded, raised by leftKey plus its index, and
                // re-encoded.
                leftCodes[leftLength] = codec.encode(leftKey + leftLength + codec.decode(codePoint));
                leftLength++;
            }
            // The left edge x is appended to the rebuilt prefix.
            String leftMessage = new StringBuilder().append(new String(leftCodes, 0, leftLength)).append(location[0]).toString();
            short tagKey = (short) (OffsetSeed.value() ^ 0x5f96);
            int[] tagCodes = new int["".length()];
            CodePointReader tagReader = new CodePointReader("");
            int tagLength = 0;
            while (tagReader.hasNext()) {
                int codePoint = tagReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                tagCodes[tagLength] = codec.encode(codec.decode(codePoint) - (tagKey + tagLength));
                tagLength++;
            }
            // The same tag is used for all four log lines.
            String tag = new String(tagCodes, 0, tagLength);
            LogUtil.warning(tag, leftMessage);
            short topKey = (short) (KeySeed.value() ^ 0x7296);
            int[] topCodes = new int["".length()];
            CodePointReader topReader = new CodePointReader("");
            int topLength = 0;
            while (topReader.hasNext()) {
                int codePoint = topReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Here the shift is twice topKey plus the index, and the top edge y is appended
                // afterwards.
                topCodes[topLength] = codec.encode(topKey + topKey + topLength + codec.decode(codePoint));
                topLength++;
            }
            LogUtil.warning(tag, new StringBuilder().append(new String(topCodes, 0, topLength)).append(location[1]).toString());
            short rightKey = (short) (SeedGenerator.seedInt() ^ 0xffffc2e8);
            short rightShift = (short) (SeedGenerator.seedInt() ^ 0xffffe9ba);
            int[] rightCodes = new int["".length()];
            CodePointReader rightReader = new CodePointReader("");
            int rightLength = 0;
            while (rightReader.hasNext()) {
                int codePoint = rightReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Here the decoded value is lowered by rightKey plus its index, then by
                // rightShift.
                rightCodes[rightLength] = codec.encode(codec.decode(codePoint) - (rightKey + rightLength) - rightShift);
                rightLength++;
            }
            // Right edge is left x plus width: left 40 with width 200 gives 240.
            LogUtil.warning(tag, new StringBuilder().append(new String(rightCodes, 0, rightLength)).append(location[0] + view.getWidth()).toString());
            LogUtil.warning(tag, StringDecryptor.decryptOffset("", (short) (KeySeed.value() ^ 0x34a4), (short) (KeySeed.value() ^ 0x477d)) + (location[1] + view.getHeight()));
            // Rect takes left, top, right, bottom: a view at (40, 100) sized 200 by 50 gives (40,
            // 100, 240, 150).
            globalVis.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return globalVis;
    }


    /**
     * Requires a non-null view, because it is used without a check.
     */
    @Override
    public Point getOffset() {
        int[] listLocation = new int[2];
        // Uses window coordinates, unlike getVisibleRect's screen coordinates. The two differ when
        // the window is not at the screen origin.
        view.getLocationInWindow(listLocation);
        int x = listLocation[0];
        int y = listLocation[1];
        // Centre is the top-left plus half the size by integer division: at (10, 20) sized 101 by
        // 50 this gives (60, 45).
        x += view.getWidth() / 2;
        y += view.getHeight() / 2;
        return new Point(x, y);
    }
}
