package app.ui;

/**
 * 字符串回调接口
 */
public interface ValueCallback2 {
    void onMessage(String response);

    // Amount fields report their text through this name.
    default void onAmountChanged(String amount) {
        onMessage(amount);
    }

    default void onValueChanged(String value) {
        onMessage(value);
    }
}
