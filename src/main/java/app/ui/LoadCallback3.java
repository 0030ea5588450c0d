/*
 * Callback for a load that ends either empty or with a URL and a ResultWrapper.
 */
package app.ui;

public interface LoadCallback3 {
    
    void onEmpty();
    
    void onData(String url, ResultWrapper queueInfo);
}
