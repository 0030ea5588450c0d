/*
 * Copies a fixed list of named files from a source path to a target path on a background thread,
 * then either reports failure through the session or passes the session's details to a signed
 * request client. doInBackground builds the name list, tries copyFiles, falls back to copyList if
 * that throws, and records an error pair when copying does not succeed. onPostExecute runs
 * afterwards on the main thread and reads those error fields, so they must be set before
 * doInBackground returns.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectTask extends AsyncTask<Void, Void, Boolean> {
    public final TaskLauncher5 config;
    public final String sourcePath;
    public final BaseRequest6 session;
    public final String targetPath;
    public final char[] password;

    /**
     * Written only on the failure path of doInBackground and read in onPostExecute; both stay null
     * after a successful copy.
     */
    private String errorCode = null;
    private String errorMessage = null;

    public ConnectTask(TaskLauncher5 config, String sourcePath, String targetPath,
                       BaseRequest6 session, char[] password) {
        this.config = config;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.session = session;
        this.password = password;
    }

    private void processSession(BaseRequest6 status, char[] password) {
        // Copies four session values into a request configuration that wraps this task and the
        // session, then starts the signed client with the password.
        BaseRequest9 requestConfig = new CallbackForwarder3(this, status);

        requestConfig.setBaseUrl(status.getName());
        requestConfig.setSessionId(status.getUrl());
        requestConfig.setHeaders(status.getHeaders());
        requestConfig.setCookies(status.getParams());

        RequestBuilder5.setSession(null);
        new SignedRequestClient().startTaskWithKey(requestConfig, password);
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (!success) {
            session.sendRequest(session.getName(), errorCode, errorMessage, null);
        } else {
            processSession(session, password);
        }
    }

    @Override
    public Boolean doInBackground(Void... params) {
        ArrayList<String> fileNames = new ArrayList<>();
        fileNames.addAll(Arrays.asList(TaskLauncher5.getNames()));
        // On API 26 and above, one extra name is added to the list before copying.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fileNames.add(StringDecryptor.decryptXor("", (short) (SeedGenerator2.nextInt() ^ 0x56c0)));
        }
        boolean success = false;
        try {
            success = ContentFiles.copyFiles(sourcePath, targetPath, fileNames, PaymentRequest.getAppContext());
        } catch (Exception e) {
            LogUtil.warning(StringDecryptor.decryptShift("", (short) (SeedGenerator.seedInt() ^ -5548)));
            // The fallback copies into the target path without the source path; if it also throws,
            // success stays false and the error pair is set below.
            try {
                success = ContentFiles.copyList(targetPath, fileNames, PaymentRequest.getAppContext());
            } catch (Exception x) {
                // Decode the warning text.
                short key = (short) (RandomSource.nextInt() ^ 0xffffc710);
                int[] codes = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    codes[index] = codec.fromValue(key + key + index + codec.toValue(codePoint));
                    index++;
                }
                LogUtil.warning(new String(codes, 0, index));
            }
        }
        if (!success) {
            errorCode = PairTable.stringPair25.first;
            errorMessage = PairTable.stringPair25.second;
        }

        return success;
    }
}
