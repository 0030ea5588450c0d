package app.ui;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files the secure session keeps in the app's private storage: keys, licences and the data that
 * goes with them. A file comes with a pair file (same name, PAIR_SUFFIX) that holds its key.
 */
public final class ResourceStore {
    private static final String PAIR_SUFFIX = ".key";

    private ResourceStore() {
    }

    private static File file(String name) {
        return new File(AppContextHolder.context.getFilesDir(), name);
    }

    /** Writes the data to the named file in the given folder, replacing what was there. */
    public static boolean store(String folder, String name, byte[] data) {
        File directory = new File(AppContextHolder.context.getFilesDir(), folder);
        if (!directory.exists() && !directory.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(directory, name))) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.reportException(e);
            return false;
        }
    }

    public static boolean fileExists(String name) {
        return file(name).isFile();
    }

    public static boolean deleteByName(String name) {
        return file(name).delete();
    }

    /** Deletes a file together with its pair file. */
    public static void deleteFilePair(String name) {
        deleteByName(name);
        deleteByName(name + PAIR_SUFFIX);
    }

    public static boolean bothFilesExist(String name) {
        return fileExists(name) && fileExists(name + PAIR_SUFFIX);
    }

    /** True when the file is there, copying it from the app's assets first when it ships with the app. */
    public static boolean ensureResource(String name) {
        if (fileExists(name)) {
            return true;
        }
        Context context = AppContextHolder.context;
        try (InputStream in = context.getAssets().open(name)) {
            File target = file(name);
            File parent = target.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                return false;
            }
            return AppUtils2.copyStreamToFile(in, target);
        } catch (IOException e) {
            return false;
        }
    }
}
