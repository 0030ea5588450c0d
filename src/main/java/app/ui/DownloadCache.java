/*
 * Keeps one shared cache of downloaded data directories on disk, one per account entry. It tracks
 * each entry's load state, parsed manifest and waiting listener in maps keyed by the entry's base
 * path. enqueue picks an account's newest entry. If that entry's marker file is already on disk,
 * it completes at once; otherwise it starts a PageLoader2 download that reads and parses the
 * manifest, fetches the entry's files and then notifies the listener. fetchResource later finds a
 * resource through the manifest, checks its checksum and may decrypt it with the entry's mount
 * details. init must run before getInstance returns anything but null.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

 public class DownloadCache {
     private static final String TAG = DownloadCache.class.getSimpleName();
     public static final boolean ENABLED = true;

     /**
      * Set only by init and kept for the life of the process; null until init is called.
      */
     private static DownloadCache instance;

     private final AttributeMap store;
     private final String rootDir;
     private Thread worker;
     /**
      * Load state per base path. This class writes 2 while a download runs, 0 when the files are
      * on disk, 1 when the manifest could not be read after loading, and otherwise whatever code
      * the loader reports.
      */
     private final Map<String, IndexHolder> states;
     /**
      * Parsed manifests per base path, filled by downloads and by fetchResource so later lookups
      * can reuse them.
      */
     private final Map<String, ServiceConfig2> manifests;
     /**
      * Listener waiting for each base path. Completion paths remove the listener before calling
      * it, so each registration fires at most once; a null value is stored when enqueue is given
      * no listener.
      */
     private final Map<String, Listener7> callbacks;
     private final SettingsStore4 notifier;

     /**
      * The maps are wrapped as synchronized because enqueueAsync and startWorker hand this cache
      * to other threads and loader callbacks write to them.
      */
     private DownloadCache(AttributeMap attributes, String rootPath) {
         store = attributes;
         rootDir = rootPath;
         states = Collections.synchronizedMap(new HashMap<String, IndexHolder>());
         manifests = Collections.synchronizedMap(new HashMap<String, ServiceConfig2>());
         callbacks = Collections.synchronizedMap(new HashMap<String, Listener7>());
         notifier = SettingsStore4.getInstance();
     }

     /**
      * Copies the account map into a TreeMap so the greatest key in String order wins. For
      * example, keys "1", "2" and "10" give the entry under "2". The result is null for a null or
      * disabled account, or for one with no entries.
      */
     public StoragePaths getLatestEntry(AccountDetails8 account) {
         if (account != null && account.getEnabled() && account.getAccounts() != null && !account.getAccounts().isEmpty()) {
             Map.Entry<String, StoragePaths> entry = new TreeMap<>(account.getAccounts()).lastEntry();
             return entry.getValue();
         }
         return null;
     }

     public static DownloadCache getInstance() {
         return instance;
     }

     /**
      * Enqueues every account whose owner name matches, ignoring case, the name computed here. No
      * listener is attached.
      */
     public void enqueueAllPending() {
         enqueueAll(findEntries(StringDecryptor.decryptAndOr("", (short) (SeedGenerator2.nextInt() ^ 0x21a0))));
     }

     /**
      * Returns at once; the work is done by the new WorkerThread that receives this cache, the
      * account and the listener.
      */
     public void enqueueAsync(AccountDetails8 account, Listener7 listener) {
         (new WorkerThread(this, account, listener)).start();
     }

     /**
      * Walks entries from the greatest key down and returns the first one whose directory holds
      * the marker file. This falls back to an older downloaded entry while the newest one is still
      * missing, and returns null when none is on disk.
      */
     public StoragePaths findCachedEntry(AccountDetails8 account) {
         if (account != null && account.getEnabled()) {
             for (Map.Entry<String, StoragePaths> entry : (new TreeMap<>(account.getAccounts())).descendingMap().entrySet()) {
                 StoragePaths f = entry.getValue();
                 if (f != null && hasCachedFile(getEntryDir(f))) {
                     return f;
                 }
             }
         }
         return null;
     }

     public void removeCallback(StoragePaths entry) {
         if (entry != null) {
             callbacks.remove(entry.getBasePath());
         }
     }

     /**
      * Replaces any listener already waiting for the same base path.
      */
     public void addCallback(StoragePaths entry, Listener7 listener) {
         if (entry != null) {
             callbacks.put(entry.getBasePath(), listener);
         }
     }

     /**
      * Result codes: 0 when the file was read, 4 when no manifest was found, 5 when the manifest
      * lacks the resource or the file is missing, 2 when the checksum fails, and 6 when an
      * exception occurs. A null entry, for example, ends up as 6.
      */
     public ByteResponse fetchResource(String resourcePath, StoragePaths entry) {
         ByteResponse response;

         try {
             ServiceConfig2 config = entry.getListener();

             // The cached manifest is used only when the entry carries none of its own. Otherwise
             // the manifest is read again from disk, and the entry's own config survives only if
             // that read fails.
             if (config == null && manifests.containsKey(entry.getBasePath())) {
                 config = manifests.get(entry.getBasePath());
             } else {
                 ByteResponse manifestResponse = loadEntry(entry);
                 byte[] manifestData = manifestResponse.getData();

                 if (manifestResponse.getCode() == 0 && manifestData != null) {
                     config = parseManifest(manifestData);
                 }
             }

             if (config != null) {
                 // Stores the manifest so the next call can skip reading it from disk when the
                 // entry has no config of its own.
                 manifests.put(entry.getBasePath(), config);
                 ServerInfo2 resourceEntry = config.findEntry(resourcePath);

                 if (resourceEntry != null) {
                     // The resource path is appended directly after the separator that ends the
                     // entry directory.
                     String filePath = getEntryDir(entry) + resourcePath;
                     // The manifest entry's getFlag value decides whether the file is decrypted,
                     // and its getEmail value is the expected checksum.
                     response = readCachedFile(filePath, resourceEntry.getFlag(), resourceEntry.getEmail(), entry.getMountInfo());
                 } else {
                     response = new ByteResponse(5, null);
                     LogUtil.verbose(TAG, StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffae3e)) + resourcePath);
                 }
             } else {
                 // No manifest came from the entry, the cache or the disk.
                 response = new ByteResponse(4, null);
                 short seed = (short) (RandomSource.nextInt() ^ 0xffffab48);
                 int[] chars = new int["".length()];
                 CharCursor cursor = new CharCursor("");
                 int index = 0;
                 while (cursor.hasNext()) {
                     int c = cursor.next();
                     CharCodec codec = CharCodec.of(c);
                     chars[index] = codec.fromCode(codec.toCode(c) - (seed + seed + index));
                     index++;
                 }
                 LogUtil.verbose(TAG, new String(chars, 0, index) + entry.getBasePath());
             }
         } catch (Exception exception) {
             // Any failure, including the checked crypto and IO exceptions from readCachedFile, is
             // reported and turned into code 6 instead of propagating.
             LogUtil.reportException(exception);
             response = new ByteResponse(6, null);
             LogUtil.verbose(TAG, StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x2fe4)) + resourcePath);
         }

         return response;
     }

     /**
      * True only while startDownload's state 2 is recorded; any other code, or no state at all,
      * means a new download may start.
      */
     private boolean isLoading(StoragePaths entry) {
         if (states.containsKey(entry.getBasePath())) {
             IndexHolder state = states.get(entry.getBasePath());
             return state.getIndex() == 2;
         }
         return false;
     }

     /**
      * Reads the manifest file (entry directory plus log dir) with decryption on and the entry's
      * temp dir as the expected checksum. Exceptions become code 2 instead of being thrown.
      */
     private ByteResponse loadEntry(StoragePaths entry) {
         ByteResponse response;
         String filePath = "";

         try {
             filePath = getEntryDir(entry);
             filePath = filePath + entry.getLogDir();
             response = readCachedFile(filePath, true, entry.getTempDir(), entry.getMountInfo());
         } catch (Exception exception) {
             LogUtil.reportException(exception);
             response = new ByteResponse(2, null);
             short seed = (short) (RandomSource2.nextRandomInt() ^ 0x587d);
             int[] chars = new int["".length()];
             CharCursor cursor = new CharCursor("");
             int index = 0;
             while (cursor.hasNext()) {
                 int c = cursor.next();
                 CharCodec codec = CharCodec.of(c);
                 chars[index] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + index));
                 index++;
             }
             LogUtil.verbose(TAG, new String(chars, 0, index) + entry.getBasePath());
         }

         return response;
     }

     /**
      * Does nothing while the same base path is already loading, so repeated enqueues do not start
      * parallel downloads for one entry.
      */
     private void startDownload(StoragePaths entry, String basePath) {
         if (!isLoading(entry)) {
             PageLoader2 loader = new PageLoader2(basePath, entry, notifier);
             // Marked as loading before load is called so that an enqueue arriving during the
             // download sees it.
             states.put(entry.getBasePath(), new IndexHolder(2));
             loader.load(entry, (loadedEntry, code) -> {
                 if (code == 0) {
                     // After a successful load the manifest must be readable; if it is not, the
                     // state becomes 1 and the listener stays registered without being called.
                     ByteResponse manifestResponse = loadEntry(loadedEntry);

                     if (manifestResponse.getCode() != 0 || manifestResponse.getData() == null) {
                         states.put(loadedEntry.getBasePath(), new IndexHolder(1));
                         short seed = (short) (SeedProvider.nextInt() ^ 0xffffa1ec);
                         int[] chars = new int["".length()];
                         CharCursor cursor = new CharCursor("");
                         int index = 0;
                         while (cursor.hasNext()) {
                             int c = cursor.next();
                             CharCodec codec = CharCodec.of(c);
                             chars[index] = codec.fromCode(codec.toCode(c) - (seed + index));
                             index++;
                         }
                         LogUtil.verbose(TAG, new String(chars, 0, index) + loadedEntry.getBasePath());
                         return;
                     }

                     ServiceConfig2 config = parseManifest(manifestResponse.getData());
                     manifests.put(loadedEntry.getBasePath(), config);
                     loader.fetchAll((fetchedEntry, fetchCode) -> {
                         // Each fetched entry records its final code. The listener is removed
                         // whatever the code, but it is called only for 0 (mounted) or a code
                         // other than 2 (unmounted). For code 2 it is dropped silently.
                         states.put(fetchedEntry.getBasePath(), new IndexHolder(fetchCode));
                         Listener7 callback = callbacks.remove(fetchedEntry.getBasePath());

                         if (callback != null) {
                             if (fetchCode == 0) {
                                 callback.onStorageMounted(fetchedEntry);
                             } else if (fetchCode != 2) {
                                 callback.onStorageUnmounted(fetchedEntry);
                             }
                         }
                     }, config);
                 } else {
                     // A failed load keeps its code as the state and leaves the listener
                     // registered.
                     states.put(entry.getBasePath(), new IndexHolder(code));
                 }
             });
         }
     }

     /**
      * Deletes every file or folder in the account's directory whose name is not a key of the
      * account's entry map, so only current entries stay on disk.
      */
     private void removeStaleFiles(AccountDetails8 account) throws IOException {
         Map<String, StoragePaths> entries = account.getAccounts();
         String filePath = getDirectory(account.getDisplayName());

         if (FileUtils.fileExists(filePath)) {
             File[] files = new File(filePath).listFiles();

             for (File file : files) {
                 if (!entries.containsKey(file.getName())) {
                     short seed = (short) (RandomSource.nextInt() ^ 0xffffdd6e);
                     int[] chars = new int["".length()];
                     CharCursor cursor = new CharCursor("");
                     int index = 0;
                     while (cursor.hasNext()) {
                         int c = cursor.next();
                         CharCodec codec = CharCodec.of(c);
                         chars[index] = codec.fromCode(seed + seed + seed + index + codec.toCode(c));
                         index++;
                     }
                     LogUtil.verbose(TAG, new String(chars, 0, index) + file);
                     FileUtils.deleteRecursively(file);
                 }
             }
         }
     }

     /**
      * The first call creates the cache; later calls return it and ignore their arguments.
      */
     public static DownloadCache init(AttributeMap attributes, String rootPath) {
         if (instance == null) {
             instance = new DownloadCache(attributes, rootPath);
         }

         return instance;
     }

     /**
      * Builds the root directory, a fixed subfolder name, the given name and a trailing separator.
      */
     private String getDirectory(String name) {
         String baseDir = rootDir + File.separator;
         baseDir = baseDir + StringDecryptor.decryptXor("", (short) (RandomSource2.nextRandomInt() ^ 0x3ffd));
         return baseDir + name + File.separator;
     }

     private void enqueueAll(List<AccountDetails8> accounts) {
         if (!accounts.isEmpty()) {
             for (AccountDetails8 account : accounts) {
                 enqueue(account, null);
             }
         }
     }

     /**
      * The entry's home dir selects the account folder, and its data dir is the per-entry
      * subfolder. The result ends with a separator.
      */
     private String getEntryDir(StoragePaths entry) {
         return getDirectory(entry.getHomeDir()) + entry.getDataDir() + File.separator;
     }

     /**
      * The listener is registered before the disk check so that completeExisting or the download
      * callback can find it. Stale cleanup runs after either branch, and its IO errors are only
      * reported.
      */
     private void enqueue(AccountDetails8 account, Listener7 listener) {
         StoragePaths entry = getLatestEntry(account);

         if (entry != null) {
             callbacks.put(entry.getBasePath(), listener);
             String basePath = getEntryDir(entry);

             if (hasCachedFile(basePath)) {
                 completeExisting(entry);
             } else {
                 startDownload(entry, basePath);
             }

             try {
                 removeStaleFiles(account);
             } catch (IOException ioException) {
                 LogUtil.reportException(ioException);
             }
         } else {
             LogUtil.verbose(TAG, StringDecryptor.decryptShift("", (short) (SeedGenerator2.nextInt() ^ 0x11ea)) + account.getDisplayName());
             // With no usable entry the listener is told unmounted, and the argument it receives
             // is null.
             if (listener != null) {
                 listener.onStorageUnmounted(entry);
             }
         }
     }

     public static void enqueueFor(DownloadCache cache, AccountDetails8 account, Listener7 listener) {
         cache.enqueue(account, listener);
     }

     /**
      * An entry counts as downloaded only if its directory exists and also holds the marker file
      * whose name is computed here.
      */
     private boolean hasCachedFile(String basePath) {
         if (FileUtils.fileExists(basePath)) {
             short seed = (short) (RandomSource2.nextRandomInt() ^ 0x7695);
             int[] chars = new int["".length()];
             CharCursor cursor = new CharCursor("");
             int index = 0;
             while (cursor.hasNext()) {
                 int c = cursor.next();
                 CharCodec codec = CharCodec.of(c);
                 chars[index] = codec.fromCode(codec.toCode(c) - (seed + seed + index));
                 index++;
             }
             if (FileUtils.fileExists(basePath + new String(chars, 0, index))) {
                 return true;
             }
         }

         return false;
     }

     public static void enqueueAllFor(DownloadCache cache, List accounts) {
         cache.enqueueAll(accounts);
     }

     /**
      * When decrypting, adds the fixed suffix unless the path already contains it. The whole file
      * is read into memory and checked against the checksum. The bytes are then either decrypted
      * or returned as they are. Results: 0 with the data, 2 on a checksum mismatch, and 5 when the
      * file does not exist.
      */
     private ByteResponse readCachedFile(String filePath, boolean decompress, String checksum, UserDetails userDetails) throws IOException, NoSuchAlgorithmException, IllegalBlockSizeException, InvalidAlgorithmParameterException, BadPaddingException, NoSuchPaddingException, InvalidKeyException {
         ByteResponse response;

         if (decompress) {
             String responseSuffix = StringDecryptor.decryptOffset("", (short) (SeedGenerator2.nextInt() ^ 0x5cb9), (short) (SeedGenerator2.nextInt() ^ 0x6857));
             if (!filePath.contains(responseSuffix)) {
                 filePath = filePath + responseSuffix;
             }
         }

         File file = new File(filePath);

         if (file.exists()) {
             byte[] fileBytes = StreamUtils.toByteArray(new FileInputStream(file));
             ByteArrayInputStream stream = new ByteArrayInputStream(fileBytes);

             if (SecureFileUtils.checksumMatches(stream, checksum)) {
                 // The checksum check consumed the stream; reset returns a ByteArrayInputStream to
                 // its start, because no mark was set.
                 stream.reset();
                 byte[] result;

                 if (decompress) {
                     // The user name and phone number are hex strings decoded to bytes and passed
                     // with the device id to decryptStream.
                     byte[] userBytes = SecureFileUtils.hexToBytes(userDetails.getUserName());
                     byte[] phoneBytes = SecureFileUtils.hexToBytes(userDetails.getPhoneNumber());
                     result = SecureFileUtils.decryptStream(stream, userDetails.getDeviceId(), userBytes, phoneBytes);
                 } else {
                     result = StreamUtils.toByteArray(stream);
                 }

                 response = new ByteResponse(0, result);
             } else {
                 short seed = (short) (RandomSource2.nextRandomInt() ^ 0x71be);
                 short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2be5);
                 int[] chars = new int["".length()];
                 CharCursor cursor = new CharCursor("");
                 int index = 0;
                 while (cursor.hasNext()) {
                     int c = cursor.next();
                     CharCodec codec = CharCodec.of(c);
                     chars[index] = codec.fromCode(codec.toCode(c) - (seed + index) + offset);
                     index++;
                 }
                 LogUtil.verbose(TAG, new String(chars, 0, index) + filePath);
                 response = new ByteResponse(2, null);
                 short formatSeed = (short) (RandomSource2.nextRandomInt() ^ 0x7d4c);
                 short formatOffset = (short) (RandomSource2.nextRandomInt() ^ 0x49a1);
                 int[] formatChars = new int["".length()];
                 CharCursor formatCursor = new CharCursor("");
                 int formatIndex = 0;
                 while (formatCursor.hasNext()) {
                     int c = formatCursor.next();
                     CharCodec codec = CharCodec.of(c);
                     formatChars[formatIndex] = codec.fromCode(formatSeed + formatIndex + codec.toCode(c) - formatOffset);
                     formatIndex++;
                 }
                 // A checksum mismatch is also passed to the notifier as text with the file path
                 // formatted in.
                 notifier.loadDefaults(String.format(new String(formatChars, 0, formatIndex), filePath));
             }
         } else {
             short seed = (short) (RandomSource2.nextRandomInt() ^ 0x3900);
             int[] chars = new int["".length()];
             CharCursor cursor = new CharCursor("");
             int index = 0;
             while (cursor.hasNext()) {
                 int c = cursor.next();
                 CharCodec codec = CharCodec.of(c);
                 chars[index] = codec.fromCode(codec.toCode(c) - (seed + seed + seed + index));
                 index++;
             }
             LogUtil.verbose(TAG, new String(chars, 0, index) + filePath);
             response = new ByteResponse(5, null);
         }

         return response;
     }

     private ServiceConfig2 parseManifest(byte[] data) {
         // The bytes are decoded with the platform default charset before parsing.
         ConfigSource source = new ConfigSource(new String(data));
         return new ServiceConfig2(source);
     }

     /**
      * Matches owner names without regard to case and returns an empty list when no account
      * matches.
      */
     private List<AccountDetails8> findEntries(String ownerName) {
         List<AccountDetails8> result = new ArrayList<>();

         for (AccountDetails8 account : store.getAttributes().values()) {
             if (account.getOwnerName().equalsIgnoreCase(ownerName)) {
                 result.add(account);
             }
         }

         return result;
     }

     private void completeExisting(StoragePaths entry) {
         // State 0 marks the entry as complete, so isLoading is false and no download starts for
         // it.
         states.put(entry.getBasePath(), new IndexHolder(0));
         String prefix = StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x601b));
         String separator = StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x14a), (short) (RandomSource2.nextRandomInt() ^ 0x6371));
         LogUtil.verbose(TAG, prefix + rootDir + separator + entry.getHomeDir() + separator + entry.getDataDir());
         // Removing the listener before calling it keeps a later completion from notifying it a
         // second time.
         Listener7 callback = callbacks.remove(entry.getBasePath());

         if (callback != null) {
             callback.onStorageMounted(entry);
         }
     }

     public static List findEntriesFor(DownloadCache cache, String ownerName) {
         return cache.findEntries(ownerName);
     }

     /**
      * Starts a new DataLoadThread only when none was started or the last one has ended.
      */
     public void startWorker() {
         if (worker == null || !worker.isAlive()) {
             worker = new DataLoadThread(this);
             worker.start();
         }
     }
    }
