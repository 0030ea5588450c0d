/*
 * Holds unit constants, each equal to one, and static int or double conversions for length,
 * temperature, speed, angle and time.
 */
package app.ui;

// Unit constants and conversions
public class UnitConversions {

	// Base units, each with the value one
	public static final int METRE = 1;
	public static final int SECOND = 1;
	public static final int KELVIN = 1;
	public static final int GRAM = 1;
	public static final double RADIAN = 1.0;
	public static final int LITRE = 1;
	public static final int PASCAL = 1;
	public static final int WATT = 1;
	public static final int JOULE = 1;
	public static final double METRE_PER_SECOND = 1.0;
	public static final int NEWTON = 1;
	public static final int HERTZ = 1;
	public static final int AMPERE = 1;
	public static final int VOLT = 1;
	public static final int OHM = 1;
	public static final int MOLE = 1;
	public static final int CANDELA = 1;
	public static final int BYTE = 1;
	public static final int BIT = 1;
	public static final int PIXEL = 1;
	public static final int COUNT = 1;

	    
    /* Length */

	// kilometres to metres
    public static int kmToMeters(int i) {
        // int multiplication overflows silently for inputs above 2,147,483 km.
        return i * 1000;
    }


    /* Temperature */
    
    // Celsius -> Kelvin
    public static int celsiusToKelvin(int i) {
        // Uses the whole-number offset 273; for example, 25 gives 298.
        return i + 273;
    }

    // Kelvin -> Celsius
    public static int kelvinToCelsius(int i) {
        return i - 273;
    }

    
    /* Velocity */

    public static double metersPerSecondToKmh(double vB) {
        // One metre per second is 3.6 km/h; for example, 10 gives 36.0.
        return vB * 3.6;
    }

	public static double kmhToMetersPerSecond(double vKh) {
		return vKh / 3.6;
	}

	public static double radiansToDegrees(double radians) {
	    return Math.toDegrees(radians);
	}

	public static double degreesToRadians(double degrees) {
	    return Math.toRadians(degrees);
	}


	/* Time */

	// ms to s
	public static int millisToSeconds(int ms) {
	    // Integer division truncates toward zero; for example, 1999 gives 1 and -1500 gives -1.
	    return ms / 1000;
	}

	// s to ms
	public static int secondsToMillis(int seconds) {
	    // Overflows silently for inputs above 2,147,483 seconds.
	    return seconds * 1000;
	}

	public static int millisToSecondsAlt(int current_oAuthToken_expiry) {
	    return current_oAuthToken_expiry / 1000;
	}

	public static int secondsToMillisAlt(int seconds) {
	    return seconds * 1000;
	}

	public static int minutesToSeconds(int minutes) {
	    // For example, 2 minutes give 120 seconds; inputs above 35,791,394 overflow.
	    return minutes * 60;
	}

	public static int minutesToSecondsAlt(int minutes) {
	    return minutes * 60;
	}

	public static int millisToSecondsOther(int current) {
	    return current / 1000;
	}

	public static int toMinutes(int duration_s) {

	    // Partial minutes are dropped; for example, 119 seconds give 1.
	    return duration_s / 60;
	}

	public static int secondsToMinutes(int duration) {
	    return duration / 60;
	}
}
