/*
 * Holds integer constants: two animation resource ids taken from R.anim, and a set of ATTR_
 * constants written as decimal literals. Each ATTR_ value is the decimal form of the hex digits in
 * its name; for example, 2130771982 is 0x7F01000E and 2130772000 is 0x7F010020.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public final class ResourceIds5 {
    public static final int bounce = R.anim.bounce;
    public static final int bounceAnimation = R.anim.bounce_animation;

	/**
	 * The constructor is private, so the class is not instantiated and serves only to hold
	 * constants.
	 */
	private ResourceIds5() {
	}
	
	/**
	 * Because this field is assigned in a static block rather than inline, it is not a
	 * compile-time constant. Callers read it at run time instead of having the value inlined,
	 * unlike the other ATTR_ fields.
	 */
	public static final int ATTR_7F01000E;
	
	static {
		ATTR_7F01000E = 2130771982;
	}
	/**
	 * The fields are not in value order, so look them up by name.
	 */
	public static final int ATTR_7F010013 = 2130771987;
	public static final int ATTR_7F010003 = 2130771971;
	public static final int ATTR_7F010018 = 2130771992;
	public static final int ATTR_7F010014 = 2130771988;
	public static final int ATTR_7F01000A = 2130771978;
	public static final int ATTR_7F010017 = 2130771991;
	public static final int ATTR_7F010002 = 2130771970;
	public static final int ATTR_7F01001A = 2130771994;
	public static final int ATTR_7F01001E = 2130771998;
	public static final int ATTR_7F01001D = 2130771997;
	public static final int ATTR_7F010010 = 2130771984;
	public static final int ATTR_7F010004 = 2130771972;
	public static final int ATTR_7F010000 = 2130771968;
	public static final int ATTR_7F010012 = 2130771986;
	public static final int ATTR_7F010006 = 2130771974;
	public static final int ATTR_7F010001 = 2130771969;
	public static final int ATTR_7F01000F = 2130771983;
	public static final int ATTR_7F010009 = 2130771977;
	public static final int ATTR_7F010011 = 2130771985;
	public static final int ATTR_7F010015 = 2130771989;
	public static final int ATTR_7F01000B = 2130771979;
	public static final int ATTR_7F010016 = 2130771990;
	public static final int ATTR_7F010005 = 2130771973;
	public static final int ATTR_7F01001F = 2130771999;
	public static final int ATTR_7F010007 = 2130771975;
	public static final int ATTR_7F010019 = 2130771993;
	public static final int ATTR_7F010020 = 2130772000;
	public static final int ATTR_7F010008 = 2130771976;
}
