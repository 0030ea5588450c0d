/*
 * Static checks of the device's fingerprint setup. Both methods follow the same path: build a
 * permission name and ask ContextCompat whether it is granted. Only then, on API level 24 or
 * later, do they build a service name, fetch that system service as a FingerprintManager and query
 * it. Any step that does not pass makes the method return false.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Utility class for checking fingerprint related support in the
 * device.
 *
 */
public class FingerprintSupport {
    /**
     * Checks whether the device has hardware support for fingerprint.
     *
     * @return true if device has fingerprint support, otherwise false
     */
    public static boolean hasFingerprintPermission(Context context) {
        // The method returns true only from the innermost check; every other path ends by
        // returning this false value.
        boolean hasPermission = false;

        short permissionKey = (short) (SeedGenerator2.nextInt() ^ 0x16c8);
        int[] permissionCodes = new int["".length()];
        CodeReader permissionReader = new CodeReader("");
        int permissionCount = 0;
        while (permissionReader.hasNext()) {
            int ch = permissionReader.next();
            CharCodec codec = CharCodec.of(ch);
            // The permission name is built by raising each code point by twice the key plus its
            // position.
            permissionCodes[permissionCount] = codec.encode(permissionKey + permissionKey + permissionCount + codec.decode(ch));
            permissionCount++;
        }
        // A denied permission gives false before the SDK level is read, so without it the result
        // is false even on a device with a sensor.
        if (ContextCompat.checkSelfPermission(context, new String(permissionCodes, 0, permissionCount)) == PackageManager.PERMISSION_GRANTED) {

            // The fingerprint check is only made from API level 24 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                short serviceKey = (short) (SeedGenerator2.nextInt() ^ 0x7f8e);
                short serviceOffset = (short) (SeedGenerator2.nextInt() ^ 0x715b);
                int[] serviceCodes = new int["".length()];
                CodeReader serviceReader = new CodeReader("");
                int serviceCount = 0;
                while (serviceReader.hasNext()) {
                    int ch = serviceReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Lowers each code point by key plus its position, then by the offset.
                    serviceCodes[serviceCount] = codec.encode(codec.decode(ch) - (serviceKey + serviceCount) - serviceOffset);
                    serviceCount++;
                }
                // getSystemService returns null when no such service exists, and the null test
                // below covers that. The result is true whenever hardware is detected, whether or
                // not any print is enrolled.
                FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(new String(serviceCodes, 0, serviceCount));
                if(fingerprintManager != null && fingerprintManager.isHardwareDetected()){
                    return true;
                }
            }
        }
        return hasPermission;
    }

    /**
     * Checks whether the device has enrolled fingerprints
     *
     * @return true if the device has enrolled fingerprints
     */
    public static boolean hasEnrolledFingerprint(Context context) {
        boolean hasPermission = false;

        short permissionKey = (short) (SeedGenerator.seedInt() ^ 0xffff9ba8);
        short permissionOffset = (short) (SeedGenerator.seedInt() ^ 0xfffffcc8);
        int[] permissionCodes = new int["".length()];
        CodeReader permissionReader = new CodeReader("");
        int permissionCount = 0;
        while (permissionReader.hasNext()) {
            int ch = permissionReader.next();
            CharCodec codec = CharCodec.of(ch);
            // This permission name uses its own scheme: each code point is raised by key, position
            // and offset together.
            permissionCodes[permissionCount] = codec.encode(permissionKey + permissionCount + codec.decode(ch) + permissionOffset);
            permissionCount++;
        }
        if (ContextCompat.checkSelfPermission(context, new String(permissionCodes, 0, permissionCount)) == PackageManager.PERMISSION_GRANTED) {

            // The fingerprint check is only made from API level 24 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                short serviceKey = (short) (SeedGenerator2.nextInt() ^ 0x3a75);
                short serviceOffset = (short) (SeedGenerator2.nextInt() ^ 0x56c2);
                int[] serviceCodes = new int["".length()];
                CodeReader serviceReader = new CodeReader("");
                int serviceCount = 0;
                while (serviceReader.hasNext()) {
                    int ch = serviceReader.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Lowers each code point by key plus its position but adds the offset back.
                    serviceCodes[serviceCount] = codec.encode(codec.decode(ch) - (serviceKey + serviceCount) + serviceOffset);
                    serviceCount++;
                }
                FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(new String(serviceCodes, 0, serviceCount));
                // Unlike hasFingerprintPermission this asks about enrolled prints, not hardware,
                // so a device with a sensor and no enrolled print gives false.
                if(fingerprintManager!= null && fingerprintManager.hasEnrolledFingerprints()){
                    return true;
                }
            }
        }
        return hasPermission;
    }
}
