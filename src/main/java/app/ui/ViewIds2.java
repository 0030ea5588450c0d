package app.ui;

/*
 * Resource id constants of the 0x7f0b block
 */
public final class ViewIds2
{
	// Default constructor
	private ViewIds2()
	{

	}

	public static final int ID_7F0B0004 = 2131427332;

	public static final int ID_7F0B0000 = 2131427328;

	public static final int ID_7F0B0001 = 2131427329;

	public static final int ID_7F0B0003 = 2131427331;

	public static final int ID_7F0B0002 = 2131427330;

	public static final int ID_7F0B0006 = 2131427334;

	public static final int ID_7F0B0005 = 2131427333;
}
