/*
 * Gives each thread its own strict SimpleDateFormat, because a single SimpleDateFormat instance
 * cannot be shared between threads.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ThreadLocalDateFormat extends ThreadLocal<DateFormat> {
    @Override
    protected DateFormat initialValue() {
        // Locale.US keeps digits and month names independent of the device locale.
        DateFormat df = new SimpleDateFormat(StringDecryptor.decryptOffset("",(short) (SeedGenerator2.nextInt() ^ 25374),(short) (SeedGenerator2.nextInt() ^ 4223)), Locale.US);
        // Strict mode rejects out-of-range fields such as a 32nd day instead of rolling them over.
        df.setLenient(false);
        df.setTimeZone(MessageFormatter.TIME_ZONE);
        return df;
    }
}
