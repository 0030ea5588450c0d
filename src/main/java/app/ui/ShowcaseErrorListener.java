package app.ui;

public interface ShowcaseErrorListener {
    void onFailure(String category);

    void onSuccess(String pageId, ResultWrapper result);
}
