package app.ui;

import android.content.Context;

public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean hasPackage(Context context, String packageName) {
        return AppUtils2.hasPackage(context, packageName);
    }
}
