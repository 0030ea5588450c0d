package app.ui;

/** The text sizes (in sp) a labelled field's attributes can name; the first is the default. */
public enum TextSizes {
    FIRST(16f),
    SECOND(14f),
    THIRD(20f);

    private final float value;

    TextSizes(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
