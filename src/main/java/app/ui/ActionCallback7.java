/*
 * Declares a callback that sends a message with a result wrapper or receives an effect catalog
 * request.
 */
package app.ui;

public interface ActionCallback7 {

    void sendMessage(String s, ResultWrapper w);

    void onRequest(EffectCatalog s);

}
