/*
 * Relays a request's outcome to its PaymentPresenter: on success it re-applies the presenter's
 * current account, but only while a view is attached, and on failure it passes the message and
 * result straight through.
 */
package app.ui;

public class CallbackForwarder2 implements RequestCallback9 {
   public final PaymentPresenter owner;

   public CallbackForwarder2(PaymentPresenter owner) {
      this.owner = owner;
   }

   @Override
   public void onSuccess(MediaCollection collection) {
      if (PaymentPresenter.getView(this.owner) != null) {
         PaymentPresenter presenter = this.owner;
         PaymentPresenter.applyAccount(presenter, PaymentPresenter.getAccount(presenter));
      }
   }

   @Override
   public void onFailure(String message, ResultWrapper result) {
      this.owner.handleFailure(message, result);
   }
}
