package app.ui;

import java.io.IOException;

public class CacheWriteTask implements Runnable {
    public ServerInfo2 entry;
    public ItemSelectionListener callback;
    public final CachedPageLoader owner;

    public CacheWriteTask(CachedPageLoader owner, ServerInfo2 message,
                   ItemSelectionListener onTaskResultListener) {
        this.owner = owner;
        entry = message;
        callback = onTaskResultListener;
    }

    private void writeEntry(ItemSelectionListener listener) {
        try {

            CachedPageLoader.getLatch(this.owner).countDown();

            if (CachedPageLoader.getLatch(this.owner).getCount() != 0) {
                return;
            }

            // decode the obfuscated file suffixes
            short deleteSuffixSeed = (short) (ShiftSeed.value() ^ 0x4555);
            int[] deleteSuffixCodes = new int["".length()];
            CodePointIterator deleteSuffixReader = new CodePointIterator("");
            int deleteSuffixLength = 0;
            while (deleteSuffixReader.hasNext()) {
                int codePoint = deleteSuffixReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                deleteSuffixCodes[deleteSuffixLength] = transform.charFor(deleteSuffixSeed + deleteSuffixLength + transform.codeOf(codePoint));
                deleteSuffixLength++;
            }
            FileUtils.deleteFile(CachedPageLoader.getBaseUrl(this.owner)
                    + new String(deleteSuffixCodes, 0, deleteSuffixLength));
            short createSuffixSeed = (short) (KeySeed.value() ^ 0x5007);
            int[] createSuffixCodes = new int["".length()];
            CodePointIterator createSuffixReader = new CodePointIterator("");
            int createSuffixLength = 0;
            while (createSuffixReader.hasNext()) {
                int codePoint = createSuffixReader.next();
                CharTransform transform = CharTransform.of(codePoint);
                createSuffixCodes[createSuffixLength] = transform.charFor(transform.codeOf(codePoint) - (createSuffixSeed + createSuffixLength));
                createSuffixLength++;
            }
            FileUtils.createFile(CachedPageLoader.getBaseUrl(this.owner)
                    + new String(createSuffixCodes, 0, createSuffixLength));
            listener.onItemSelected(CachedPageLoader.getRequest(this.owner), 0);
        } catch (IOException e) {
            LogUtil.reportException(e);
        }
    }

    @Override
    public void run() {

        Descriptor descriptor = CachedPageLoader.fetchPage(this.owner,
                entry,
                CachedPageLoader.getRequest(this.owner).getBasePath() + entry.getSessionId(),
                CachedPageLoader.getBaseUrl(this.owner) + entry.getSessionId());
        CachedPageLoader.getCache(this.owner).put(entry.getSessionId(), descriptor);

        if (descriptor.getCode() != 0) {
            Descriptor retriedDescriptor = CachedPageLoader.fetchPage(this.owner,
                    entry,
                    CachedPageLoader.getRequest(this.owner).getBasePath() + entry.getSessionId(),
                    CachedPageLoader.getBaseUrl(this.owner) + entry.getSessionId());

            if (retriedDescriptor.getCode() != 0) {

                CachedPageLoader.dispatchResult(this.owner, retriedDescriptor, callback);

            } else {

                CachedPageLoader.getCache(this.owner).put(entry.getSessionId(), retriedDescriptor);

                writeEntry(callback);
            }
        } else {
            writeEntry(callback);
        }
    }
}
