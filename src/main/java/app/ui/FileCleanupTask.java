/*
 * Runs in the background to delete each file in a subdirectory of the host activity's files
 * directory and logs every result under the host's session key. The subdirectory name and part of
 * each log line are rebuilt code point by code point, using values from KeyProvider and
 * SaltProvider. Arguments given to execute are ignored, and the task returns null on both paths.
 */
package app.ui;

import android.os.AsyncTask;

import java.io.File;

public class FileCleanupTask extends AsyncTask<String, String, String> {
    public final BuyItSummaryFragment2 host;

    private FileCleanupTask(BuyItSummaryFragment2 host) {
        this.host = host;
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String... strArr) {
        int i;
        // The base path ends in a separator, so the rebuilt subdirectory name can be appended
        // directly.
        StringBuilder dirPath = new StringBuilder().append(host.getActivity().getFilesDir()).append(File.separator);
        short key = (short) (KeyProvider.key() ^ 0xffffc4aa);
        int[] dirChars = new int["".length()];
        CodePointReader dirReader = new CodePointReader("");
        i = 0;
        while (dirReader.hasMore()) {
            int codePoint = dirReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each output code point is CharTransform's mapping of the input's index, shifted by
            // twice the key plus its position.
            dirChars[i] = transform.fromIndex(key + key + i + transform.toIndex(codePoint));
            i++;
        }
        File file = new File(dirPath.append(new String(dirChars, 0, i)).toString());
        // File.list returns null if the path is not a readable directory. That case and an empty
        // directory both skip deletion.
        String[] fileNames = file.list();
        if (fileNames != null && fileNames.length > 0) {
            for (String str : fileNames) {
                // Each file is deleted through the path ImageUtils builds from the base context
                // and the listed name.
                String filePath = ImageUtils.getFilePath(host.getActivity().getBaseContext(), str);
                boolean delete = new File(filePath).delete();
                String sessionKey = BuyItSummaryFragment2.getSessionKey(host);
                StringBuilder sb = new StringBuilder();
                sb.append(TextDecoder.decode("", (short) (KeyProvider.key() ^ 0xffff8ffe), (short) (KeyProvider.key() ^ 0xffff9de2)));
                sb.append(str);
                short offset = (short) (SaltProvider.salt() ^ 0x633a);
                short shift = (short) (SaltProvider.salt() ^ 0x18fb);
                int[] iArr = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int i2 = 0;
                while (reader.hasMore()) {
                    int codePoint = reader.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    iArr[i2] = transform.fromIndex(offset + i2 + transform.toIndex(codePoint) + shift);
                    i2++;
                }
                sb.append(new String(iArr, 0, i2));
                // The line ends with delete's result. A failed delete is only logged and is not
                // retried.
                sb.append(delete);
                LogUtil.info(sessionKey, sb.toString());
            }
            return null;
        }
        return null;
    }
}
