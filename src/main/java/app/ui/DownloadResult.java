package app.ui;

// Outcome of one FileDownloader run: status 0 is success, resultCode tells which failure it was.
public class DownloadResult {
    private final int statusCode;
    private final int resultCode;
    private final String message;
    private final String url;

    public DownloadResult(FileDownloader downloader, int statusCode, int resultCode, String message, String url) {
        this.statusCode = statusCode;
        this.resultCode = resultCode;
        this.message = message;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getUrl() {
        return url;
    }
}
