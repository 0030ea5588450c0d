/*
 * Deletes every file listed in a folder under the app's internal files directory, on an AsyncTask
 * background thread, and logs for each name whether the deletion worked. The folder name is
 * decoded at run time. Each path to delete comes from ImageUtils.getFilePath for the listed name,
 * not from joining it with the listed folder, so that helper decides which file is removed. The
 * owning fragment must stay attached to an activity while the task runs, because getActivity is
 * called for every file.
 */
package app.ui;

import android.os.AsyncTask;

import java.io.File;

public class FileCleanupTask3 extends AsyncTask<String, String, String> {

    public final BasketItemFragment owner;

    public FileCleanupTask3(BasketItemFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected String doInBackground(String... params) {

        // Decodes the obfuscated folder name.
        short folderKey = (short) (SeedGenerator2.nextInt() ^ 0x5ab2);
        int[] folderCodes = new int["".length()];
        CodePointReader folderReader = new CodePointReader("");
        int folderLength = 0;
        while (folderReader.hasNextCodePoint()) {
            int codePoint = folderReader.nextCodePoint();
            CharMapper charMapper = CharMapper.of(codePoint);
            // Each code point drops by twice folderKey plus its index; for example, at index 1 it
            // drops by 2·folderKey + 1.
            folderCodes[folderLength] = charMapper.fromValue(charMapper.toValue(codePoint) - (folderKey + folderKey + folderLength));
            folderLength++;
        }
        String whichFolder = (owner.getActivity().getFilesDir() + File.separator + new String(folderCodes, 0, folderLength));
        // File.list returns null when the path is not a readable directory, so a missing folder
        // ends the task without deleting anything.
        String[] imagesToBeDeleted = new File(whichFolder).list();
        if (imagesToBeDeleted != null && imagesToBeDeleted.length > 0) {
            for (String imageName : imagesToBeDeleted) {
                String whichFile = ImageUtils.getFilePath(owner.getActivity().getBaseContext(), imageName);
                // File.delete returns false instead of throwing, so a failure shows only in the
                // logged result.
                boolean deleted = new File(whichFile).delete();
                String tag = BasketItemFragment.logTag(owner);
                String prefix = StringDecryptor.decryptOffset("", (short) (RandomSource.nextValue() ^ 0xffffe802));
                // Decodes the obfuscated message suffix.
                short suffixKey = (short) (SeedGenerator.nextSeed() ^ 0xffffe7c3);
                int[] suffixCodes = new int["".length()];
                CodePointReader suffixReader = new CodePointReader("");
                int suffixLength = 0;
                while (suffixReader.hasNextCodePoint()) {
                    int codePoint = suffixReader.nextCodePoint();
                    CharMapper charMapper = CharMapper.of(codePoint);
                    suffixCodes[suffixLength] = charMapper.fromValue(charMapper.toValue(codePoint) - (suffixKey + suffixLength));
                    suffixLength++;
                }
                // The log line is the decoded prefix, the file name, the decoded suffix, and then
                // true or false from delete.
                LogUtil.info(tag, prefix + imageName + new String(suffixCodes, 0, suffixLength) + deleted);
            }
        }
        // The result is always null.
        return null;
    }
}
