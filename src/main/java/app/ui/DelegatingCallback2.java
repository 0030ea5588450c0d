/*
 * Passes the result of a session request to the presenter's view. On success the summary is shown;
 * on failure the dialog is dismissed first, then the presenter's handleResult2 receives the action
 * and result.
 */
package app.ui;

public class DelegatingCallback2 implements ResponseCallback5
{
   public final VerificationPresenter2 owner;

   public DelegatingCallback2(VerificationPresenter2 owner)
   {
      this.owner = owner;
   }
   
   @Override
   public void onSuccess(SessionConfig2 sessionConfiguration)
   {
      VerificationPresenter2.getView(owner).showSummary(sessionConfiguration);
   }

   @Override
   public void onFailure(String action, ResultWrapper wrapper)
   {
      VerificationPresenter2.getView(owner).dismissDialog();
      
      owner.handleResult2(action, wrapper);
   }
}
