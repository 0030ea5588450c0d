/*
 * Provides eight fixed styles, each a bundle of five resource ids read through getters. The
 * constructor is private, so these constants are the only instances.
 */
package app.ui;

public class ThemeStyle {
    public static final ThemeStyle defaultStyle = new ThemeStyle(StyleIds.standardId, StyleColors.defaultColor, StyleColors.defaultColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    public static final ThemeStyle bodyStyle = new ThemeStyle(StyleIds.bodyId, StyleColors.textColor, StyleColors.textColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    public static final ThemeStyle headerStyle = new ThemeStyle(StyleIds.standardId, StyleColors.secondaryColor, StyleColors.mutedColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    public static final ThemeStyle footerStyle = new ThemeStyle(StyleIds.standardId, StyleColors.footerColor, StyleColors.secondaryColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    public static final ThemeStyle outlineStyle = new ThemeStyle(StyleIds.outlineId, StyleColors.outlineColor, StyleColors.secondaryColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    public static final ThemeStyle primaryStyle = new ThemeStyle(StyleIds.standardId, StyleColors.primaryColor, StyleColors.accentColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    /**
     * Holds the same ids as bodyStyle except colorRes, which is standardId rather than bodyId.
     */
    public static final ThemeStyle errorStyle = new ThemeStyle(StyleIds.standardId, StyleColors.textColor, StyleColors.textColor, StyleViews.footerViewId, StyleViews.wrapperViewId);
    /**
     * The only style that uses iconViewId as its padding and headerViewId as its icon; every other
     * style uses footerViewId and wrapperViewId.
     */
    public static final ThemeStyle toolbarStyle = new ThemeStyle(StyleIds.toolbarId, StyleColors.accentColor, StyleColors.accentColor, StyleViews.iconViewId, StyleViews.headerViewId);
    private int backgroundRes;
    private int colorRes;
    private int iconRes;
    private int paddingRes;
    private int textColorRes;

    /**
     * Argument order differs from field order: the third argument is the background, the fourth is
     * the padding and the fifth is the icon. In defaultStyle, for example, footerViewId becomes
     * paddingRes and wrapperViewId becomes iconRes.
     */
    private ThemeStyle(int colorRes2, int textColorRes2, int backgroundRes2, int paddingRes2, int iconRes2) {
        this.colorRes = colorRes2;
        this.textColorRes = textColorRes2;
        this.iconRes = iconRes2;
        this.backgroundRes = backgroundRes2;
        this.paddingRes = paddingRes2;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getColorRes() {
        return this.colorRes;
    }

    public int getTextColorRes() {
        return this.textColorRes;
    }

    public int getBackgroundRes() {
        return this.backgroundRes;
    }

    public int getPaddingRes() {
        return this.paddingRes;
    }
}
