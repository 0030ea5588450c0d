package app.ui;

/** Marks the package-internal route by which the fundraising form makes its {@link PageViewBinder}. */
public final class BinderAccessTag {
    private BinderAccessTag() {
    }
}
