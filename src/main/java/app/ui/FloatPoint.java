package app.ui;

/** A point on the scratch card, in view pixels. */
public class FloatPoint {
    private float x;
    private float y;

    public FloatPoint() {
        this(0f, 0f);
    }

    public FloatPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
