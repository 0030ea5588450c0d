/*
 * Gathers the file operations a store needs: existence and length checks, opening sinks and
 * channels, moving, deleting and creating directories. This lets callers swap the backing
 * implementation, and DEFAULT routes them to FileSystemOps.
 */
package app.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileStore
{
    FileStore DEFAULT = new FileSystemOps();

    boolean exists(File fileName);

    ByteSink2 sink(File file) throws FileNotFoundException;

    ReadableChannel source(File file) throws FileNotFoundException;

    void move(File tempFile, File file) throws IOException;

    void delete(File file) throws IOException;

    ByteSink2 openRandomAccess(File file) throws FileNotFoundException;

    long length2(File file);

    void mkdirs2(File filesDir) throws IOException;
}
