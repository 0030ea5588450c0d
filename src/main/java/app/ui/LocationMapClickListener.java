/*
 * A dialog button handler that starts an external activity for a URI combining the device's
 * location with values from a ConfigRecord. On any button, it first computes a separator. With no
 * location it shows a toast and stops; otherwise it computes a prefix, a middle part and an intent
 * action. The URI is prefix + "latitude separator longitude" + middle + "slotD separator slotC",
 * and it is started with that action. Any exception while building or starting the intent is
 * caught and shown as a toast with a computed message.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

public final class LocationMapClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the second pair of values through getSlotD and getSlotC, joined with the same
     * separator as the location.
     */
    public final ConfigRecord addressSource;

    public final Location location;
    public final BaseActivity activity;

    /**
     * location may be null; onClick handles that case by showing a toast.
     */
    public LocationMapClickListener(final Location location,
                                    final ConfigRecord addressSource,
                                    final BaseActivity activity) {
        this.location = location;
        this.addressSource = addressSource;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The separator is computed before the null check because both halves of the URI use it;
        // which is ignored, so every button behaves the same.
        short separatorSeed = (short) (RandomSource.nextInt() ^ 0xffffdfa3);
        short separatorOffset = (short) (RandomSource.nextInt() ^ 0xffffcf4b);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLength = 0;
        while (separatorCursor.hasNext()) {
            int codePoint = separatorCursor.nextChar();
            CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
            separatorCodes[separatorLength] = type.decodeChar(separatorSeed + separatorLength + type.cipherKey(codePoint) - separatorOffset);
            separatorLength++;
        }
        final String separator = new String(separatorCodes, 0, separatorLength);
        // With a null location, nothing is started and onExternalActivityLaunched is not called.
        if (location == null) {
            Toast.makeText(activity, R.string.current_location_not_available, Toast.LENGTH_SHORT).show();
        } else {
            // The prefix, middle and action each come from their own seed; the prefix subtracts
            // three times its seed and the action subtracts twice.
            short prefixSeed = (short) (RandomSource.nextInt() ^ 0xffff889d);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int codePoint = prefixCursor.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                prefixCodes[prefixLength] = type.decodeChar(type.cipherKey(codePoint) - (prefixSeed + prefixSeed + prefixSeed + prefixLength));
                prefixLength++;
            }
            final String prefix = new String(prefixCodes, 0, prefixLength);

            short middleSeed = (short) (SeedGenerator2.nextInt() ^ 0x499);
            int[] middleCodes = new int["".length()];
            CharCursor middleCursor = new CharCursor("");
            int middleLength = 0;
            while (middleCursor.hasNext()) {
                int codePoint = middleCursor.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                middleCodes[middleLength] = type.decodeChar(middleSeed + middleSeed + middleSeed + middleLength + type.cipherKey(codePoint));
                middleLength++;
            }
            final String middle = new String(middleCodes, 0, middleLength);

            short actionSeed = (short) (RandomSource2.nextRandomInt() ^ 0xffff95e2);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int codePoint = actionCursor.nextChar();
                CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                actionCodes[actionLength] = type.decodeChar(type.cipherKey(codePoint) - (actionSeed + actionSeed + actionLength));
                actionLength++;
            }
            final String action = new String(actionCodes, 0, actionLength);

            try {
                // Doubles are concatenated with their default string form, for example latitude
                // 51.5 and longitude -0.12 give "51.5" + separator + "-0.12".
                final String currentLocation = location.getLatitude() + separator
                        + location.getLongitude();
                final String address = addressSource.getSlotD() + separator
                        + addressSource.getSlotC();
                final String URI_STRING = prefix + currentLocation + middle + address;
                final Uri uri = Uri.parse(URI_STRING);
                final Intent intent = new Intent(action, uri);
                // startActivity throws ActivityNotFoundException when no app handles the intent;
                // that is caught below, so onExternalActivityLaunched runs only after a successful
                // start.
                activity.startActivity(intent);
                activity.onExternalActivityLaunched();
            } catch (final Exception e) {
                // The toast text is computed the same seeded way as the other strings.
                short messageSeed = (short) (SeedGenerator2.nextInt() ^ 0x15f0);
                int[] messageCodes = new int["".length()];
                CharCursor messageCursor = new CharCursor("");
                int messageLength = 0;
                while (messageCursor.hasNext()) {
                    int codePoint = messageCursor.nextChar();
                    CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
                    messageCodes[messageLength] = type.decodeChar(messageSeed + messageLength + type.cipherKey(codePoint));
                    messageLength++;
                }
                Toast.makeText(activity, new String(messageCodes, 0, messageLength), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
