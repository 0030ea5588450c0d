package app.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Reads from the package manager which of the given apps are installed and what they may do. */
public final class PermissionScanner {

    private PermissionScanner() {
    }

    /**
     * The permissions each installed app of the list asks for, keyed by package name;
     * null when none of them is installed.
     */
    public static ConfigSource buildPermissionReport(Context context, List<String> packageNames) {
        if (context == null || packageNames == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        ConfigSource report = new ConfigSource();
        for (String packageName : packageNames) {
            try {
                PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                ConfigArray permissions = new ConfigArray();
                if (info.requestedPermissions != null) {
                    for (String permission : info.requestedPermissions) {
                        permissions.put(permission);
                    }
                }
                report.putArray(packageName, permissions);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                // Apps that are not installed are left out of the report.
            }
        }
        return report.length() != 0 ? report : null;
    }

    /** The names of the installed apps that hold at least one of the permissions. */
    public static List<String> getPackagesWithPermissions(Context context, List<String> permissions) {
        List<String> packageNames = new ArrayList<>();
        if (context == null || permissions == null || permissions.isEmpty()) {
            return packageNames;
        }
        List<PackageInfo> holders = context.getPackageManager()
                .getPackagesHoldingPermissions(permissions.toArray(new String[0]), 0);
        for (PackageInfo info : holders) {
            packageNames.add(info.packageName);
        }
        return packageNames;
    }
}
