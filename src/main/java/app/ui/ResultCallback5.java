package app.ui;

/**
 * 请求结果的回调接口
 */
public interface ResultCallback5 {
    void onSuccess(ResultWrapper result);
    void onError(String error, ResultWrapper result);
}
