/*
 * Groups int constants, each named after its own value. Several names share one value: 95 and 60
 * appear three times each and 85, 42, 71, 65, 57 and 50 twice, so a comparison by value cannot
 * tell those names apart.
 */
package app.ui;

public class KeyCodes
{
	public static final int CODE_0=0;
	public static final int CODE_65=65;
	public static final int CODE_42=42;
	public static final int CODE_71=71;
	public static final int CODE_70=70;
	public static final int CODE_57=57;
	public static final int CODE_40=40;
	public static final int CODE_85=85;
	public static final int CODE_75=75;
	public static final int CODE_60=60;
	public static final int CODE_78=78;
	public static final int CODE_87=87;
	public static final int CODE_50=50;
	public static final int CODE_20=20;
	public static final int CODE_30=30;
	public static final int CODE_90=90;
	public static final int CODE_81=81;
	public static final int CODE_74=74;
	public static final int CODE_95=95;
	public static final int CODE_85_SECOND=85;
	public static final int CODE_42_SECOND=42;
	public static final int CODE_60_SECOND=60;
	public static final int CODE_95_SECOND=95;
	public static final int CODE_71_SECOND=71;
	public static final int CODE_86=86;
	public static final int CODE_95_THIRD=95;
	public static final int CODE_60_THIRD=60;
	public static final int CODE_82=82;
	public static final int CODE_65_SECOND=65;
	public static final int CODE_57_SECOND=57;
	public static final int CODE_50_SECOND=50;
	
	/**
	 * A separate group of five, none repeating a value used above.
	 */
	public static final int CODE_25=25;
	public static final int CODE_55=55;
	public static final int CODE_69=69;
	public static final int CODE_28=28;
	public static final int CODE_10=10;
}
