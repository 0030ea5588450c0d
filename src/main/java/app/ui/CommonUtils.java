package app.ui;

import android.os.Environment;

import java.io.File;

// The shared text helpers under the name the image and avatar code uses, plus where saved images go.
public final class CommonUtils extends TextHelper {

    private CommonUtils() {
    }

    public static String getStoragePath(String fileName) {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        directory.mkdirs();
        return new File(directory, fileName).getAbsolutePath();
    }
}
