/*
 * Reports an image load: URI and wrapper on success, result lists on failure.
 */
package app.ui;

public interface ImageCallback {
    void onImageLoaded(String uri, ResultWrapper wrapper);

    void onImageFailed(ResultLists lists);
}
