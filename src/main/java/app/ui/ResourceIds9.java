/*
 * Gathers color and view ids from the generated R class as static int constants, so other classes
 * can refer to them through one holder.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/**
 * Global constants for resource IDs.
 */
public final class ResourceIds9 {
    public static final int helperHiddenTint = R.color.helper_hidden_tint;
    public static final int helperShownTint = R.color.helper_shown_tint;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private ResourceIds9() {
    }
    /**
     * Ids of the tab hosts, menu button, list containers, covers, category and search or continue
     * views used elsewhere in the UI.
     */
    public static final int CHARITIES_TAB_HOST = R.id.charitiesTabHost;
    public static final int MENU_BUTTON = R.id.menuButton;
    public static final int EVENTS_TAB_HOST = R.id.eventsTabHost;

    public static final int URGENT_LIST_CONTAINER = R.id.urgentListContainer;

    public static final int EMERGENCY_CONTAINER = R.id.emergencyContainer;
    public static final int EVENTS_LIST_COVER = R.id.eventsListCover;
    public static final int CHARITIES_LIST_COVER = R.id.charitiesListCover;

    public static final int CATEGORY_COVER_1 = R.id.categoryCover1;
    public static final int CATEGORY_TEXT_1 = R.id.categoryText1;


    public static final int SEARCH_HEADER = R.id.searchHeader;
    public static final int CONTINUE_TEXT = R.id.continueText;
}
