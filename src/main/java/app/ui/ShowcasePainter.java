package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.cyterex.apps.pingit.R;

public class ShowcasePainter implements BitmapPainter {
    private final Paint clearPaint;
    public int           fillColor;
    public final Paint highlightPaint;
    private final float radius;
    private final Drawable background;

    public ShowcasePainter(Resources resources) {
        PorterDuffXfermode transferMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        highlightPaint = new Paint();
        highlightPaint.setColor(0xFFFFFF);
        highlightPaint.setAlpha(0);
        highlightPaint.setXfermode(transferMode);
        highlightPaint.setAntiAlias(true);
        clearPaint = new Paint();
        radius = resources.getDimension(R.dimen.showcase_radius);
        background = resources.getDrawable(R.drawable.transparent_bg);
    }

    @Override
    public void setAlpha(int transparency) {
        background.setColorFilter(transparency, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public int getWidth() {
        return background.getIntrinsicHeight();
    }

    @Override
    public float getScale() {
        return radius;
    }

    @Override
    public void setPaintColor(int color) {
        fillColor = color;
    }

    @Override
    public void drawTo(Canvas canvas, Bitmap source) {
        canvas.drawBitmap(source, 0.f, 0.f, clearPaint);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.eraseColor(fillColor);
        }
    }

    @Override
    public void drawInRect(Bitmap bitmap, Rect bounds) {
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRoundRect(new RectF(bounds),
                bounds.height() / 2, bounds.height() / 2, highlightPaint);
        background.draw(canvas);
    }

    @Override
    public void drawCropped(Bitmap bitmap, Rect bounds) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom,
                highlightPaint);
        background.setBounds(bounds);
        background.draw(canvas);
    }

    @Override
    public void drawAt(Bitmap bitmap, float x, float y, float radius) {
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);

        StringBuilder xBuilder = new StringBuilder();
        short xSeed = (short) (KeyProvider3.nextInt() ^ 0x771);
        short xOffset = (short) (KeyProvider3.nextInt() ^ 0x31db);
        int[] xLabel = new int["".length()];
        CharCursor xCursor = new CharCursor("");
        int xLength = 0;
        while (xCursor.hasNext()) {
            int current = xCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            xLabel[xLength] = codec.fromValue(xSeed + xLength + codec.toValue(current) - xOffset);
            xLength++;
        }
        String xMessage = xBuilder.append(new String(xLabel, 0, xLength)).append(x).toString();
        String tag = StringDecryptor.decodeShifted("", (short) (KeyProvider3.nextInt() ^ 0x6a12));
        AppLog.debug(tag, xMessage);
        StringBuilder yBuilder = new StringBuilder();
        short ySeed = (short) (SeedSource.nextSeed() ^ 0xffff9460);
        int[] yLabel = new int["".length()];
        CharCursor yCursor = new CharCursor("");
        int yLength = 0;
        while (yCursor.hasNext()) {
            int current = yCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            yLabel[yLength] = codec.fromValue(ySeed + ySeed + ySeed + yLength + codec.toValue(current));
            yLength++;
        }
        AppLog.debug(tag, yBuilder.append(new String(yLabel, 0, yLength)).append(y).toString());
        StringBuilder radiusBuilder = new StringBuilder();
        short radiusSeed = (short) (RandomSource2.nextRandomInt() ^ 0x2d5);
        int[] radiusLabel = new int["".length()];
        CharCursor radiusCursor = new CharCursor("");
        int radiusLength = 0;
        while (radiusCursor.hasNext()) {
            int current = radiusCursor.next();
            CharCodec codec = CharCodec.forChar(current);
            radiusLabel[radiusLength] = codec.fromValue(codec.toValue(current) - (radiusSeed + radiusSeed + radiusLength));
            radiusLength++;
        }
        AppLog.debug(tag, radiusBuilder.append(new String(radiusLabel, 0, radiusLength)).append(radius).toString());

        canvas.drawCircle(x, y, radius, highlightPaint);
        background.draw(canvas);
    }

    @Override
    public int getHeight() {
        return background.getIntrinsicWidth();
    }
}
