package app.ui;

import android.os.AsyncTask;

import java.net.MalformedURLException;

import javax.net.ssl.HttpsURLConnection;

public class ConnectivityCheckTask2 extends AsyncTask<String, String, String> {
    private boolean connected = false;
    private String lastUrl = "";
    private String errorMessage = "";
    public int statusCode;

    private ResultCallback15 callback;

    public ConnectivityCheckTask2(ResultCallback15 callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... strings) {
        java.net.URL url;
        try {
            url = new java.net.URL(strings[0]);
        } catch (MalformedURLException ex) {
            LogUtil.reportException(ex);
            errorMessage = ex.getMessage();
            lastUrl = strings[0];
            return null;
        }
        HttpsURLConnection urlConnection = null;
        try {
            lastUrl = strings[0];
            String tag = StringCipher.decodePair("", (short) (CipherSeed.value() ^ 0x3600),
                    (short) (CipherSeed.value() ^ 0x1132));
            StringBuilder logBuilder = new StringBuilder();
            short key = (short) (CipherMask.value() ^ 0xfffffb78);
            short offset = (short) (CipherMask.value() ^ 0xffffe591);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharTable table = CharTable.forChar(codePoint);
                codes[i] = table.fromIndex(table.toIndex(codePoint) - (key + i) + offset);
                i++;
            }
            String logPrefix = new String(codes, 0, i);
            LogUtil.info(tag, logBuilder.append(logPrefix).append(strings[0]).toString());
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(2000);
            urlConnection.connect();
            if (urlConnection.getResponseCode() == 200) {
                connected = true;
                return null;
            } else {
                StringBuilder message = new StringBuilder();
                short urlKey = (short) (CipherOffset.value() ^ 0x6c3d);
                short urlOffset = (short) (CipherOffset.value() ^ 0x6ff9);
                int[] urlCodes = new int["".length()];
                CodePointReader urlReader = new CodePointReader("");
                int j = 0;
                while (urlReader.hasNext()) {
                    int codePoint = urlReader.next();
                    CharTable table = CharTable.forChar(codePoint);
                    urlCodes[j] = table.fromIndex(urlKey + j + table.toIndex(codePoint) - urlOffset);
                    j++;
                }
                message.append(new String(urlCodes, 0, j)).append(lastUrl);
                short codeKey = (short) (CipherSalt.value() ^ 0xffffa293);
                int[] codeCodes = new int["".length()];
                CodePointReader codeReader = new CodePointReader("");
                int k = 0;
                while (codeReader.hasNext()) {
                    int codePoint = codeReader.next();
                    CharTable table = CharTable.forChar(codePoint);
                    codeCodes[k] = table.fromIndex(table.toIndex(codePoint) - (codeKey + codeKey + codeKey + k));
                    k++;
                }
                message.append(new String(codeCodes, 0, k)).append(urlConnection.getResponseCode());
                String suffix = StringCipher.decode("", (short) (CipherSeed.value() ^ 0x5e3d));
                return message.append(suffix).append(lastUrl).toString();
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String message) {
        super.onPostExecute(message);
        callback.onComplete(connected, message);
    }
}
