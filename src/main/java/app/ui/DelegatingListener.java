/*
 * Adapts BaseRequest4 callbacks onto an EffectCallback. It passes dismissals, results, retries and
 * failures straight through and builds outgoing requests with the session presenter.
 */
package app.ui;

import android.content.Intent;

public class DelegatingListener extends BaseRequest4 {
   public final SessionManager2 presenter;
   public final EffectCallback delegate;

   public DelegatingListener(SessionManager2 presenter, EffectCallback delegate) {
      this.presenter = presenter;
      this.delegate = delegate;
   }

   @Override
   public void onCancelled() {
      this.delegate.onDismiss();
   }

   @Override
   public void handleResult(boolean success, ConfigSource result) {
      this.delegate.onLoaded(success, result);
   }

   @Override
   public CharSequence getTitle() {
      // No title or message is supplied; both getters return null.
      return null;
   }

   // The prompt is up: the screen asks for a finger again.
   @Override
   public void onShown() {
      this.delegate.onRetry();
   }

   /**
    * Intents are ignored.
    */
   @Override
   public void onIntent(Intent intent) {
   }

   @Override
   public void onResponse(ErrorResponse error) {
      this.delegate.onFailure(error);
   }

   @Override
   public void submitRequest(String name, ConfigSource data, String id, String extra) {
      // Arguments are reordered for buildRequest: id moves before data, so a change to either
      // signature must keep the two orders in step. The delegate receives the id together with the
      // built request.
      ResultWrapper request = SessionManager2.buildRequest(this.presenter, name, id, data, extra);
      this.delegate.onRequest(id, request);
   }

   @Override
   public CharSequence getMessage() {
      return null;
   }
}
