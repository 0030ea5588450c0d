/*
 * Collects layout resource ids as static constants so other classes can refer to views through one
 * place. Several constant names differ from the resource they hold: zoneViewId holds dateView,
 * rowViewId holds titleView, xButtonViewId holds closeButton, headerViewId holds editWindow, and
 * menuViewId holds windowHeader, so check the id and not the name before reusing one.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class ViewIds {
    public final static int loadingViewId = R.id.loadingView;
    public final static int queryViewId = R.id.query;
    public final static int valueViewId = R.id.value;
    public final static int zoneViewId = R.id.dateView;
    public final static int rowViewId = R.id.titleView;
    public final static int gridViewId = R.id.gridView;
    public final static int buttonViewId = R.id.button;
    public final static int windowViewId = R.id.windows;
    public final static int upperViewId = R.id.upperView;
    public final static int wrapperViewId = R.id.flavorWrapper;
    public final static int iconViewId = R.id.menuIcon;
    public final static int progressViewId = R.id.progressView;
    public final static int xButtonViewId = R.id.closeButton;
    public final static int errorViewId = R.id.errorView;
    public final static int overlayViewId = R.id.dialogOverlayView;
    public final static int dialogViewId = R.id.dialogContainer;
    public final static int footerViewId = R.id.windowFooter;
    public final static int headerViewId = R.id.editWindow;
    public final static int keyboardViewId = R.id.inputView;
    public final static int menuViewId = R.id.windowHeader;
    public final static int contentViewId = R.id.windowContent;
    public static final int EDIT_TEXT = R.id.edit_text;
    public static final int LABEL = R.id.label;
    public static final int ivIcon = R.id.ivIcon;
    public static final int loadingMessage = R.id.loadingMessage;
    public static final int tvSubtitle = R.id.tvSubtitle;
    public static final int tvTitle = R.id.tvTitle;


    /**
     * The private constructor stops instances being made; the class exists only for its constants.
     */
    private ViewIds() {
    }
}
