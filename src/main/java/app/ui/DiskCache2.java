package app.ui;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.Flushable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A cache of entries in a directory, each holding a fixed number of values, bounded by total size.
 * A journal file records every change (dirty, clean, remove, read) so the cache survives restarts;
 * least recently used entries are evicted in the background when the size limit is passed.
 */
public final class DiskCache2 implements Closeable, Flushable {
    private static final String JOURNAL_FILE = "journal";
    private static final String JOURNAL_FILE_TEMP = "journal.tmp";
    private static final String JOURNAL_FILE_BACKUP = "journal.bkp";
    private static final String MAGIC = "libcore.io.DiskLruCache";
    private static final String VERSION_1 = "1";
    private static final long ANY_SEQUENCE_NUMBER = -1;
    private static final Pattern LEGAL_KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    private final FileStore fileSystem;
    private final File directory;
    private final File journalFile;
    private final File journalFileTmp;
    private final File journalFileBackup;
    private final int appVersion;
    private long maxSize;
    private final int valueCount;
    private long size = 0;
    private WritableSink journalWriter;
    private final LinkedHashMap<String, DiskCacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    private int redundantOpCount;
    private boolean hasJournalErrors;

    private boolean initialized;
    private boolean closed;
    private boolean mostRecentTrimFailed;
    private boolean mostRecentRebuildFailed;

    /** To tell snapshots apart from edits made after them. */
    private long nextSequenceNumber = 0;

    private final Executor executor;
    private final Runnable cleanupRunnable = new ReleaseTask(this);

    DiskCache2(FileStore fileSystem, File directory, int appVersion, int valueCount, long maxSize, Executor executor) {
        this.fileSystem = fileSystem;
        this.directory = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    /** A cache in directory whose entries hold valueCount values each, up to maxSize bytes in all. */
    public static DiskCache2 create(FileStore fileSystem, File directory, int appVersion, int valueCount, long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        // One thread at most, ending when idle, so the cache holds no thread while unused.
        Executor executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), MessageFormatter.threadFactory("DiskCache2", true));
        return new DiskCache2(fileSystem, directory, appVersion, valueCount, maxSize, executor);
    }

    public static int getValueCount(DiskCache2 cache) {
        return cache.valueCount;
    }

    public static FileStore getFileSystem(DiskCache2 cache) {
        return cache.fileSystem;
    }

    public static File getDirectory(DiskCache2 cache) {
        return cache.directory;
    }

    public static boolean isInitialized(DiskCache2 cache) {
        return cache.initialized;
    }

    public static boolean isClosed(DiskCache2 cache) {
        return cache.closed;
    }

    public static boolean isRebuildRequired(DiskCache2 cache) {
        return cache.journalRebuildRequired();
    }

    public static void setTrimFailed(DiskCache2 cache, boolean failed) {
        cache.mostRecentTrimFailed = failed;
    }

    public static void setRebuildFailed(DiskCache2 cache, boolean failed) {
        cache.mostRecentRebuildFailed = failed;
    }

    public static void setWriteFailed(DiskCache2 cache, boolean failed) {
        cache.hasJournalErrors = failed;
    }

    public static void setOperationCount(DiskCache2 cache, int count) {
        cache.redundantOpCount = count;
    }

    public static void setJournalWriter(DiskCache2 cache, WritableSink writer) {
        cache.journalWriter = writer;
    }

    public static void trimToSize(DiskCache2 cache) throws IOException {
        cache.trimToSize();
    }

    public static void rebuildJournal(DiskCache2 cache) throws IOException {
        cache.rebuildJournal();
    }

    public static void completeEdit(DiskCache2 cache, CacheEditor editor, boolean success) throws IOException {
        cache.completeEdit(editor, success);
    }

    public static boolean removeEntry(DiskCache2 cache, DiskCacheEntry entry) throws IOException {
        return cache.removeEntry(entry);
    }

    public static CacheEditor editSnapshot(DiskCache2 cache, String key, long expectedSequenceNumber) throws IOException {
        return cache.edit(key, expectedSequenceNumber);
    }

    /** A sink that drops everything written to it. */
    public static ByteSink2 blackholeSink() {
        return new ByteSink2() {
            @Override
            public void write(Buffer2 source, long byteCount) throws IOException {
                source.skip(byteCount);
            }

            @Override
            public Timeout buffer() {
                return Timeout.NONE;
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
    }

    public static ByteSink2 emptySink() {
        return blackholeSink();
    }

    /** Reads the journal (or rebuilds it) once, before the first use. */
    public synchronized void initialize() throws IOException {
        if (initialized) {
            return;
        }
        // A backup left by an interrupted rebuild stands in for a missing journal.
        if (fileSystem.exists(journalFileBackup)) {
            if (fileSystem.exists(journalFile)) {
                fileSystem.delete(journalFileBackup);
            } else {
                fileSystem.move(journalFileBackup, journalFile);
            }
        }
        if (fileSystem.exists(journalFile)) {
            try {
                readJournal();
                processJournal();
                initialized = true;
                return;
            } catch (IOException journalIsCorrupt) {
                // Start over with an empty cache.
                close();
                deleteContents(directory);
                closed = false;
            }
        }
        rebuildJournal();
        initialized = true;
    }

    private void readJournal() throws IOException {
        ReadableSource source = StreamFactory.bufferedSource(fileSystem.source(journalFile));
        try {
            String magic = source.readUtf8LineStrict();
            String version = source.readUtf8LineStrict();
            String appVersionString = source.readUtf8LineStrict();
            String valueCountString = source.readUtf8LineStrict();
            String blank = source.readUtf8LineStrict();
            if (!MAGIC.equals(magic)
                    || !VERSION_1.equals(version)
                    || !Integer.toString(appVersion).equals(appVersionString)
                    || !Integer.toString(valueCount).equals(valueCountString)
                    || !"".equals(blank)) {
                throw new IOException("unexpected journal header: [" + magic + ", " + version + ", "
                        + valueCountString + ", " + blank + "]");
            }
            int lineCount = 0;
            while (true) {
                try {
                    readJournalLine(source.readUtf8LineStrict());
                    lineCount++;
                } catch (EOFException endOfJournal) {
                    break;
                }
            }
            redundantOpCount = lineCount - lruEntries.size();
            // A truncated last line means the journal must be rewritten before it is appended to.
            if (!source.exhausted()) {
                rebuildJournal();
            } else {
                journalWriter = newJournalWriter();
            }
        } finally {
            MessageFormatter.closeQuietly(source);
        }
    }

    private WritableSink newJournalWriter() throws FileNotFoundException {
        ByteSink2 fileSink = fileSystem.openRandomAccess(journalFile);
        return StreamFactory.bufferedSink(new ErrorCallback(this, fileSink));
    }

    private void readJournalLine(String line) throws IOException {
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            throw new IOException("unexpected journal line: " + line);
        }
        int keyBegin = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyBegin);
        String key;
        if (secondSpace == -1) {
            key = line.substring(keyBegin);
            if (firstSpace == REMOVE.length() && line.startsWith(REMOVE)) {
                lruEntries.remove(key);
                return;
            }
        } else {
            key = line.substring(keyBegin, secondSpace);
        }

        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskCacheEntry(this, key, null);
            lruEntries.put(key, entry);
        }

        if (secondSpace != -1 && firstSpace == CLEAN.length() && line.startsWith(CLEAN)) {
            String[] parts = line.substring(secondSpace + 1).split(" ");
            DiskCacheEntry.setReadable(entry, true);
            DiskCacheEntry.setCurrentEditor(entry, null);
            DiskCacheEntry.setLengthsFrom(entry, parts);
        } else if (secondSpace == -1 && firstSpace == DIRTY.length() && line.startsWith(DIRTY)) {
            DiskCacheEntry.setCurrentEditor(entry, new CacheEditor(this, entry, null));
        } else if (secondSpace == -1 && firstSpace == READ.length() && line.startsWith(READ)) {
            // Reading the line already moved the entry to the most recently used end.
        } else {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /** Computes the initial size and drops entries left half-written by an earlier run. */
    private void processJournal() throws IOException {
        fileSystem.delete(journalFileTmp);
        for (Iterator<DiskCacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            DiskCacheEntry entry = i.next();
            if (DiskCacheEntry.getCurrentEditor(entry) == null) {
                for (int t = 0; t < valueCount; t++) {
                    size += DiskCacheEntry.getLengths(entry)[t];
                }
            } else {
                DiskCacheEntry.setCurrentEditor(entry, null);
                for (int t = 0; t < valueCount; t++) {
                    fileSystem.delete(DiskCacheEntry.getCleanFiles(entry)[t]);
                    fileSystem.delete(DiskCacheEntry.getDirtyFiles(entry)[t]);
                }
                i.remove();
            }
        }
    }

    /** Writes a journal without redundant lines, replacing the current one. */
    private synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        WritableSink writer = StreamFactory.bufferedSink(fileSystem.sink(journalFileTmp));
        try {
            writer.writeUtf8(MAGIC).writeByte('\n');
            writer.writeUtf8(VERSION_1).writeByte('\n');
            writer.writeDecimalLong(appVersion).writeByte('\n');
            writer.writeDecimalLong(valueCount).writeByte('\n');
            writer.writeByte('\n');
            for (DiskCacheEntry entry : lruEntries.values()) {
                if (DiskCacheEntry.getCurrentEditor(entry) != null) {
                    writer.writeUtf8(DIRTY).writeByte(' ');
                    writer.writeUtf8(DiskCacheEntry.getKey(entry));
                    writer.writeByte('\n');
                } else {
                    writer.writeUtf8(CLEAN).writeByte(' ');
                    writer.writeUtf8(DiskCacheEntry.getKey(entry));
                    entry.writeLengths(writer);
                    writer.writeByte('\n');
                }
            }
        } finally {
            writer.close();
        }

        if (fileSystem.exists(journalFile)) {
            fileSystem.move(journalFile, journalFileBackup);
        }
        fileSystem.move(journalFileTmp, journalFile);
        fileSystem.delete(journalFileBackup);

        journalWriter = newJournalWriter();
        hasJournalErrors = false;
        mostRecentRebuildFailed = false;
    }

    /** A snapshot of the entry named key, or null if there is none or it cannot be read now. */
    public synchronized DiskCacheSnapshot get(String key) throws IOException {
        initialize();
        checkNotClosed();
        validateKey(key);
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null || !DiskCacheEntry.isReadable(entry)) {
            return null;
        }
        DiskCacheSnapshot snapshot = entry.snapshot();
        if (snapshot == null) {
            return null;
        }
        redundantOpCount++;
        journalWriter.writeUtf8(READ).writeByte(' ').writeUtf8(key).writeByte('\n');
        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return snapshot;
    }

    /** An editor for the entry named key, or null if another edit is in progress. */
    public CacheEditor edit(String key) throws IOException {
        return edit(key, ANY_SEQUENCE_NUMBER);
    }

    private synchronized CacheEditor edit(String key, long expectedSequenceNumber) throws IOException {
        initialize();
        checkNotClosed();
        validateKey(key);
        DiskCacheEntry entry = lruEntries.get(key);
        if (expectedSequenceNumber != ANY_SEQUENCE_NUMBER
                && (entry == null || DiskCacheEntry.getSize(entry) != expectedSequenceNumber)) {
            return null; // The snapshot is stale.
        }
        if (entry != null && DiskCacheEntry.getCurrentEditor(entry) != null) {
            return null; // Another edit is in progress.
        }
        if (mostRecentTrimFailed || mostRecentRebuildFailed) {
            // Over the size limit and unable to trim or rebuild: let the cleanup try again instead of growing.
            executor.execute(cleanupRunnable);
            return null;
        }

        // Record the edit before creating files, so files are never leaked.
        journalWriter.writeUtf8(DIRTY).writeByte(' ').writeUtf8(key).writeByte('\n');
        journalWriter.flush();

        if (hasJournalErrors) {
            return null; // Don't edit; the journal can't be written.
        }

        if (entry == null) {
            entry = new DiskCacheEntry(this, key, null);
            lruEntries.put(key, entry);
        }
        CacheEditor editor = new CacheEditor(this, entry, null);
        DiskCacheEntry.setCurrentEditor(entry, editor);
        return editor;
    }

    public File getDirectory() {
        return directory;
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    /** The number of bytes the values of all entries take. */
    public synchronized long size() throws IOException {
        initialize();
        return size;
    }

    private synchronized void completeEdit(CacheEditor editor, boolean success) throws IOException {
        DiskCacheEntry entry = CacheEditor.getEntry(editor);
        if (DiskCacheEntry.getCurrentEditor(entry) != editor) {
            throw new IllegalStateException();
        }

        // A new entry must have a value for every index.
        if (success && !DiskCacheEntry.isReadable(entry)) {
            for (int i = 0; i < valueCount; i++) {
                if (!CacheEditor.getWritten(editor)[i]) {
                    editor.abort();
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                if (!fileSystem.exists(DiskCacheEntry.getDirtyFiles(entry)[i])) {
                    editor.abort();
                    return;
                }
            }
        }

        for (int i = 0; i < valueCount; i++) {
            File dirty = DiskCacheEntry.getDirtyFiles(entry)[i];
            if (success) {
                if (fileSystem.exists(dirty)) {
                    File clean = DiskCacheEntry.getCleanFiles(entry)[i];
                    fileSystem.move(dirty, clean);
                    long oldLength = DiskCacheEntry.getLengths(entry)[i];
                    long newLength = fileSystem.length2(clean);
                    DiskCacheEntry.getLengths(entry)[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                fileSystem.delete(dirty);
            }
        }

        redundantOpCount++;
        DiskCacheEntry.setCurrentEditor(entry, null);
        if (DiskCacheEntry.isReadable(entry) | success) {
            DiskCacheEntry.setReadable(entry, true);
            journalWriter.writeUtf8(CLEAN).writeByte(' ');
            journalWriter.writeUtf8(DiskCacheEntry.getKey(entry));
            entry.writeLengths(journalWriter);
            journalWriter.writeByte('\n');
            if (success) {
                DiskCacheEntry.setSize(entry, nextSequenceNumber++);
            }
        } else {
            lruEntries.remove(DiskCacheEntry.getKey(entry));
            journalWriter.writeUtf8(REMOVE).writeByte(' ');
            journalWriter.writeUtf8(DiskCacheEntry.getKey(entry));
            journalWriter.writeByte('\n');
        }
        journalWriter.flush();

        if (size > maxSize || journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
    }

    /** Rebuild only when it at least halves the journal and removes 2000 lines or more. */
    private boolean journalRebuildRequired() {
        final int redundantOpCompactThreshold = 2000;
        return redundantOpCount >= redundantOpCompactThreshold && redundantOpCount >= lruEntries.size();
    }

    /** Drops the entry named key; an edit in progress on it is left to finish without effect. */
    public synchronized boolean remove(String key) throws IOException {
        initialize();
        checkNotClosed();
        validateKey(key);
        DiskCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            return false;
        }
        boolean removed = removeEntry(entry);
        if (removed && size <= maxSize) {
            mostRecentTrimFailed = false;
        }
        return removed;
    }

    private boolean removeEntry(DiskCacheEntry entry) throws IOException {
        CacheEditor editor = DiskCacheEntry.getCurrentEditor(entry);
        if (editor != null) {
            editor.remove(); // Prevent the edit from completing normally.
        }

        for (int i = 0; i < valueCount; i++) {
            fileSystem.delete(DiskCacheEntry.getCleanFiles(entry)[i]);
            size -= DiskCacheEntry.getLengths(entry)[i];
            DiskCacheEntry.getLengths(entry)[i] = 0;
        }

        redundantOpCount++;
        journalWriter.writeUtf8(REMOVE).writeByte(' ').writeUtf8(DiskCacheEntry.getKey(entry)).writeByte('\n');
        lruEntries.remove(DiskCacheEntry.getKey(entry));

        if (journalRebuildRequired()) {
            executor.execute(cleanupRunnable);
        }
        return true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    private synchronized void checkNotClosed() {
        if (isClosed()) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** Writes out what the journal writer holds. */
    public synchronized void flushJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.flush();
        }
    }

    /** Trims to the size limit and writes the journal out. */
    @Override
    public synchronized void flush() throws IOException {
        if (!initialized) {
            return;
        }
        checkNotClosed();
        trimToSize();
        journalWriter.flush();
    }

    /** Closes the cache; edits in progress are aborted. */
    @Override
    public synchronized void close() throws IOException {
        if (!initialized || closed) {
            closed = true;
            return;
        }
        for (DiskCacheEntry entry : lruEntries.values().toArray(new DiskCacheEntry[0])) {
            if (DiskCacheEntry.getCurrentEditor(entry) != null) {
                DiskCacheEntry.getCurrentEditor(entry).abort();
            }
        }
        trimToSize();
        journalWriter.close();
        journalWriter = null;
        closed = true;
    }

    private void trimToSize() throws IOException {
        while (size > maxSize) {
            DiskCacheEntry toEvict = lruEntries.values().iterator().next();
            removeEntry(toEvict);
        }
        mostRecentTrimFailed = false;
    }

    /** Removes every entry; edits in progress finish without effect. */
    public synchronized void evictAll() throws IOException {
        initialize();
        for (DiskCacheEntry entry : lruEntries.values().toArray(new DiskCacheEntry[0])) {
            removeEntry(entry);
        }
        mostRecentTrimFailed = false;
    }

    private void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            fileSystem.delete(file);
        }
    }

    private void validateKey(String key) {
        Matcher matcher = LEGAL_KEY_PATTERN.matcher(key);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("keys must match regex [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    /**
     * Snapshots of the current entries, least recently used first. Entries changed while iterating
     * may or may not show; remove() drops the entry of the last snapshot returned.
     */
    public synchronized Iterator<DiskCacheSnapshot> snapshots() throws IOException {
        initialize();
        return new Iterator<DiskCacheSnapshot>() {
            final Iterator<DiskCacheEntry> delegate = new ArrayList<>(lruEntries.values()).iterator();
            DiskCacheSnapshot nextSnapshot;
            DiskCacheSnapshot removeSnapshot;

            @Override
            public boolean hasNext() {
                if (nextSnapshot != null) {
                    return true;
                }
                synchronized (DiskCache2.this) {
                    if (closed) {
                        return false;
                    }
                    while (delegate.hasNext()) {
                        DiskCacheEntry entry = delegate.next();
                        if (!DiskCacheEntry.isReadable(entry)) {
                            continue;
                        }
                        DiskCacheSnapshot snapshot = entry.snapshot();
                        if (snapshot == null) {
                            continue; // The entry was removed while we held no lock.
                        }
                        nextSnapshot = snapshot;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public DiskCacheSnapshot next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                removeSnapshot = nextSnapshot;
                nextSnapshot = null;
                return removeSnapshot;
            }

            @Override
            public void remove() {
                if (removeSnapshot == null) {
                    throw new IllegalStateException("remove() before next()");
                }
                try {
                    DiskCache2.this.remove(removeSnapshot.getKey());
                } catch (IOException ignored) {
                    // Nothing useful to do; the entry stays.
                } finally {
                    removeSnapshot = null;
                }
            }
        };
    }
}
