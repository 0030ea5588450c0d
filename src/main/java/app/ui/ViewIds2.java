/*
 * Exposes view resource ids as constants: twenty-one copied from R.id and seven fixed literals,
 * with only a private constructor.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

/*
 * Resource id constants of the 0x7f0b block
 */
public final class ViewIds2
{
	// Default constructor
    public static final int labelId = R.id.label;
    public static final int listItemAction = R.id.listItemAction;
    public static final int listItemBadge = R.id.listItemBadge;
    public static final int listItemCaption = R.id.listItemCaption;
    public static final int listItemDetail = R.id.listItemDetail;
    public static final int listItemHint = R.id.listItemHint;
    public static final int listItemIcon = R.id.listItemIcon;
    public static final int listItemLeadingContainer = R.id.listItemLeadingContainer;
    public static final int listItemSubtitle = R.id.listItemSubtitle;
    public static final int listItemTitle = R.id.listItemTitle;
    public static final int listItemTrailingContainer = R.id.listItemTrailingContainer;
    public static final int primaryImage = R.id.primaryImage;
    public static final int secondaryImage = R.id.secondaryImage;
    public static final int statusRowBackground = R.id.statusRowBackground;
    public static final int statusRowContainer = R.id.statusRowContainer;
    public static final int statusRowIcon = R.id.statusRowIcon;
    public static final int statusRowInner = R.id.statusRowInner;
    public static final int statusRowProgress = R.id.statusRowProgress;
    public static final int statusRowSubtitle = R.id.statusRowSubtitle;
    public static final int statusRowTitle = R.id.statusRowTitle;
    public static final int statusRowTrailing = R.id.statusRowTrailing;

	/**
	 * Private, so the class only serves its static constants.
	 */
	private ViewIds2()
	{

	}

	/**
	 * Each literal equals the hexadecimal value in its name, for example 0x7F0B0004 is 2131427332.
	 * Unlike the R.id fields above, these do not follow a regenerated R class if ids are
	 * renumbered.
	 */
	public static final int ID_7F0B0004 = 2131427332;

	public static final int ID_7F0B0000 = 2131427328;

	public static final int ID_7F0B0001 = 2131427329;

	public static final int ID_7F0B0003 = 2131427331;

	public static final int ID_7F0B0002 = 2131427330;

	public static final int ID_7F0B0006 = 2131427334;

	public static final int ID_7F0B0005 = 2131427333;
}
