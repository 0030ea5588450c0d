package app.ui;

public final class TextDecoder {
    private static final String DEFAULT_VALUE =StringDecryptor.decryptShiftSub("", (short)(SeedGenerator.seedInt()^0xffff9462));

    public void decodeAsync(char[] buf, BaseRequest7 result) {


        DownloadTask4 mydownloadtask = new DownloadTask4(this,result,buf);

        AsyncTaskRegistry.register(mydownloadtask.execute());

    }
}
