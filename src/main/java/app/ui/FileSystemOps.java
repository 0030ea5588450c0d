package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/** The file store over the device's own file system. */
public final class FileSystemOps implements FileStore {
    @Override
    public boolean exists(File file) {
        return file.exists();
    }

    @Override
    public ByteSink2 sink(File file) throws FileNotFoundException {
        try {
            return StreamFactory.sink(file);
        } catch (FileNotFoundException e) {
            // The directory may be missing; make it and try once more.
            file.getParentFile().mkdirs();
            return StreamFactory.sink(file);
        }
    }

    @Override
    public ReadableChannel source(File file) throws FileNotFoundException {
        return StreamFactory.source(file);
    }

    @Override
    public void move(File from, File to) throws IOException {
        if (from.equals(to)) {
            return; // Already in place; deleting the target would lose it.
        }
        delete(to);
        if (!from.renameTo(to)) {
            throw new IOException("failed to rename " + from + " to " + to);
        }
    }

    @Override
    public void delete(File file) throws IOException {
        if (!file.delete() && file.exists()) {
            throw new IOException("failed to delete " + file);
        }
    }

    @Override
    public ByteSink2 openRandomAccess(File file) throws FileNotFoundException {
        try {
            return StreamFactory.appendingSink(file);
        } catch (FileNotFoundException e) {
            file.getParentFile().mkdirs();
            return StreamFactory.appendingSink(file);
        }
    }

    @Override
    public long length2(File file) {
        return file.length();
    }

    @Override
    public void mkdirs2(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("failed to make directory " + directory);
        }
    }
}
